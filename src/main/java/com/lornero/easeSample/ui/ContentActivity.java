/*
 * Shows one news item whose header text, headline, date and body arrive as Intent extras under the
 * keys top, title, time and content; the three list activities here fill in exactly these keys
 * before opening it. initPageView reads the extras, adds a back arrow that finishes the screen and
 * writes the strings into the bound text views.
 */
package com.lornero.easeSample.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;

public class ContentActivity extends com.lornero.ui.BaseActivity {
    private Intent intent;
    private String top, title, time, content;

    @Bind(R.id.news_title)
    TextView news_title;
    @Bind(R.id.news_content)
    TextView news_content;
    @Bind(R.id.news_time)
    TextView news_time;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_content;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        intent = getIntent();
        if (intent != null) {
            Bundle bundle = getIntent().getExtras();
            top = bundle.getString("top");
            title = bundle.getString("title");
            time = bundle.getString("time");
            content = bundle.getString("content");
        }
        // top is the title of the list screen that opened this one, so the header here matches
        // that list.
        titleBar.setBlueTitle(top);
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentActivity.this.finish();
            }
        });

        news_title.setText(title);
        news_time.setText(time);
        news_content.setText(content);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    /**
     * Back simply closes this screen, the same as the arrow in the title bar.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


}
