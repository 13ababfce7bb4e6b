package com.lornero.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.poster.PosterUpdateBean;
import com.lornero.bean.poster.PosterUpdateBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.PosterNetwork;
import com.lornero.net.manager.PosterManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 申请快运员的在线培训：四节课逐一学完后记到服务器（poster/update），全部学完才能去考试。
 * "istrainProcess" 是四节课的完成情况，"reviewed" 是审核进度（3 及以上表示已考过）。
 * 回到申请页时它会重新查询，显示最新进度。
 */
public class OnLineTrainingActivity extends BaseActivity {
    private static final String[] PROPERTY_NAMES = {"trainOneIsProcess", "trainTwoIsProcess", "trainThreeIsProcess", "trainFourIsProcess"};

    private Button[] lessonButtons;
    private Button btnExam;
    private boolean[] istrainProcess;
    private int reviewed;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_online_training;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("在线培训");
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        istrainProcess = getIntent().getBooleanArrayExtra("istrainProcess");
        reviewed = getIntent().getIntExtra("reviewed", 0);
        lessonButtons = new Button[]{(Button) findViewById(R.id.btn_training_1), (Button) findViewById(R.id.btn_training_2),
                (Button) findViewById(R.id.btn_training_3), (Button) findViewById(R.id.btn_training_4)};
        btnExam = (Button) findViewById(R.id.btn_training_exam);
        for (int i = 0; i < lessonButtons.length; i++) {
            final int lesson = i;
            lessonButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmLesson(lesson);
                }
            });
        }
        btnExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(PersonalSubjectExamActivity.class);
            }
        });
        showProgress();
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    private void showProgress() {
        boolean allDone = true;
        for (int i = 0; i < lessonButtons.length; i++) {
            lessonButtons[i].setEnabled(!istrainProcess[i]);
            allDone &= istrainProcess[i];
        }
        btnExam.setEnabled(allDone && reviewed < 3);
    }

    private void confirmLesson(final int lesson) {
        new AlertDialog.Builder(this)
                .setTitle(lessonButtons[lesson].getText())
                .setMessage("确认已学完本课？")
                .setPositiveButton("已学完", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLessonDone(lesson);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void requestLessonDone(final int lesson) {
        String account = PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "");
        PosterUpdateBean bean;
        switch (lesson) {
            case 0:
                bean = PosterManager.setPosterUpdateBeanData_One(true, account, PROPERTY_NAMES[0]);
                break;
            case 1:
                bean = PosterManager.setPosterUpdateBeanData_Two(true, account, PROPERTY_NAMES[1]);
                break;
            case 2:
                bean = PosterManager.setPosterUpdateBeanData_Three(true, account, PROPERTY_NAMES[2]);
                break;
            default:
                bean = PosterManager.setPosterUpdateBeanData_Four(true, account, PROPERTY_NAMES[3]);
                break;
        }
        showCircleProgressDialog();
        new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build()
                .create(PosterNetwork.class)
                .posterUpdate(bean)
                .enqueue(new Callback<PosterUpdateBeanResult>() {
                    @Override
                    public void onResponse(Call<PosterUpdateBeanResult> call, Response<PosterUpdateBeanResult> response) {
                        dismissCircleProgressDialog();
                        if (response.body() != null && response.body().isSuccess()) {
                            istrainProcess[lesson] = true;
                            showProgress();
                        } else {
                            showShortToast("网络繁忙");
                        }
                    }

                    @Override
                    public void onFailure(Call<PosterUpdateBeanResult> call, Throwable t) {
                        dismissCircleProgressDialog();
                        showShortToast("网络繁忙");
                    }
                });
    }
}
