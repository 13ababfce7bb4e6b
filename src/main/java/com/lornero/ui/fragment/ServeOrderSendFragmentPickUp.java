/*
 * Lists pick-up orders in a pull-to-refresh ListView, fetching them ten at a time from the order
 * service. Once the views are bound and the base fragment reports the page visible, lazyLoad wires
 * the refresh and load-more callbacks and starts an automatic refresh. A refresh resets mPageNo to
 * 1 and empties resultBean, and a load-more raises mPageNo; both end in requestOrderDetailPickUp.
 * Its asynchronous callback appends the returned page to resultBean, hands the whole list to the
 * adapter, and enables load-more only while the server reports a next page. Tapping a row opens
 * the order detail screen with that order's id.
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
import com.lornero.adapter.ServePickUpAdapter;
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

public class ServeOrderSendFragmentPickUp extends BaseFragment {
    MyLogger logger = MyLogger.getLogger("ServeOrderSendFragmentPickUp");
    private TextView tvEmptyView;
    /**
     * Rows gathered across every page loaded since the last refresh; each response appends to it,
     * and the same list is handed to the adapter afterwards.
     */
    private ArrayList<PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean> resultBean = new ArrayList<>();


    private ServePickUpAdapter mServePickUpAdapter;
    private ListView mListView;
    /**
     * One-based page number sent to the server: set to 1 by a refresh and incremented before each
     * load-more request.
     */
    private int mPageNo = 1;
    /**
     * Posts the delayed refresh and load-more requests to the looper of the thread that
     * constructed the fragment.
     */
    private Handler mHandler = new Handler();
    PtrClassicFrameLayout mPtrClassicFrameLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_orderpickup_get_item, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.
                id.pf_list_view_orders);
        tvEmptyView = (TextView) view.findViewById(R.id.tvEmptyView);
        mListView = (ListView) view.findViewById(R.id.RecyclerView);

        mServePickUpAdapter = new ServePickUpAdapter(getActivity());
        mListView.setAdapter(mServePickUpAdapter);
        // The ListView shows tvEmptyView instead of rows whenever the adapter reports no items.
        mListView.setEmptyView(tvEmptyView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns an Object, so the row is cast back to the bean type; only its id
                // goes to the detail screen, under a key distinct from the one used by the sending
                // fragment.
                PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean bean = (PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean) mServePickUpAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("detail_order_id_poster", bean.getId());
                Intent intent = new Intent(getActivity(), OrderDetailNewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // lazyLoad ignores calls until this flag is set, so it must follow the view lookups above;
        // calling it here covers a fragment that is already visible when its view is created.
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
        // The auto refresh runs 150 ms later, after the refresh handler below is registered;
        // autoRefresh(true) shows the header and triggers that handler's onRefreshBegin.
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is cleared inside the delayed task, just before the request, so a
                // refresh replaces the rows rather than appending to them.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNo = 1;
                        if (null != resultBean) {
                            resultBean.clear();
                        }
                        // Asks for page 1 of the "pickup" category with no search text and ten
                        // rows per page.
                        requestOrderDetailPickUp(true, "pickup", null, String.valueOf(mPageNo), "10");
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
                        // The page number is raised before the request; a load-more after page 1
                        // asks for page 2.
                        mPageNo++;
                        requestOrderDetailPickUp(false, "pickup", null, String.valueOf(mPageNo), "10");
                    }
                }, 1000);
            }
        });
    }

    /**
     * isRefresh decides which indicator is completed and whether an empty page clears the rows;
     * flags selects the order category sent to the server.
     */
    private void requestOrderDetailPickUp(final boolean isRefresh, String flags, String searchInfo, String pageNo, String pageSize) {
        // With no connection both indicators are stopped and load-more is disabled before
        // returning.
        if (!NetWork.checkNetWork(getActivity())) {
            mPtrClassicFrameLayout.refreshComplete();
            if (mPtrClassicFrameLayout.isLoadingMore()) {
                mPtrClassicFrameLayout.loadMoreComplete(true);
            }
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        // A new Retrofit instance and service proxy are built on every request, sharing
        // OrderNetwork.client; the Gson converter maps the JSON reply onto the result bean.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        Call<PageQueryNoPickiupAndSendingBeanResult> call = orderNetwork.pageQueryNoPickiupAndSending(OrderManager.setPageQueryNoPickiupAndSendingData(flags, searchInfo, pageNo, pageSize));
        // enqueue runs the call in the background; on Android, Retrofit delivers the callbacks on
        // the main thread, so they may touch the views directly.
        call.enqueue(new Callback<PageQueryNoPickiupAndSendingBeanResult>() {
            @Override
            public void onResponse(Call<PageQueryNoPickiupAndSendingBeanResult> call, Response<PageQueryNoPickiupAndSendingBeanResult> response) {
                try {
                    // A failed reply whose message contains the not-logged-in text sends the user
                    // to LoginActivity and finishes the host activity without updating the
                    // adapter.
                    if (!response.body().isSuccess()
                            && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        getActivity().finish();
                    } else {

                        // resultStatus is checked separately from isSuccess; only the exact string
                        // "success" counts as a usable page.
                        if (response.body().getResultStatus().equals("success")) {
                            if (response.body().getPage().getResult() == null ||
                                    response.body().getPage().getResult().size() == 0) {
                                // An empty or null page clears the accumulated list only on a
                                // refresh, and disables further loading.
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
                                    // Appends instead of replacing, so page 2 of ten rows after
                                    // page 1 leaves twenty rows in the list.
                                    resultBean.addAll(response.body().getPage().getResult());
                                }


                                // hasNext alone decides whether load-more stays enabled; a refresh
                                // completes the header, while a load-more completes the footer
                                // only if it is still loading.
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
                            // A non-success status stops both indicators, disables load-more, and
                            // shows the server's message unless it equals one specific text, which
                            // is passed over silently.
                            mPtrClassicFrameLayout.refreshComplete();
                            if (mPtrClassicFrameLayout.isLoadingMore()) {
                                mPtrClassicFrameLayout.loadMoreComplete(true);
                            }
                            mPtrClassicFrameLayout.setLoadMoreEnable(false);
                            if (!response.body().getMessage().equals("没有已接运单")) {
                                showShortToast(response.body().getMessage());
                            }
                        }
                        // Reached for every outcome except the login redirect, so a refresh that
                        // cleared the rows and received nothing leaves the empty view showing.
                        mServePickUpAdapter.setData(resultBean);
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
                // Transport failures get the same treatment as the catch block above: both
                // indicators stop and load-more is disabled.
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
