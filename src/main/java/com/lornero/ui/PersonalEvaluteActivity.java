/*
 * Shows a paged list of the evaluations a user has received, under a header with the total count
 * and a star rating. initPageView picks the user id, attaches the adapter to mPaylogLists and
 * calls initLvData. initLvData wires pull-to-refresh and load-more to rePageQueryEvaluateDetial
 * with a page size of "5". mPageNo and mPaylogLists are shared by both paths: a refresh resets the
 * page to 1 and clears the list, while load-more advances the page and appends. Most response
 * paths finish the layout's refresh or load-more indicator and enable or disable further loading.
 */
package com.lornero.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.lornero.R;
import com.lornero.adapter.EvaluteDetailAdapter;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.PageQueryEvaluateDetialBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类描述：个人评价
 */

public class PersonalEvaluteActivity extends BaseActivity {
    @Bind(R.id.tv_evaluteCount)
    TextView mEvaluteCount;
    @Bind(R.id.rb_evaluteLevelType)
    RatingBar mEvaluteLevelType;
    @Bind(R.id.tv_evaluteLevelMessage)
    TextView mEvaluteLevelMessage;
    @Bind(R.id.pf_list_view_evalutes)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @Bind(R.id.lv_evalute_lists)
    ListView mPaylogLv;

    /**
     * Page number sent to the server. After the first refresh and two load-mores it is 3.
     */
    private int mPageNo = 1;
    private EvaluteDetailAdapter mEvaluteDetailAdapter = null;
    /**
     * The adapter holds this same list. Responses append to it, and notifyDataSetChanged then
     * redraws the rows.
     */
    private ArrayList<PageQueryEvaluateDetialBeanResult.PageBean.ResultBean> mPaylogLists = new ArrayList<>();
    /**
     * Created with the activity, so the delayed request runnables are posted to the thread that
     * built it.
     */
    Handler mHandler = new Handler();
    /**
     * Id of the user whose evaluations are queried. It stays 0 if neither the extra nor the
     * preference supplies one.
     */
    private long nowEvaluteInfo = 0;

    @Override
    protected void initPageView() {
        super.initPageView();

        titleBar.setWhileTitle(getResources().getString(R.string.mine_personal_evalutes));
        titleBar.showLeftNavBack();

        // Only the presence of the "is_poster" extra decides whether another user's id is used
        // instead of the stored "id" preference.
        if (getIntent().hasExtra("is_poster")) {
            /** 显示其他人信息  */
            nowEvaluteInfo = getIntent().getLongExtra("is_poster", 0);
        } else {
            nowEvaluteInfo = PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0);
        }

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter must be attached before initLvData, because the refresh path clears the list
        // and notifies this adapter.
        mEvaluteDetailAdapter = new EvaluteDetailAdapter(PersonalEvaluteActivity.this, mPaylogLists);
        mPaylogLv.setAdapter(mEvaluteDetailAdapter);

        initLvData();
    }

    private void initLvData() {

        // Starts the first load as if the user had pulled. The handler below is registered right
        // after this post but before the 150 ms pass, so the refresh has a handler when it begins.
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrClassicFrameLayout.autoRefresh(true);

            }
        }, 150);

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request runs 1000 ms after the pull begins.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mPageNo = 1;
                        // The old rows are cleared before page 1 is fetched, so a refresh replaces
                        // the list rather than appending to it.
                        if (mPaylogLists.size() > 0) {
                            mPaylogLists.clear();
                            mEvaluteDetailAdapter.notifyDataSetChanged();
                        }
                        rePageQueryEvaluateDetial(true, nowEvaluteInfo, String.valueOf(mPageNo), "5");
                    }
                }, 1000);
            }
        });

        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The page is advanced before the request, so each load-more asks for the
                        // page after the last one requested.
                        mPageNo++;
                        rePageQueryEvaluateDetial(false, nowEvaluteInfo, String.valueOf(mPageNo), "5");
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected int initPageLayoutID() {
        // This layout must contain all five ids that the view binder looks up.
        return R.layout.activity_personal_evalute;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }


    /**
     * 方法描述：分页查询评价
     */
    private void rePageQueryEvaluateDetial(final boolean isRefresh, long refUserId, String pageNo, String pageSize) {

        // With no network the call returns before the spinner shows, after marking any refresh or
        // load-more begun by the layout as complete.
        if (!NetWork.checkNetWork(this)) {
            mPtrClassicFrameLayout.refreshComplete();
            if (mPtrClassicFrameLayout.isLoadingMore()) {
                mPtrClassicFrameLayout.loadMoreComplete(true);
            }
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }

        // Dismissed in both onResponse and onFailure.
        showCircleProgressDialog();

        // A Retrofit instance is built on every call, using the shared OrderNetwork.client and
        // Gson to parse the body.
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).client(OrderNetwork.client).baseUrl(UrlAPI.BASE_URL).build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);

        // OrderManager builds the request body from the user id and the page and size strings.
        Call<PageQueryEvaluateDetialBeanResult> call = orderNetwork.pageQueryEvaluateDetial(OrderManager.setPageQueryEvaluateDetialBean(refUserId, pageNo, pageSize));
        call.enqueue(new Callback<PageQueryEvaluateDetialBeanResult>() {
            @Override
            public void onResponse(Call<PageQueryEvaluateDetialBeanResult> call, Response<PageQueryEvaluateDetialBeanResult> response) {
                dismissCircleProgressDialog();

                // Any exception inside this block is handled by the catch below, for example a
                // null body from an error response.
                try {

                    // A failed result whose message contains the not-logged-in text sends the user
                    // to LoginActivity and closes this screen, without touching the list
                    // indicators.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();

                    } else if (response.body().getResultStatus().equals("success")) {

                        // The header takes the star value from the evaluated user in the first
                        // result and shows it both as the rating and as text followed by ".0分".
                        if (response.body().getPage().getResult().size() > 0) {
                            mEvaluteLevelType.setVisibility(View.VISIBLE);

                            mEvaluteCount.setText("(" + response.body().getPage().getTotalCount() + "次)");
                            mEvaluteLevelType.setRating(response.body().getPage().getResult().get(0).getBeEvaluateUserId().getStar());
                            mEvaluteLevelMessage.setText(response.body().getPage().getResult().get(0).getBeEvaluateUserId().getStar() + ".0分");
                        } else {
                            // With no results, only the count text changes, and the rating bar's
                            // visibility is left as it was.
                            mEvaluteCount.setText("(暂无评价)");
                        }

                        /** 添加查询到的内容 */
                        int refreshData = response.body().getPage().getResult().size();
                        // Rows from this page are appended after any rows already loaded.
                        for (int i = 0; i < refreshData; i++) {
                            mPaylogLists.add(response.body().getPage().getResult().get(i));
                        }

                        mEvaluteDetailAdapter.notifyDataSetChanged();

                        // hasNext decides whether load-more stays enabled. isRefresh picks whether
                        // the refresh or the load-more indicator is finished.
                        if (response.body().getPage().isHasNext()) {
                            if (isRefresh) {
                                mPtrClassicFrameLayout.refreshComplete();
                                mPtrClassicFrameLayout.setLoadMoreEnable(true);
                            } else {
                                if (mPtrClassicFrameLayout.isLoadingMore()) {
                                    mPtrClassicFrameLayout.loadMoreComplete(true);
                                }

                                mPtrClassicFrameLayout.setLoadMoreEnable(true);
                            }
                        } else {
                            if (isRefresh) {
                                mPtrClassicFrameLayout.refreshComplete();
                                mPtrClassicFrameLayout.setLoadMoreEnable(false);
                            } else {
                                if (mPtrClassicFrameLayout.isLoadingMore()) {
                                    mPtrClassicFrameLayout.loadMoreComplete(true);
                                }

                                mPtrClassicFrameLayout.setLoadMoreEnable(false);
                            }

                            // Shown whenever the server reports no further page, including after a
                            // refresh.
                            showShortToast("已加载所有数据");
                        }
                    } else {
                        // The server answered but did not report success: both indicators are
                        // finished, further loading is turned off, and the server's message is
                        // shown.
                        mPtrClassicFrameLayout.refreshComplete();

                        if (mPtrClassicFrameLayout.isLoadingMore()) {
                            mPtrClassicFrameLayout.loadMoreComplete(true);
                        }

                        mPtrClassicFrameLayout.setLoadMoreEnable(false);
                        showShortToast(response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Same cleanup as the non-success branch, with a generic busy message.
                    mPtrClassicFrameLayout.refreshComplete();

                    if (mPtrClassicFrameLayout.isLoadingMore()) {
                        mPtrClassicFrameLayout.loadMoreComplete(true);
                    }

                    mPtrClassicFrameLayout.setLoadMoreEnable(false);
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<PageQueryEvaluateDetialBeanResult> call, Throwable t) {
                // Transport-level failure: the indicators are finished, load-more is disabled, and
                // the progress dialog is closed.
                t.printStackTrace();

                mPtrClassicFrameLayout.refreshComplete();

                if (mPtrClassicFrameLayout.isLoadingMore()) {
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }

                mPtrClassicFrameLayout.setLoadMoreEnable(false);
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }
}
