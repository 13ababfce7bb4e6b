/*
 * Lists the user's sent orders in a pull-to-refresh list and pages through them ten rows at a time
 * from the order service. Each row's action label is turned into a dialog, a server request or a
 * new screen. Loading starts once the views are wired and the fragment is visible, and again
 * whenever the local refresh broadcast arrives. All listing goes through requestOrderSendDetail,
 * which appends results to the shared resultBean list and hands that list to the adapter. mPageNo
 * and clearListViewData keep the paging state, and every action request that gets an HTTP response
 * asks for the list again as a refresh.
 */
package com.lornero.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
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
import com.lornero.adapter.ServeSendOrderAdapter;
import com.lornero.bean.order.ByIdBeanResult;
import com.lornero.bean.order.CancleBeanResult;
import com.lornero.bean.order.ConfirmReceiptOrderBeanResult;
import com.lornero.bean.order.DestroyBeanRessult;
import com.lornero.bean.order.ReminderBeanResult;
import com.lornero.bean.order.RepublishBeanResult;
import com.lornero.bean.order.SearchOrderBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.ui.ChangeRemarksActivity;
import com.lornero.ui.EvaluteActivity;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.OrderDetailActivty;
import com.lornero.ui.OrderPayActivity;
import com.lornero.ui.ReSetUpActivity;
import com.lornero.ui.SetUpActivity;
import com.lornero.utils.AppUtils;
import com.lornero.utils.MyLogger;
import com.lornero.utils.NetWork;
import com.lornero.widget.alertdialog.ActionSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientOrderSendFragment extends BaseFragment {
    private ListView mListView;
    private ServeSendOrderAdapter mServeSendOrderAdapter;
    /**
     * Becomes true only at the end of onViewCreated, so lazyLoad cannot touch the pull-to-refresh
     * layout or the adapter before they exist.
     */
    private boolean isPrepared;
    private TextView tvEmptyView;
    MyLogger logger = MyLogger.getLogger("ClientOrderSendFragment");
    /**
     * Holds every row loaded so far across pages, in load order. The evaluate action indexes it by
     * adapter position, so it has to stay in step with what the adapter shows.
     */
    private ArrayList<SearchOrderBeanResult.PageBean.ResultBean> resultBean = new ArrayList<>();
    /**
     * One-based number of the last page asked for. clearListViewData resets it to 1 and load-more
     * raises it by one before each request.
     */
    private int mPageNo = 1;
    /**
     * Bound to the looper of the thread that constructs the fragment; it delays the refresh and
     * load-more requests by one second.
     */
    private Handler mHandler = new Handler();
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Inflating with a null parent means the layout params of the XML root are not resolved
       // against the container.
       return inflater.inflate(R.layout.fragment_order_get_item,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPtrClassicFrameLayout= (PtrClassicFrameLayout) view.findViewById(R.id.pf_list_view_orders);
        mListView = (ListView) view.findViewById(R.id.RecyclerView);
        tvEmptyView = (TextView) view.findViewById(R.id.tvEmptyView);
        mServeSendOrderAdapter = new ServeSendOrderAdapter(getActivity());
        mListView.setAdapter(mServeSendOrderAdapter);
        // The ListView shows tvEmptyView whenever the adapter reports no rows, for example after a
        // refresh that came back empty.
        mListView.setEmptyView(tvEmptyView);
        // The adapter passes the order id, the label of the tapped button and the row position.
        // The label alone picks the action, so it must not be null or the first equals call
        // throws.
        mServeSendOrderAdapter.setOnOrderItemClickListener(new ServeSendOrderAdapter.OnOrderItemClickListener() {
            @Override
            public void icanOrder(final String orderId, String oId,final int posttion) {
                final String order = orderId;
                if (oId.equals("取消订单")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("取消订单")
                            .setMessage("是否取消订单")
                            .setPositiveButton("是",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Emptying the rows and resetting mPageNo to 1 first
                                            // means the reload after the cancel call starts again
                                            // from page one.
                                            clearListViewData();
                                            requestCancelOrder(order);
                                        }
                                    })
                            .setNegativeButton("否",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }).show();
                } else if (oId.equals("修改订单")) {
                    // Opens the remarks editor with no network call; the list is not cleared here.
                    requestAmendOrder(orderId);
                } else if (oId.equals("订单异常")) {

                } else if (oId.equals("催单")) {
                    // Both sheet items send the same reminder request. The boolean only decides
                    // whether the poster's number is dialled afterwards when the reminder
                    // succeeds.
                    ActionSheetDialog dialog = new ActionSheetDialog(getActivity())
                            .builder()
                            .setTitle("请选择操作")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true);
                    dialog.addSheetItem("拨打电话", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            clearListViewData();
                                            requestReminderOrder(order, true);
                                        }
                                    })
                            .addSheetItem("发送短信", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            clearListViewData();
                                            requestReminderOrder(order, false);
                                        }
                                    });
                    dialog.show();
                } else if (oId.equals("再来一单")) {
                    // Opens the order setup screen, keyed only by the order id; nothing is sent
                    // from here.
                    requestSetUpOrder(orderId);
                } else if (oId.equals("评价")) {
                    Intent intent_evalute = new Intent(getActivity(), EvaluteActivity.class);
                    Bundle bundle = new Bundle();
                    // Reads the row from resultBean by adapter position and passes it as a
                    // Serializable extra, so the bean type must implement Serializable or this
                    // cast throws.
                    bundle.putSerializable("infoues", (Serializable) resultBean.get(posttion));
                    bundle.putString("evalute", orderId);
                    intent_evalute.putExtras(bundle);
                    startActivity(intent_evalute);
                } else if(oId.equals("重新发布")){
                    // Same as the setup branch above but opens the re-setup screen.
                    requestReSetUpOrder(orderId);
                }else if (oId.equals("支付发布")) {
                    // Clears the rows, then fetches the full order by id; a successful reply opens
                    // the payment screen.
                    clearListViewData();
                    requestOrderId(orderId);
                } else if (oId.equals("确认收货")) {
                    new android.app.AlertDialog.Builder(getActivity())
                            .setTitle("提醒")
                            .setMessage("确认收货？")
                            .setPositiveButton("是",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            clearListViewData();
                                            // Confirm-receipt request; its reply reloads the list
                                            // and toasts the outcome.
                                            requestSuccesOrder(order);
                                        }
                                    })
                            .setNegativeButton("否",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }).show();
                } else if (oId.equals("删除")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("删除订单")
                            .setMessage("是否删除订单")
                            .setPositiveButton("是",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            clearListViewData();
                                            // requestCancleOrder calls the destroy endpoint and so
                                            // deletes the order, while requestCancelOrder above
                                            // calls the cancel endpoint.
                                            requestCancleOrder(order);
                                        }
                                    })
                            .setNegativeButton("否",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }).show();
                } else {
                    // Any label not matched above lands here and only shows a toast.
                    showShortToast("网络异常");
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows whose status is 6 do not open the detail screen; every other status does.
                SearchOrderBeanResult.PageBean.ResultBean item=( SearchOrderBeanResult.PageBean.ResultBean) mServeSendOrderAdapter.getItem(i);
                if(item.getOrdersStatus()!=6) {
                    Bundle bundle = new Bundle();
                    // The detail screen gets the row's status and id under these two keys.
                    bundle.putInt("order_dai", item.getOrdersStatus());
                    bundle.putString("detail_order_id_send", item.getId());
                    Intent mintent_xiangxi = new Intent(getActivity(), OrderDetailActivty.class);
                    mintent_xiangxi.putExtras(bundle);
                    startActivity(mintent_xiangxi);
                }
            }
        });
        // Set last, after every listener is attached. lazyLoad also requires the isVisible flag
        // from BaseFragment, so a hidden fragment loads nothing here.
        isPrepared=true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both checks are needed: the views must exist and the fragment must be visible.
        if(!isPrepared||!isVisible){
            return;
        }
        // Each call re-attaches the refresh and load-more handlers and schedules another automatic
        // refresh.
        initSwipeLvData();
    }

    /**
     * Resets paging to page one and empties resultBean in place without telling the adapter.
     * Re-enabling load-more lets paging resume after a previous last page had turned it off.
     */
    private void clearListViewData() {
        mPageNo = 1;
        if (resultBean != null) {
            resultBean.clear();
        }
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
    }

    private void initSwipeLvData() {
        //自动刷新
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {

                // After one second it clears the rows and asks for page one as a refresh. If two
                // load-mores had brought mPageNo to 3, a pull resets it to 1 and requests "1".
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearListViewData();
                        requestOrderSendDetail(true, "send", null, String.valueOf(mPageNo), "10");
                    }
                },1000);
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number is raised before the request. After page 1 has loaded,
                        // the first load-more asks for "2", the next for "3".
                        mPageNo++;
                        requestOrderSendDetail(false, "send", null, String.valueOf(mPageNo), "10");
                    }
                },1000);
            };
        });
    }
    /**
     * isRefresh only chooses which indicator to finish and whether an empty reply clears old rows.
     * search is sent as null, and page number and size travel as strings. A new Retrofit instance
     * is built per call over the shared OrderNetwork.client.
     */
    private void requestOrderSendDetail(final boolean isRefresh, String userFlag, String search, String pageNo, String pageSize) {
        // When offline, both indicators are stopped and a toast is shown; the rows and the adapter
        // are left untouched.
        if (!NetWork.checkNetWork(getActivity())) {
            mPtrClassicFrameLayout.refreshComplete();
            if (mPtrClassicFrameLayout.isLoadingMore()) {
                mPtrClassicFrameLayout.loadMoreComplete(true);
            }
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<SearchOrderBeanResult> call = orderNetwork.pageQueryMySendAndReceive(OrderManager.setPageQueryMySendAndReceiveData(userFlag, search, pageNo, pageSize));
            call.enqueue(new Callback<SearchOrderBeanResult>() {
                @Override
                public void onResponse(Call<SearchOrderBeanResult> call, Response<SearchOrderBeanResult> response) {
                    try {
                        // A failed body whose message contains the not-logged-in text sends the
                        // user to the login screen and finishes the host activity. The adapter is
                        // not updated on this path.
                        if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            getActivity().finish();
                        } else {
                            // The listing itself is judged by getResultStatus equal to "success",
                            // not by isSuccess, which is only used for the login check above.
                            if (response.body().getResultStatus().equals("success")) {
                                // If a refresh comes back empty, any rows already in the list are
                                // dropped; an empty later page keeps them. Load-more is turned off.
                                if (response.body().getPage().getResult() == null || response.body().getPage().getResult().size() == 0) {
                                    if (isRefresh && resultBean != null && resultBean.size() > 0) {
                                        resultBean.clear();
                                    }
                                    mPtrClassicFrameLayout.refreshComplete();
                                    if (mPtrClassicFrameLayout.isLoadingMore())
                                        mPtrClassicFrameLayout.loadMoreComplete(true);
                                    mPtrClassicFrameLayout.setLoadMoreEnable(false);
                                } else {
                                    if (response.body().getPage().getResult() != null) {
                                        resultBean.addAll(response.body().getPage().getResult());
                                    }
                                    // hasNext decides whether load-more stays enabled. Both inner
                                    // branches differ only in which indicator they finish. With 23
                                    // rows at ten per page, pages 1 and 2 keep load-more on, and
                                    // page 3 adds 3 rows and turns it off.
                                    if(response.body().getPage().isHasNext()){
                                        if (isRefresh) {
                                            mPtrClassicFrameLayout.refreshComplete();
                                            mPtrClassicFrameLayout.setLoadMoreEnable(true);
                                        } else {
                                            if (mPtrClassicFrameLayout.isLoadingMore()) {
                                                mPtrClassicFrameLayout.loadMoreComplete(true);
                                            }

                                            mPtrClassicFrameLayout.setLoadMoreEnable(true);
                                        }
                                    }else{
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
                                // A non-success status stops both indicators, turns off load-more
                                // and shows the server's message. Rows already loaded stay.
                                mPtrClassicFrameLayout.refreshComplete();
                                if (mPtrClassicFrameLayout.isLoadingMore())
                                    mPtrClassicFrameLayout.loadMoreComplete(true);
                                mPtrClassicFrameLayout.setLoadMoreEnable(false);
                                showShortToast(response.body().getMessage());
                            }
                            // Reached on every non-login path, including the empty and non-success
                            // cases. A list cleared beforehand is therefore pushed to the adapter
                            // here and the empty view shows.
                            mServeSendOrderAdapter.setData(resultBean);
                        }
                    } catch (Exception e) {
                        // Any exception above lands here, for example a NullPointerException when
                        // Retrofit gives a null body for a non-2xx reply or the page is null.
                        // Paging stops and a busy toast is shown.
                        e.printStackTrace();
                        mPtrClassicFrameLayout.refreshComplete();
                        if (mPtrClassicFrameLayout.isLoadingMore())
                            mPtrClassicFrameLayout.loadMoreComplete(true);
                        mPtrClassicFrameLayout.setLoadMoreEnable(false);
                        showShortToast("网络繁忙");
                    }
                }
                @Override
                public void onFailure(Call<SearchOrderBeanResult> call, Throwable t) {
                    // Transport failure: the indicators stop and load-more is turned off.
                    // resultBean and the adapter are not changed.
                    mPtrClassicFrameLayout.refreshComplete();
                    if (mPtrClassicFrameLayout.isLoadingMore())
                        mPtrClassicFrameLayout.loadMoreComplete(true);
                    mPtrClassicFrameLayout.setLoadMoreEnable(false);
                    showShortToast("网络繁忙");
                }
            });
        }
    }

    /**
     * Cancels the order through the cancel endpoint, guarded by the same connectivity check as the
     * listing.
     */
    private void requestCancelOrder(String orderId) {
        if (!NetWork.checkNetWork(getActivity())) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<CancleBeanResult> call = orderNetwork.cancle(OrderManager.setCancleData(orderId));
            call.enqueue(new Callback<CancleBeanResult>() {
                @Override
                public void onResponse(Call<CancleBeanResult> call, Response<CancleBeanResult> response) {
                    dismissCircleProgressDialog();
                    // On any HTTP response it reloads as a refresh using mPageNo, which the
                    // confirm dialog had already reset to 1. It then toasts the server message, or
                    // a busy text when the body is null.
                    requestOrderSendDetail(true, "send", null, String.valueOf(mPageNo), "10");
                    showShortToast(response.body() != null ? response.body().getMessage() : "网络繁忙");
                }
                @Override
                public void onFailure(Call<CancleBeanResult> call, Throwable t) {
                    // Transport failure only closes the progress dialog; no toast and no reload.
                    dismissCircleProgressDialog();
                }
            });
        }
    }

    /**
     * Deletes the order through the destroy endpoint; it is reached only from the delete
     * confirmation.
     */
    private void requestCancleOrder(String orderId) {
        if (!NetWork.checkNetWork(getActivity())) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<DestroyBeanRessult> call = orderNetwork.destroy(OrderManager.setDestroyData(orderId));
            call.enqueue(new Callback<DestroyBeanRessult>() {
                @Override
                public void onResponse(Call<DestroyBeanRessult> call, Response<DestroyBeanRessult> response) {
                    dismissCircleProgressDialog();
                    requestOrderSendDetail(true, "send", null, String.valueOf(mPageNo), "10");
                    // This notifies the adapter straight away, before the reload enqueued just
                    // above has answered.
                    mServeSendOrderAdapter.notifyDataSetChanged();
                    showShortToast(response.body() != null ? response.body().getMessage() : "网络繁忙");
                }
                @Override
                public void onFailure(Call<DestroyBeanRessult> call, Throwable t) {
                    dismissCircleProgressDialog();
                }
            });
        }
    }

    /**
     * Confirms receipt of the order; the reply toast depends on isSuccess and is independent of
     * the reload.
     */
    private void requestSuccesOrder(String orderId) {
        if (!NetWork.checkNetWork(getActivity())) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<ConfirmReceiptOrderBeanResult> call = orderNetwork.confirmReceiptOrder(OrderManager.setConfirmReceiptOrderData(orderId));
            call.enqueue(new Callback<ConfirmReceiptOrderBeanResult>() {
                @Override
                public void onResponse(Call<ConfirmReceiptOrderBeanResult> call, Response<ConfirmReceiptOrderBeanResult> response) {
                    // Here clearListViewData already ran when the user chose yes in the confirm
                    // dialog, before the request was sent.
                    requestOrderSendDetail(true, "send", null, String.valueOf(mPageNo), "10");
                    showShortToast(response.body() != null && response.body().isSuccess() ? "收货成功" : "确认收货失败");
                    // The progress dialog is closed only after the reload is enqueued and the
                    // toast is shown.
                    dismissCircleProgressDialog();
                }
                @Override
                public void onFailure(Call<ConfirmReceiptOrderBeanResult> call, Throwable t) {
                    dismissCircleProgressDialog();
                }
            });
        }
    }

    /**
     * Opens the remarks editor. "send" matches the userFlag used for this fragment's listing.
     */
    private void requestAmendOrder(String orderId) {
        Intent intent = new Intent(getActivity(), ChangeRemarksActivity.class);
        Bundle rebundle = new Bundle();
        rebundle.putString("orderid", orderId);
        rebundle.putString("orderflags", "send");
        intent.putExtras(rebundle);
        startActivity(intent);
    }

    /**
     * Starts the setup screen for a new order based on this one, passing only its id.
     */
    private void requestSetUpOrder(String orderId) {
        Intent intent_head_s = new Intent(getActivity(), SetUpActivity.class);
        Bundle bundle_s = new Bundle();
        bundle_s.putString("orderid", orderId);
        intent_head_s.putExtras(bundle_s);
        startActivity(intent_head_s);
    }
    /**
     * Starts the re-setup screen for this order, passing only its id.
     */
    private void requestReSetUpOrder(String orderId) {
        Intent intent_head_s = new Intent(getActivity(), ReSetUpActivity.class);
        Bundle bundle_s = new Bundle();
        bundle_s.putString("orderid", orderId);
        intent_head_s.putExtras(bundle_s);
        startActivity(intent_head_s);
    }

    /**
     * flag is true for the call option and false for the text-message option. Both send the same
     * reminder request.
     */
    private void requestReminderOrder(String orderId, final boolean flag) {
        if (!NetWork.checkNetWork(getActivity())) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<ReminderBeanResult> call = orderNetwork.reminder(OrderManager.setReminderData(orderId));
            call.enqueue(new Callback<ReminderBeanResult>() {
                @Override
                public void onResponse(Call<ReminderBeanResult> call, Response<ReminderBeanResult> response) {
                    dismissCircleProgressDialog();
                    // The reload is enqueued before the reply is checked, so the list refreshes
                    // whether or not the reminder succeeded.
                    requestOrderSendDetail(true, "send", null, String.valueOf(mPageNo), "10");
                    if (response.body() != null && response.body().getResultStatus().equals("success")) {
                        showLongToast("催单成功");
                        // The number is dialled only for the call option and only when it is 11
                        // digits: a leading 1, a second digit from 3 to 8, then nine more digits.
                        // Any other value skips the call quietly.
                        if (flag && Pattern.matches("^1[3-8][0-9]{9}$", response.body().getPosterTelephone())) {
                            AppUtils.callPhoneNumber(getActivity(), response.body().getPosterTelephone());
                        }
                    } else {
                        // A failure status shows the server message, and a null body shows the
                        // busy text.
                        showLongToast(response.body() != null ? response.body().getMessage() : "网络繁忙");
                    }
                }

                @Override
                public void onFailure(Call<ReminderBeanResult> call, Throwable t) {
                    dismissCircleProgressDialog();
                }
            });
        }
    }

    private void requestRepublishOrder(String orderId) {
        showCircleProgressDialog();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        Call<RepublishBeanResult> call = orderNetwork.republish(OrderManager.setRepublishData(orderId));
        call.enqueue(new Callback<RepublishBeanResult>() {
            @Override
            public void onResponse(Call<RepublishBeanResult> call, Response<RepublishBeanResult> response) {
                dismissCircleProgressDialog();
                requestOrderSendDetail(true, "send", null, String.valueOf(mPageNo), "10");
                showShortToast(response.body() != null ? response.body().getMessage() : "网络繁忙");
            }
            @Override
            public void onFailure(Call<RepublishBeanResult> call, Throwable t) {
                dismissCircleProgressDialog();
            }
        });
    }

    /**
     * Fetches the full order by id and opens the payment screen with the whole reply as a
     * Serializable extra under "evalute".
     */
    private void requestOrderId(String orderId) {
        if (!NetWork.checkNetWork(getActivity())) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<ByIdBeanResult> call = orderNetwork.byId(OrderManager.setByIdData(orderId));
            call.enqueue(new Callback<ByIdBeanResult>() {
                @Override
                public void onResponse(Call<ByIdBeanResult> call, Response<ByIdBeanResult> response) {
                    dismissCircleProgressDialog();
                    // The list reload is enqueued first, so it happens whether the fetch succeeded
                    // or not.
                    requestOrderSendDetail(true, "send", null, String.valueOf(mPageNo), "10");
                    try {
                        if (response.body().getResultStatus().equals("success")) {
                            ByIdBeanResult item = response.body();
                            Bundle bundle = new Bundle();
                            Intent intent_head = new Intent(getActivity(), OrderPayActivity.class);
                            bundle.putSerializable("evalute", item);
                            intent_head.putExtras(bundle);
                            startActivity(intent_head);
                        } else {
                            // A non-success status shows the server message; a null body throws
                            // and is caught below with the busy toast.
                            showShortToast(response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }
                }

                @Override
                public void onFailure(Call<ByIdBeanResult> call, Throwable t) {
                    // Unlike the other actions, a transport failure here also shows the busy
                    // toast.
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            });
        }
    }
    /**
     * 接收类型为“CART_BROADCAST”的广播  刷新数据列表
     */
    LocalBroadcastManager broadcastManager;
    /**
     * Matches only the single refresh action added in onActivityCreated.
     */
    IntentFilter intentFilter;
    /**
     * Receiver registered with the local broadcast manager; it is kept so it can be unregistered.
     */
    BroadcastReceiver mReceiver;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The local broadcast manager only delivers intents sent through it within this app's
        // process.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());

        //新建一个BroadcastManager的广播接收者对象
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // onActivityCreated can run more than once on the same fragment instance. Dropping the old
        // receiver first keeps only one registered, so a broadcast does not trigger two reloads.
        if (mReceiver != null) {
            broadcastManager.unregisterReceiver(mReceiver);
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Each broadcast restarts paging from page one and reloads the list as a refresh.
                clearListViewData();
                requestOrderSendDetail(true, "send", null, String.valueOf(mPageNo), "10");
                Log.d("gj", "==================我的订单收到刷新广播");
            }
        };
        //BroadcastManager注册BroadcastReceiver
        broadcastManager.registerReceiver(mReceiver, intentFilter);

    }

    /**
     * 取消广播注册接收者
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onActivityCreated. This relies on broadcastManager
        // having been set there before the fragment is destroyed.
        broadcastManager.unregisterReceiver(mReceiver);
    }
}
