/*
 * Quiz screen that fetches a set of questions, shows one at a time with its options, lets the user
 * toggle options and submits the whole set. initPageView wires the arrows and the option list,
 * then calls reFindSubject. A successful load stores the result in mfindSubjectBeanResult, renders
 * the current question through changeExamOption and adds a submit action to the title bar.
 * isTitleIndex is the shared cursor used by the arrows, the option clicks and the rendering.
 * Option clicks change selection flags inside the loaded result itself, so submitting sends that
 * same object back with the account added. If the marking does not succeed, the cursor is reset
 * and a fresh set is loaded.
 */
package com.lornero.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.adapter.ExamOptionsAdapter;
import com.lornero.base.MyApplication;
import com.lornero.bean.poster.FindSubjectBeanResult;
import com.lornero.bean.poster.SubjectMarkingBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.PosterNetwork;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PersonalSubjectExamActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initPageView before the first load starts, so it is non-null whenever a load
     * response arrives.
     */
    private ExamOptionsAdapter mExamOptionsAdapter = null;
    /**
     * Null until a load succeeds. Afterwards it holds both the questions and the user's current
     * selections, and each new successful load replaces it.
     */
    private FindSubjectBeanResult mfindSubjectBeanResult = null;

    @Bind(R.id.tv_examTitleIndex)
    TextView mExamTitleIndex;
    @Bind(R.id.tv_examTitle)
    TextView mExamTitle;
    @Bind(R.id.lv_examOptions)
    ListView mLvExamOptions;
    @Bind(R.id.iv_examUp)
    ImageView mExamUpBtn;
    @Bind(R.id.iv_examDown)
    ImageView mExamDownBtn;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_personal_subject_exam;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_personal_subject_exam));
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mExamUpBtn.setOnClickListener(this);
        mExamDownBtn.setOnClickListener(this);
        mExamOptionsAdapter = new ExamOptionsAdapter(this);
        mLvExamOptions.setAdapter(mExamOptionsAdapter);
        mLvExamOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选中题目
                FindSubjectBeanResult.SubectsBean.OptionsBean mOptionsBean = mfindSubjectBeanResult.getSubects().get(isTitleIndex).getOptions().get(position);
                // Only the tapped option flips its flag and the others are left alone, so several
                // options of one question can be selected at the same time.
                if (mOptionsBean.isIfSelect()) {
                    mOptionsBean.setIfSelect(false);
                } else {
                    mOptionsBean.setIfSelect(true);
                }
                // The same options list is handed back to the adapter so the row can reflect the
                // flag that just changed.
                mExamOptionsAdapter.setLists(mfindSubjectBeanResult.getSubects().get(isTitleIndex).getOptions());
            }
        });
        // The load starts as soon as the views are wired; initPageData is empty.
        reFindSubject();
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    /**
     * Zero-based index of the displayed question, valid from 0 to size minus 1. With 3 questions
     * it ranges over 0, 1 and 2, shown as 1/3 to 3/3.
     */
    int isTitleIndex = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_examUp:
                // The arrow at the edge being reached is hidden. The other arrow is shown again
                // here because it may have been hidden at the opposite end. For example, with 3
                // questions, stepping down from index 1 to index 2 hides the down arrow.
                if (isTitleIndex > 0) {
                    isTitleIndex--;
                    changeExamOption(isTitleIndex);
                    // For example, with 3 questions, pressing up at index 1 moves to index 0 and
                    // hides the up arrow.
                    if (isTitleIndex == 0) {
                        mExamUpBtn.setVisibility(View.INVISIBLE);
                        mExamDownBtn.setVisibility(View.VISIBLE);
                    } else {
                        mExamDownBtn.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.iv_examDown:
                // This check reads mfindSubjectBeanResult, so nothing happens until a load has
                // succeeded.
                if (mfindSubjectBeanResult != null && isTitleIndex < mfindSubjectBeanResult.getSubects().size() - 1) {
                    isTitleIndex++;
                    changeExamOption(isTitleIndex);
                    if (isTitleIndex == mfindSubjectBeanResult.getSubects().size() - 1) {
                        mExamDownBtn.setVisibility(View.INVISIBLE);
                        mExamUpBtn.setVisibility(View.VISIBLE);
                    } else {
                        mExamUpBtn.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * A null argument does nothing. Unlike reFindSubject, there is no network check before the
     * request is sent.
     */
    private void reSubjectMarking(FindSubjectBeanResult params) {
        if (params != null) {
            // The account stored in preferences, with an empty default, is written into the result
            // object itself before it is posted.
            params.setAccount(String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "")));
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            PosterNetwork posterNetwork = retrofit.create(PosterNetwork.class);
            Call<SubjectMarkingBeanResult> call = posterNetwork.subjectMarking(params);
            call.enqueue(new Callback<SubjectMarkingBeanResult>() {
                @Override
                public void onResponse(Call<SubjectMarkingBeanResult> call, Response<SubjectMarkingBeanResult> response) {
                    dismissCircleProgressDialog();
                    try {
                        // A failure flag combined with a message containing the not-logged-in text
                        // sends the user to the login screen and closes this one.
                        if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            finish();
                        } else {
                            // A resultStatus of "success" shows the server message and moves on to
                            // ApplyForCourierActivity.
                            if (response.body().getResultStatus().equals("success")) {
                                showLongToast(response.body().getMessage());
                                goToActivity(ApplyForCourierActivity.class, true);
                            } else {
                                // Any other status removes both arrows from the layout, resets the
                                // cursor to 0 and fetches a new set. A successful reload shows the
                                // arrows again, while a failed reload leaves them hidden.
                                mExamUpBtn.setVisibility(View.GONE);
                                mExamDownBtn.setVisibility(View.GONE);
                                isTitleIndex = 0;
                                showLongToast(response.body().getMessage());
                                reFindSubject();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showLongToast("网络繁忙");
                    }
                }

                @Override
                public void onFailure(Call<SubjectMarkingBeanResult> call, Throwable t) {
                    dismissCircleProgressDialog();
                    showLongToast("网络繁忙");
                }
            });
        }
    }


    private void reFindSubject() {
        // When offline, only a toast is shown and no progress dialog is opened.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            PosterNetwork posterNetwork = retrofit.create(PosterNetwork.class);
            Call<FindSubjectBeanResult> call = posterNetwork.findSubject();
            call.enqueue(new Callback<FindSubjectBeanResult>() {
                @Override
                public void onResponse(Call<FindSubjectBeanResult> call, Response<FindSubjectBeanResult> response) {
                    dismissCircleProgressDialog();
                    try {
                        if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            finish();
                        } else {
                            if (response.body().getResultStatus().equals("success")) {
                                // Replacing the stored result discards any selections made on an
                                // earlier set.
                                mfindSubjectBeanResult = response.body();
                                if (mExamOptionsAdapter != null) {
                                    // The arrows are reset as if the cursor were on the first
                                    // question, which matches isTitleIndex at first load and after
                                    // a failed marking. With a single question the down arrow
                                    // still shows, but the check in onClick stops it from moving
                                    // (0 < 0 is false).
                                    mExamUpBtn.setVisibility(View.INVISIBLE);
                                    mExamDownBtn.setVisibility(View.VISIBLE);
                                    changeExamOption(isTitleIndex);
                                    titleBar.setRightText("提交");
                                    // Submit appears only after a successful load. The listener
                                    // reads the field at click time, so after a reload it submits
                                    // the newest set.
                                    titleBar.setRightClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //提交答案
                                            reSubjectMarking(mfindSubjectBeanResult);
                                        }
                                    });
                                }
                            } else {
                                showLongToast(response.body().getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }
                }

                @Override
                public void onFailure(Call<FindSubjectBeanResult> call, Throwable t) {
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            });
        }
    }

    /**
     * Requires a loaded result and an index from 0 to size minus 1. For example, index 1 of 3
     * shows "2/3" as the counter and "2、" followed by the question text as the title.
     */
    private void changeExamOption(int index) {
        mExamTitleIndex.setText((index + 1) + "/" + mfindSubjectBeanResult.getSubects().size());
        mExamTitle.setText((index + 1) + "、" + mfindSubjectBeanResult.getSubects().get(index).getContent());
        mExamOptionsAdapter.setLists(mfindSubjectBeanResult.getSubects().get(index).getOptions());
    }
}
