/*
 * Lists the orders being sent in a pull-to-refresh ListView, paging them ten at a time from the
 * order service. After the view is bound, lazyLoad runs only while the base fragment reports the
 * page visible; it installs the refresh and load-more handlers and schedules an automatic refresh.
 * Refresh sets mPageNo to 1 and empties resultBean; load-more increments mPageNo; both call
 * requestOrderDetailSending. Its callback appends each returned page to resultBean, passes the
 * full list to the adapter, and turns load-more on or off from the server's hasNext flag. A row
 * tap opens the order detail screen with that order's id.
 */
package com.lornero.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.lornero.R;
import com.lornero.adapter.ServeSendingAdapter;
import com.lornero.bean.order.PageQueryNoPickiupAndSendingBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.OrderDetailNewActivity;
import com.lornero.utils.MyLogger;
import com.lornero.utils.NetWork;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServeOrderSendFragmentSending extends BaseFragment {
    MyLogger logger = MyLogger.getLogger("ServeOrderSendFragmentSending");
    private TextView tvEmptyView;
    /**
     * Holds every row fetched since the last refresh; responses append to it, and the same list is
     * given to the adapter after each response.
     */
    private ArrayList<PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean> resultBean = new ArrayList<>();

    private ServeSendingAdapter mServeSendingAdapter;
    private ListView mListView;
    /**
     * Page requested next: 1 after a refresh, incremented per load-more, and stepped back when a
     * load-more cannot reach the network.
     */
    private int mPageNo = 1;
    /**
     * Delays each refresh and load-more request on the looper of the thread that built the
     * fragment.
     */
    private Handler mHandler = new Handler();
    PtrClassicFrameLayout mPtrClassicFrameLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent leaves the inflated root's layout params unresolved against the container.
        return inflater.inflate(R.layout.fragment_ordersend_get_item, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.
                id.pf_list_view_orders);
        mListView = (ListView) view.findViewById(R.id.RecyclerView);
        tvEmptyView = (TextView) view.findViewById(R.id.tvEmptyView);
        mServeSendingAdapter = new ServeSendingAdapter(getActivity());
        mListView.setAdapter(mServeSendingAdapter);
        // tvEmptyView replaces the list whenever the adapter holds no rows.
        mListView.setEmptyView(tvEmptyView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean
                        bean = (PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean) mServeSendingAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("detail_order_id_posting", bean.getId());
                Intent intent = new Intent(getActivity(), OrderDetailNewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Set only after the views exist, because lazyLoad returns early without it; the call
        // right after covers a fragment visible from the start.
        isPrepared = true;
        lazyLoad();
    }

    private boolean isPrepared;

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        //填充各控件的数据
        initSwipeLvData();
    }

    private void initSwipeLvData() {
        // Fires 150 ms later, after the handler below has been installed; autoRefresh(true) shows
        // the header and invokes onRefreshBegin.
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing happens inside the one-second delayed task just before the request, so
                // the refreshed page replaces the old rows.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNo = 1;
                        if (null != resultBean) {
                            resultBean.clear();
                        }
                        // Page 1 of the "sending" category, no search text, ten rows per page.
                        requestOrderDetailSending(true, "sending", null, String.valueOf(mPageNo), "10");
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
                        // Incremented before the request, so the first load-more asks for page 2.
                        mPageNo++;
                        requestOrderDetailSending(false, "sending", null, String.valueOf(mPageNo), "10");
                    }
                }, 1000);
            }
        });
    }

    /**
     * isRefresh chooses which indicator to complete and whether an empty reply clears the rows;
     * flags chooses the order category on the server.
     */
    private void requestOrderDetailSending(final boolean isRefresh, String flags, String searchInfo, String pageNo, String pageSize) {
        // Without a network, both indicators stop and a load-more page number is stepped back.
        if (!NetWork.checkNetWork(getActivity())) {
            if (!isRefresh) {
                // Undoes the increment made by loadMore, so the next attempt asks for the same
                // page again: if page 3 could not be sent, the retry still requests page 3.
                // Load-more is left enabled on this path.
                mPageNo--;
            }
            mPtrClassicFrameLayout.refreshComplete();
            if (mPtrClassicFrameLayout.isLoadingMore()) {
                mPtrClassicFrameLayout.loadMoreComplete(true);
            }
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        // Each request builds its own Retrofit instance and proxy on the shared
        // OrderNetwork.client; Gson turns the JSON reply into the result bean.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        Call<PageQueryNoPickiupAndSendingBeanResult> call = orderNetwork.pageQueryNoPickiupAndSending(OrderManager.setPageQueryNoPickiupAndSendingData(flags, searchInfo, pageNo, pageSize));
        // The call runs in the background; Retrofit on Android hands the callbacks to the main
        // thread, where the views can be updated.
        call.enqueue(new Callback<PageQueryNoPickiupAndSendingBeanResult>() {
            @Override
            public void onResponse(Call<PageQueryNoPickiupAndSendingBeanResult> call, Response<PageQueryNoPickiupAndSendingBeanResult> response) {
                try {
                    // When the reply fails and its message contains the not-logged-in text, the
                    // user is sent to LoginActivity and the host activity finishes; the adapter is
                    // left as it was.
                    if (!response.body().isSuccess()
                            && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        getActivity().finish();
                    } else {
                        // The exact string "success" in resultStatus is required, independent of
                        // the isSuccess flag checked above.
                        if (response.body().getResultStatus().equals("success")) {
                            if (response.body().getPage().getResult() == null ||
                                    response.body().getPage().getResult().size() == 0) {
                                // An empty or null page clears the rows on a refresh and disables
                                // load-more for either kind of request. Both indicators are
                                // completed.
                                if (isRefresh && null != resultBean && resultBean.size() > 0) {
                                    resultBean.clear();
                                }
                                mPtrClassicFrameLayout.refreshComplete();
                                if (mPtrClassicFrameLayout.isLoadingMore()) {
                                    mPtrClassicFrameLayout.loadMoreComplete(true);
                                }
                                mPtrClassicFrameLayout.setLoadMoreEnable(false);
                            } else {
                                if (null != response.body().getPage().getResult()) {
                                    // Rows are appended, so a second page of ten after the first
                                    // gives twenty.
                                    resultBean.addAll(response.body().getPage().getResult());
                                }

                                // Load-more is enabled only while hasNext is true; a refresh
                                // completes the header, a load-more completes the footer if it is
                                // still loading.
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
                            }
                        } else {
                            // For any other status, both indicators stop and load-more is
                            // disabled; the server's message is shown unless it matches one
                            // specific text exactly.
                            mPtrClassicFrameLayout.refreshComplete();
                            if (mPtrClassicFrameLayout.isLoadingMore()) {
                                mPtrClassicFrameLayout.loadMoreComplete(true);
                            }
                            mPtrClassicFrameLayout.setLoadMoreEnable(false);
                            if (!response.body().getMessage().equals("没有已接运单")) {
                                showShortToast(response.body().getMessage());
                            }
                        }
                        // Runs for every outcome except the login redirect, so an emptied refresh
                        // list brings up the empty view.
                        mServeSendingAdapter.setData(resultBean);
                    }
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
            public void onFailure(Call<PageQueryNoPickiupAndSendingBeanResult> call, Throwable t) {
                // Transport failures are handled the same way as the catch block; mPageNo is not
                // stepped back on this path.
                t.printStackTrace();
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
