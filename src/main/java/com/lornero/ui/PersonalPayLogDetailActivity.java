/*
 * Shows the signed-in user's payment records as a pull-to-refresh list with paging, and opens a
 * detail screen for a tapped row. Setting up the view installs the adapter and click handler, then
 * initLvData starts an automatic refresh and registers the refresh and load-more handlers. Both
 * handlers wait a second, then call reQueryPaylogdetail with the stored user id, the current page
 * and a page size of 10. Each response appends rows to mPaylogLists, which is handed to the
 * adapter after each handled response, and mPageNo tracks the last page asked for.
 */
package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.lornero.R;
import com.lornero.adapter.PayLogDetailAdapter;
import com.lornero.base.MyApplication;
import com.lornero.bean.pay.QueryUserPayLogBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.PayNetwork;
import com.lornero.net.manager.PayManager;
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
 * Describe: 支付记录
 *
 */
public class PersonalPayLogDetailActivity extends BaseActivity {

    @Bind(R.id.pf_list_view_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.lv_paylog_lists)
    ListView mPaylogLv;
    @Bind(R.id.tvEmptyView)
    TextView tvEmptyView;

    /**
     * Page number sent to the server; a refresh resets it to 1 and each load-more raises it by one
     * before the request.
     */
    private int mPageNo = 1;//列表第几页

    private PayLogDetailAdapter mPaylogAdapter = null;
    /**
     * Rows loaded so far across all pages; the click handler reads it by position, so it must
     * match what the adapter shows.
     */
    private ArrayList<QueryUserPayLogBeanResult.PageBean.ResultBean> mPaylogLists = new ArrayList<>();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_personal_paylog_detail;
    }

    /**
     * Delays both the refresh and the load-more requests by one second.
     */
    Handler mHandler = new Handler();

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_personal_paylog_detail));
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mPaylogAdapter = new PayLogDetailAdapter(this);
        mPaylogLv.setAdapter(mPaylogAdapter);
        // The ListView shows tvEmptyView whenever the adapter reports no rows, such as before the
        // first page arrives or after an empty refresh.
        mPaylogLv.setEmptyView(tvEmptyView);
        mPaylogLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Accepts only positions inside the loaded rows: with 10 rows, position 9 passes
                // (10 <= 10) and position 10 is ignored, so a position past the data does nothing.
                if (position + 1 <= mPaylogLists.size()) {
                    QueryUserPayLogBeanResult.PageBean.ResultBean resultBean = mPaylogLists.get(position);

                    Intent intent =  new Intent(PersonalPayLogDetailActivity.this,PersonalAfterPaylogDetailAcitivty.class);
                    Bundle bundle = new Bundle();
                    // The whole row object goes to the detail screen under the key paylog_detail,
                    // so its type must stay Serializable.
                    bundle.putSerializable("paylog_detail", resultBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //加载列表数据事件集合
        initLvData();
    }

    /**
     * 加载列表数据
     */
    private void initLvData() {
        //列表数据集
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 150 ms after posting, so the refresh handler set on the next lines is
                // already in place when autoRefresh triggers onRefreshBegin and the first page
                // request.
                mPtrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh always restarts from page 1 and drops the old rows before
                        // asking, so the response replaces the list instead of appending to it.
                        mPageNo = 1;

                        if (mPaylogLists.size() > 0) {
                            mPaylogLists.clear();
                        }

                        // The user id comes from the stored preference id and is sent as 0 when
                        // none is stored; the page size is fixed at 10.
                        reQueryPaylogdetail(true, String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0)), String.valueOf(mPageNo), "10");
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
                        // The page is raised before the request. After a failed request the next
                        // load-more asks for the page after it, so that page is skipped.
                        mPageNo++;

                        reQueryPaylogdetail(false, String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0)), String.valueOf(mPageNo), "10");
                    }
                }, 1000);
            }
        });
    }

    /**
     * 查询用户支付记录明细
     */
    private void reQueryPaylogdetail(final boolean isRefresh, String userId, String pageNo, String pageSize) {
        //判断网络是否可用
        if (!NetWork.checkNetWork(this)) {
            // Ends the refresh or load-more and takes back the page raised by load-more.
            if (isRefresh) {
                mPtrClassicFrameLayout.refreshComplete();
            } else {
                mPageNo--;
                if (mPtrClassicFrameLayout.isLoadingMore()) {
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
            }
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }

        //Retrofit实例化
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        // A new Retrofit instance and service are built on every call, using the shared
        // OrderNetwork client and Gson to parse the body into QueryUserPayLogBeanResult.
        PayNetwork payNetwork = retrofit.create(PayNetwork.class);
        Call<QueryUserPayLogBeanResult> call = payNetwork.queryUserPayLog(PayManager.setQueryUserPayLogData(userId, pageNo, pageSize));
        // enqueue runs the request off the main thread and delivers onResponse or onFailure back
        // on it, so the callbacks can touch the views directly.
        call.enqueue(new Callback<QueryUserPayLogBeanResult>() {
            @Override
            public void onResponse(Call<QueryUserPayLogBeanResult> call, Response<QueryUserPayLogBeanResult> response) {
                // A missing body throws NullPointerException on the first access and falls into
                // the catch below, which ends both indicators, disables load-more and shows a
                // toast.
                try {
                    // A failed result whose message contains the not-logged-in text sends the user
                    // to LoginActivity and closes this screen; the adapter still gets the current
                    // rows at the end.
                    if (!response.body().isSuccess() && (response.body().getMessage().contains("账户未登陆"))) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    } else if (response.body().getResultStatus().equals("success")) {
                        if (response.body().getPage().getResult() != null && response.body().getPage().getResult().size() != 0) {
                            if (response.body().getPage().getResult() != null) {
                                mPaylogLists.addAll(response.body().getPage().getResult());
                            }

                            // hasNext decides whether load-more stays on, after a refresh or a
                            // load-more alike: true enables it and false disables it, so the last
                            // page stops further requests.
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
                            }

                        } else {
                            //查询结果为空
                            if (isRefresh && mPaylogLists != null && mPaylogLists.size() > 0) {
                                // An empty refresh result clears the rows; an empty load-more
                                // keeps the rows loaded so far.
                                mPaylogLists.clear();
                            }

                            // Both indicators are ended here, since an empty result can answer
                            // either a refresh or a load-more.
                            mPtrClassicFrameLayout.refreshComplete();

                            if (mPtrClassicFrameLayout.isLoadingMore()) {
                                mPtrClassicFrameLayout.loadMoreComplete(true);
                            }
                            mPtrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    } else {
                        mPtrClassicFrameLayout.refreshComplete();

                        if (mPtrClassicFrameLayout.isLoadingMore()) {
                            mPtrClassicFrameLayout.loadMoreComplete(true);
                        }
                        mPtrClassicFrameLayout.setLoadMoreEnable(false);

                        showShortToast(response.body().getMessage());
                    }
                    // The adapter is handed the whole accumulated list each time, not just the new
                    // page.
                    mPaylogAdapter.setData(mPaylogLists);
                } catch (Exception e) {
                    e.printStackTrace();
                    mPtrClassicFrameLayout.refreshComplete();

                    if (mPtrClassicFrameLayout.isLoadingMore()) {
                        mPtrClassicFrameLayout.loadMoreComplete(true);
                    }
                    mPtrClassicFrameLayout.setLoadMoreEnable(false);
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<QueryUserPayLogBeanResult> call, Throwable t) {
                t.printStackTrace();
                // A transport failure ends both indicators and turns load-more off until a later
                // refresh with hasNext true turns it back on.
                mPtrClassicFrameLayout.refreshComplete();

                if (mPtrClassicFrameLayout.isLoadingMore()) {
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }

                mPtrClassicFrameLayout.setLoadMoreEnable(false);
                showShortToast("网络繁忙");
            }
        });
    }
}
