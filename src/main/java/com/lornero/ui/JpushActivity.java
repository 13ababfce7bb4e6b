/*
 * Shows a push message. The title, alert text and extra JSON are read from the launch intent's
 * extras, and the JSON is parsed into a Jpush object. The shown time and the title bar follow from
 * that object. Both back routes share one method, which uses the same content type to pick the
 * next screen, or just closes when nothing was parsed.
 */
package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lornero.R;
import com.lornero.bean.Jpush.Jpush;
import com.lornero.easeSample.ui.LogisticsHelperActivity;
import com.lornero.easeSample.ui.NotificationNewActivity;
import com.lornero.easeSample.ui.WkyActionActivity;
import com.lornero.utils.util.DateTimeUtils;

public class JpushActivity extends BaseActivity {

    @Bind(R.id.jpush_title)
    TextView jpush_title;
    @Bind(R.id.jpush_content)
    TextView jpush_content;
    @Bind(R.id.jpush_time)
    TextView jpush_time;
    private Jpush jpush;
    /**
     * Index 0 holds the title, 1 the alert text and 2 the extra JSON. The empty defaults are shown
     * when no intent arrives.
     */
    private String[] contentSet = {"", "", ""};
    private Intent intent;
    private String content;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_jpush;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        super.initPageView();
        intent = getIntent();
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        if (intent != null) {
            Bundle bundle = getIntent().getExtras();
            contentSet[0] = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            contentSet[1] = bundle.getString(JPushInterface.EXTRA_ALERT);
            contentSet[2] = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Gson gson = new Gson();
            // The extra JSON gives the send time and content type. If no intent or no extra JSON is
            // present, jpush stays null, and the code below checks for that.
            jpush = gson.fromJson(contentSet[2], Jpush.class);
        }
        jpush_title.setText(contentSet[0]);
        jpush_content.setText(contentSet[1]);
        // sendTime is a string parsed as epoch milliseconds, and a non-numeric value throws
        // NumberFormatException. Without a sendTime the current time is shown.
        if (jpush == null || jpush.getSendTime() == null) {
            jpush_time.setText(DateTimeUtils.getSimpleStringDate(System.currentTimeMillis()));
        } else {
            jpush_time.setText(DateTimeUtils.getSimpleStringDate(Long.parseLong(jpush.getSendTime())));
        }
        if (jpush == null) {
            // No extra JSON, so the title stays as it is.
        } else if (jpush.getContentType().contains("0")) {
            titleBar.setBlueTitle(getString(R.string.wky_action));
        } else if (jpush.getContentType().contains("1")) {
            titleBar.setBlueTitle(getString(R.string.wky_logistics));
        } else if (jpush.getContentType().contains("2")) {
            titleBar.setBlueTitle(getString(R.string.wky_notification));
        }

    }

    /**
     * Sends the system back key through back(), so it behaves like the title bar arrow.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Uses the same substring order as the title choice, so back opens the screen the title named.
     * Missing or unknown types just close.
     */
    private void back() {
        if (jpush == null) {
            finish();
        } else if (jpush.getContentType().contains("0")) {
            goToActivity(WkyActionActivity.class,true);
        } else if (jpush.getContentType().contains("1")) {
            goToActivity(LogisticsHelperActivity.class,true);
        } else if (jpush.getContentType().contains("2")) {
            goToActivity(NotificationNewActivity.class,true);
        } else {
            finish();
        }
    }
}
