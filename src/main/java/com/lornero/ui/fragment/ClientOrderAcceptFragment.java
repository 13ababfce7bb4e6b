/*
 * Shows the orders on the receiving side (order flag "receive") as a paged pull-to-refresh list
 * and runs the per-order actions that the adapter's buttons report. onViewCreated binds the views,
 * and once the view is ready and the fragment is visible, lazyLoad installs the refresh and
 * load-more handlers and starts an automatic refresh. Both handlers call requestOrderAcceptDetail,
 * which appends each page of ten to resultBean and gives that list to the adapter, while mPageNo
 * tracks the page to ask for next. Delete and reminder actions call the server and then reload
 * from page 1; evaluate and modify open other screens.
 */
package com.lornero.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.lornero.adapter.ServeAcceptOrderAdapter;
import com.lornero.bean.order.DestroyBeanRessult;
import com.lornero.bean.order.ReminderBeanResult;
import com.lornero.bean.order.SearchOrderBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.ui.ChangeRemarksActivity;
import com.lornero.ui.EvaluteActivity;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.OrderDetailActivty;
import com.lornero.utils.AppUtils;
import com.lornero.utils.MyLogger;
import com.lornero.utils.NetWork;
import com.lornero.widget.alertdialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Loaded orders, page counter and refresh widget are state shared by the UI callbacks and the
 * Retrofit callbacks, which Retrofit delivers on the Android main thread, so they never run at the
 * same time.
 */
public class ClientOrderAcceptFragment extends BaseFragment implements View.OnClickListener {

    MyLogger logger = MyLogger.getLogger("ClientOrderAcceptFragment");

    /**
     * Set only after initView has bound the views, so lazyLoad never reaches the refresh widget
     * while it is still null.
     */
    private boolean isPrepared;

    /**
     * Every loaded order in page order. The adapter is handed this same list on each response, so
     * a position reported by the adapter indexes it directly.
     */
    ArrayList<SearchOrderBeanResult.PageBean.ResultBean> resultBean = new ArrayList<SearchOrderBeanResult.PageBean.ResultBean>();

    /**
     * Page number sent with the next list request. clearListViewData resets it to 1 and each
     * load-more raises it by one, so the first load-more asks for page 2.
     */
    private int mPageNo = 1;
    /**
     * Main-thread handler that delays refresh and load-more work by one second.
     */
    private Handler mHandler = new Handler();

    private ListView mListView;
    private TextView tvEmptyView;

    private ServeAcceptOrderAdapter mServeAcceptOrderAdapter;
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orderaccept_get_item, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must exist before isPrepared is set, because lazyLoad uses mPtrClassicFrameLayout
        // straight away.
        initView(view);
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pf_list_view_orders);
        mListView = (ListView) view.findViewById(R.id.RecyclerView);
        tvEmptyView = (TextView) view.findViewById(R.id.tvEmptyView);
        mServeAcceptOrderAdapter = new ServeAcceptOrderAdapter(getActivity());
        mListView.setAdapter(mServeAcceptOrderAdapter);
        // The empty view is shown whenever the adapter reports no rows, including after a refresh
        // that returns an empty page.
        mListView.setEmptyView(tvEmptyView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen receives the order id and its numeric status under the keys it
                // reads, and it uses the status to choose its view.
                SearchOrderBeanResult.PageBean.ResultBean bean = (SearchOrderBeanResult.PageBean.ResultBean) mServeAcceptOrderAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("detail_order_id_receive", bean.getId());
                bundle.putInt("order_dai", bean.getOrdersStatus());//根据订单状态
                Intent intent = new Intent(getActivity(), OrderDetailActivty.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //listview item 的按钮的回调
        mServeAcceptOrderAdapter.setOnOrderItemClickListener(new ServeAcceptOrderAdapter.OnOrderItemClickListener() {
            @Override
            public void icanOrder(final String orderId, String status, int position) {
                final String order = orderId;

                // The label 订单异常 produces no action at all.
                if (status.equals("订单异常")) {
                    // do nothing
                } else if (status.equals("催单")) {
                    // Both sheet items send the same reminder request for this order. The first
                    // may go on to dial the poster's phone, and the second only shows the server's
                    // reply.
                    ActionSheetDialog sheetDialog = new ActionSheetDialog(getActivity())
                            .builder()
                            .setTitle("请选择操作")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true).addSheetItem("拨打电话", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {

                                        @Override
                                        public void onClick(int which) {

                                            requestReminderOrder(order);

                                        }
                                    }).addSheetItem("发送短信", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            requestNewReminderOrder(order);
                                        }
                                    });

                    sheetDialog.show();
                } else if (status.equals("评价")) {

                    Intent intent = new Intent(getActivity(), EvaluteActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole order bean goes to the evaluate screen as a Serializable, together
                    // with its id as a separate string.
                    bundle.putSerializable("infoues", resultBean.get(position));
                    bundle.putString("evalute", orderId);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (status.equals("修改订单")) {

                    // The modify action opens a screen at once and makes no network call from
                    // here.
                    requestAmendOrder(orderId);

                } else if (status.equals("删除")) {

                    // Deletion happens only through the positive button. The negative button just
                    // closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("删除订单");
                    builder.setMessage("是否删除订单");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing first resets mPageNo to 1, so the reload that follows the
                            // delete response fetches page 1. The adapter still shows the old rows
                            // until that reload calls setData.
                            clearListViewData();
                            requestCancleOrder(order);
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();

                } else {
                    // Any label not matched above shows the network-error toast.
                    showShortToast("网络异常");
                }
            }
        });
    }


    @Override
    protected void lazyLoad() {

        // isVisible is kept by BaseFragment. If the fragment is not visible yet, nothing loads
        // here and a later lazyLoad call has to start it.
        if (!isPrepared || !isVisible) {
            return;
        }

        initSwipeLvData();
    }

    private void clearListViewData() {
        mPageNo = 1;
        if (resultBean != null) {
            resultBean.clear();
        }
    }

    private void initSwipeLvData() {
        // The auto-refresh runs 150 ms later on the main thread, after the refresh handler below
        // has been registered, so the refresh it starts reaches that handler.
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a one-second delay a refresh drops all loaded orders and requests page 1
                // with isRefresh true, so an empty reply clears the list.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearListViewData();
                        requestOrderAcceptDetail(true, "receive", null, String.valueOf(mPageNo), "10");
                    }
                }, 1000);
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more raises the page before requesting. After pages 1 and 2 have loaded,
                // the next request is for page 3, and isRefresh false keeps the loaded items.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNo++;
                        requestOrderAcceptDetail(false, "receive", null, String.valueOf(mPageNo), "10");
                    }
                }, 1000);
            }
        });
    }


    /**
     * The modify screen receives the order id and the "receive" flag, so it knows which side of
     * the order the user is on.
     */
    private void requestAmendOrder(String orderid) {
        Intent intent = new Intent(getActivity(), ChangeRemarksActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("orderid", orderid);
        bundle.putString("orderflags", "receive");

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 分页查询订单
     * orderFlag: 订单身份，此处为 receive
     * searchKey: 搜索内容
     * pageNo
     * pageSize
     */
    private void requestOrderAcceptDetail(final boolean isRefresh, String orderFlag, String searchKey, String pageNo, String pageSize) {
        // With no network, the method stops any active refresh or load-more indicator and returns.
        if (!NetWork.checkNetWork(getActivity())) {
            mPtrClassicFrameLayout.refreshComplete();
            if (mPtrClassicFrameLayout.isLoadingMore()) {
                mPtrClassicFrameLayout.loadMoreComplete(true);
            }
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        // A new Retrofit instance with a Gson converter is built on every request, while the HTTP
        // client from OrderNetwork and the base URL are shared.
        Retrofit retrofit = new Retrofit.
                Builder().
                addConverterFactory(GsonConverterFactory.create()).
                client(OrderNetwork.client).
                baseUrl(UrlAPI.BASE_URL).
                build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        // OrderManager builds the request body from the flag, the search key (null here, so no
        // filter is sent), the page and the size, all passed as strings such as "1" and "10".
        Call<SearchOrderBeanResult> call = orderNetwork.pageQueryMySendAndReceive(OrderManager.setPageQueryMySendAndReceiveData(orderFlag, searchKey, pageNo, pageSize));
        call.enqueue(new Callback<SearchOrderBeanResult>() {
            @Override
            public void onResponse(Call<SearchOrderBeanResult> call, Response<SearchOrderBeanResult> response) {

                // A null body throws a NullPointerException on the first access, which lands in
                // the catch below and ends both indicators.
                try {
                    // A failed reply whose message contains 账户未登陆 is treated as a logged-out
                    // session: the user goes to the login screen and the host activity is
                    // finished.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));

                        goToActivity(LoginActivity.class);
                        getActivity().finish();
                    } else {
                        // Only a resultStatus of "success" counts as data. Any other status ends
                        // loading and shows the server's message.
                        if (response.body().getResultStatus().equals("success")) {
                            // An empty or null page on a refresh clears every loaded item, and
                            // turns load-more off. On a load-more request the loaded items stay.
                            if (response.body().getPage().getResult() == null || response.body().getPage().getResult().size() == 0) {
                                if (isRefresh && resultBean != null && resultBean.size() > 0)
                                    resultBean.clear();

                                mPtrClassicFrameLayout.refreshComplete();
                                if (mPtrClassicFrameLayout.isLoadingMore()) {
                                    mPtrClassicFrameLayout.loadMoreComplete(true);
                                }
                                mPtrClassicFrameLayout.setLoadMoreEnable(false);
                            } else {
                                if (response.body().getPage().getResult() != null) {
                                    resultBean.addAll(response.body().getPage().getResult());
                                }
                                // hasNext decides whether load-more stays on. A refresh ends the
                                // pull indicator and a load-more ends the footer, and either way
                                // the flag is set from hasNext.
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
                            // Non-success status: both indicators stop and load-more is turned off
                            // until the next refresh turns it back on.
                            mPtrClassicFrameLayout.refreshComplete();
                            if (mPtrClassicFrameLayout.isLoadingMore()) {
                                mPtrClassicFrameLayout.loadMoreComplete(true);
                            }
                            mPtrClassicFrameLayout.setLoadMoreEnable(false);
                            showShortToast(response.body().getMessage());
                        }
                        // The adapter receives the whole accumulated list each time, in every
                        // branch except the logged-out one.
                        mServeAcceptOrderAdapter.setData(resultBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in handling, including a missing body or page, resets the
                    // indicators, turns load-more off and shows a busy toast.
                    mPtrClassicFrameLayout.refreshComplete();
                    if (mPtrClassicFrameLayout.isLoadingMore()) {
                        mPtrClassicFrameLayout.loadMoreComplete(true);
                    }
                    mPtrClassicFrameLayout.setLoadMoreEnable(false);
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<SearchOrderBeanResult> call, Throwable t) {
                // On a transport failure the loaded items stay as they are, and only the
                // indicators and the load-more flag change.
                mPtrClassicFrameLayout.refreshComplete();
                if (mPtrClassicFrameLayout.isLoadingMore()) {
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
                mPtrClassicFrameLayout.setLoadMoreEnable(false);
                showShortToast("网络繁忙");
            }
        });
    }

    private void requestCancleOrder(String orderid) {
        // The progress dialog stays up until the delete request returns or fails.
        showCircleProgressDialog();
        Retrofit retrofit = new Retrofit.
                Builder().
                addConverterFactory(GsonConverterFactory.create()).
                client(OrderNetwork.client).
                baseUrl(UrlAPI.BASE_URL).
                build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        // OrderManager builds the delete body from the order id alone.
        Call<DestroyBeanRessult> call = orderNetwork.destroy(OrderManager.setDestroyData(orderid));
        call.enqueue(new Callback<DestroyBeanRessult>() {
            @Override
            public void onResponse(Call<DestroyBeanRessult> call, Response<DestroyBeanRessult> response) {
                // The list is reloaded whatever the delete result was. The server message is
                // shown only when a body was returned.
                dismissCircleProgressDialog();
                requestOrderAcceptDetail(true, "receive", null, String.valueOf(mPageNo), "10");
                if (response.body() != null) {
                    showShortToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<DestroyBeanRessult> call, Throwable t) {
                dismissCircleProgressDialog();
            }
        });
    }

    /**
     * Sends a reminder for the order, reloads the list from page 1 and, if the reply carries a
     * valid mobile number for the poster, starts a phone call to it.
     */
    private void requestReminderOrder(String orderid) {

        showCircleProgressDialog();
        Retrofit retrofit = new Retrofit.
                Builder().
                addConverterFactory(GsonConverterFactory.create()).
                client(OrderNetwork.client).
                baseUrl(UrlAPI.BASE_URL).
                build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        // Both reminder methods build the same request from the order id and differ only in how
        // they handle the reply.
        Call<ReminderBeanResult> call = orderNetwork.reminder(OrderManager.setReminderData(orderid));
        call.enqueue(new Callback<ReminderBeanResult>() {
            @Override
            public void onResponse(Call<ReminderBeanResult> call, Response<ReminderBeanResult> response) {
                dismissCircleProgressDialog();
                dismissCircleProgressDialog();
                try {
                    // The logged-out check here is the same as in the list request, so a reminder
                    // on an expired session also leads to the login screen.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));

                        goToActivity(LoginActivity.class);
                        getActivity().finish();
                    } else {
                        // The list is reset before reloading so the reminder's effect on the order
                        // status shows up from page 1.
                        clearListViewData();
                        requestOrderAcceptDetail(true, "receive", null, String.valueOf(mPageNo), "10");
                        showShortToast(response.body().getMessage());
                        // The number must be exactly 11 digits, start with 1 and have 3 to 8 as
                        // its second digit. A 10-digit value, or one whose second digit is 2,
                        // fails and only the message is shown again. A null telephone throws
                        // inside the matcher and ends in the busy toast.
                        if (Pattern.matches("^1[3-8][0-9]{9}$", response.body().getPosterTelephone())) {
                            AppUtils.callPhoneNumber(getActivity(), response.body().getPosterTelephone());
                        } else {
                            showShortToast(response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<ReminderBeanResult> call, Throwable t) {
                dismissCircleProgressDialog();
            }
        });
    }

    /**
     * Sends the same reminder request as requestReminderOrder, then reloads the list from page 1
     * and only shows the server's messages, without dialing.
     */
    private void requestNewReminderOrder(String orderid) {
        showCircleProgressDialog();
        Retrofit retrofit = new Retrofit.
                Builder().
                addConverterFactory(GsonConverterFactory.create()).
                client(OrderNetwork.client).
                baseUrl(UrlAPI.BASE_URL).
                build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        Call<ReminderBeanResult> call = orderNetwork.reminder(OrderManager.setReminderData(orderid));
        call.enqueue(new Callback<ReminderBeanResult>() {
            @Override
            public void onResponse(Call<ReminderBeanResult> call, Response<ReminderBeanResult> response) {
                dismissCircleProgressDialog();
                dismissCircleProgressDialog();
                try {
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));

                        goToActivity(LoginActivity.class);
                        getActivity().finish();
                    } else {
                        clearListViewData();
                        requestOrderAcceptDetail(true, "receive", null, String.valueOf(mPageNo), "10");

                        showShortToast(response.body().getMessage());
                        // When the status is not "success", the server message is shown a second
                        // time after the toast above.
                        if (!response.body().getResultStatus().equals("success")) {
                            showShortToast(response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<ReminderBeanResult> call, Throwable t) {
                // On failure only the progress dialog is closed, and the list is left as it was.
                dismissCircleProgressDialog();

            }
        });
    }

    /**
     * No view ids are handled, so a click routed here does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
