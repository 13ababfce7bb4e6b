/*
 * Shows a paged, pull-to-refresh list of orders a courier can take, and moves one chosen order
 * through a distance lookup and a confirmation to either a direct take request or a card payment.
 * Pull-down, the search button and a successful take all reset to page 1 and call
 * requestiCanOrder, which appends each returned page to resultBean and hands it to
 * ServeGetAdapter; load-more adds later pages with the stored keyword. When the adapter reports an
 * order through icanOrder, the fragment stores that order's fields, and a driving-route search
 * then supplies the distance that the dialog and requestOrder use. For card orders, getUPPayTn
 * fetches a transaction number, and mUpHandler passes it with the stored fields to the host
 * activity before starting the payment SDK. A local broadcast and a preference check on resume can
 * empty the list.
 */
package com.lornero.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.unionpay.UPPayAssistEx;
import com.lornero.R;
import com.lornero.adapter.ServeGetAdapter;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.CanOrderBeanResult;
import com.lornero.bean.order.PageQueryIcanOrdersBeanResult;
import com.lornero.bean.pay.UnitypaySendTnBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.PayNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.manager.PayManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.ui.ApplyForCourierActivity;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.OrderDetailNewActivity;
import com.lornero.ui.WeikyMain2Activity;
import com.lornero.utils.AppUtils;
import com.lornero.utils.Globals;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.util.BaiduSearchUtils;
import com.lornero.widget.CleanableEditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *  开工状态下，可接单的 fragment实例
 *
 */

public class ServeGetFragment extends BaseFragment {


    /**
     * Status passed to requestOrder on the path where isBankType is false; the other path goes
     * through getUPPayTn instead.
     */
    static final String NORMAL = "normal";

    /**
     * Kept across view recreations: onCreateView inflates it once, and after that it detaches and
     * returns the same view.
     */
    private View rootView;
    /**
     * Holds every loaded page. Refresh paths clear it before requesting page 1, load-more appends
     * to it, and the same list object is handed to the adapter each time.
     */
    private ArrayList<PageQueryIcanOrdersBeanResult.PageBean.ResultBean> resultBean = new ArrayList<>();
    private ListView listviewData;
    private TextView tvEmptyView;

    PtrClassicFrameLayout mPtrClassicFrameLayout;

    private CleanableEditText searchkeyWord;

    private ServeGetAdapter mServeGetAdapter;

    private LocalBroadcastManager broadcastManager;
    private IntentFilter intentFilter;
    private BroadcastReceiver mReceiver;


    /**
     * Reset to 1 before every first-page request and incremented just before each load-more
     * request.
     */
    private int mPageNo = 1;//加载更多需要的参数
    /**
     * Also null after a successful take, because requestOrder reloads page 1 with no keyword.
     */
    private String mSearch;//加载更多沿用的搜索关键字

    private Handler mHandler = new Handler();

    BaiduSearchUtils search = null;

    /**
     * orderIdNew through isSubmitUserId hold the order last reported by the adapter's icanOrder
     * callback. The route callback, the dialog buttons and mUpHandler all read them later, so a
     * second report that arrives before the route result replaces them.
     */
    String orderIdNew;
    String phoneNew;

    int mFrozenMoney;
    boolean isBankType;

    /**
     * Formatted route distance of the current order, set in onGetDrivingRouteResult and later sent
     * to requestOrder and to the host activity.
     */
    String distance;
    int CertainAmount = 100;

    String isSendTelephone = null;
    String isReciTelephone = null;
    /**
     * Set to the payment transaction number just before mUpHandler is triggered, so sendFlowNumber
     * receives the same value that startPay uses.
     */
    String isFlowerNumber = null;
    long isSubmitUserId = 0;

    /**
     * Taken from orders.isPoster of the latest non-empty order page. It stays false until such a
     * page arrives, and it chooses which dialog the route result shows.
     */
    boolean flags;

    MediaPlayer mediaPlayer = null;


    /**
     * 搜索功能的控件
     */
    @Bind(R.id.btnSearch)
    Button btnSearch;
    /**
     * Like btnSearch, filled by ServeGetFragment$$ViewBinder when onViewCreated calls
     * ButterKnife.bind, and null before that.
     */
    @Bind(R.id.layoutSearch)
    LinearLayout layoutSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so a cached rootView is first removed from the
        // container it was attached to last time. Inflating with a null root means the layout's
        // root layout params are not resolved against container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_serve_get, null);
        }

        return rootView;
    }

    /**
     * Wires up the list, search and route callbacks. ButterKnife.bind comes first because the
     * search listener below dereferences btnSearch.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        listviewData = (ListView) view.findViewById(R.id.listviewOrderData);
        tvEmptyView = (TextView) view.findViewById(R.id.tvEmptyView);

        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pf_list_view_server);
        searchkeyWord = (CleanableEditText) view.findViewById(R.id.searchkeyWord);




        /**
         * 搜索按钮点击事件-----------
         */

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //收起键盘
                AppUtils.setkeyboardhide(getActivity());

                if (resultBean != null) {
                    resultBean.clear();
                }
                // Clearing the list and resetting the page makes the response replace the old rows
                // instead of extending them.
                mPageNo = 1;
                // A search request keeps the keyword for its later pages, but pull-to-refresh sends
                // a null search, so a refresh drops the keyword.
                requestiCanOrder(true, searchkeyWord.getText().toString().trim(), String.valueOf(mPageNo), "10");

            }
        });



        //适配器
        mServeGetAdapter = new ServeGetAdapter(getActivity());
        listviewData.setAdapter(mServeGetAdapter);
        //添加ListView的EmptyView
        listviewData.setEmptyView(tvEmptyView);

        // The position indexes the adapter's current data, and only that row's order id is passed
        // to the detail screen.
        listviewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                bundle.putString("detail_order_id_poster_get", ((PageQueryIcanOrdersBeanResult.PageBean.ResultBean) mServeGetAdapter.getItem(position)).getId());
                Intent intent = new Intent(getActivity(), OrderDetailNewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Only stores the reported order's values. Nothing else happens until the route search
        // reports back, and when either coordinate is null no search starts, so no dialog appears.
        mServeGetAdapter.setOnOrderItemClickListener(new ServeGetAdapter.OnOrderItemClickListener() {
            @Override
            public void icanOrder(String orderId, String phone, Double Latitude, Double Longitude, int frozenMoney, boolean isBank, String sendTelephone, String reciTelephone, long submitUserId) {
                orderIdNew = orderId;
                phoneNew = phone;
                mFrozenMoney = frozenMoney;

                isBankType = isBank;
                isSendTelephone = sendTelephone;
                isReciTelephone = reciTelephone;
                isSubmitUserId = submitUserId;

                if (Latitude != null && Longitude != null) {
                    // Both points are passed longitude first to match the parameter order of
                    // searchDistanceForBaiduAPI, which swaps them into LatLng's latitude-first
                    // order.
                    searchDistanceForBaiduAPI(Globals.LONGITUDE, Globals.LATITUDE, Longitude, Latitude);
                }

            }
        });


        /**
         *  搜索距离........
         * */
        search = new BaiduSearchUtils(getActivity());
        // Only the driving callback does anything; the walking, transit and biking callbacks are
        // empty.
        search.setOnMyGetRoutePlanResultListener(new BaiduSearchUtils.OnMyGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // Blocks taking one's own order. The sender phone, the receiver phone and the
                // submitter id are compared with the account and id stored in preferences, and a
                // match on any of them shows the toast in the else branch instead.
                if (!isSendTelephone.equals(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", null)) && !isReciTelephone.equals(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", null)) && isSubmitUserId != PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0)) {
                    // Only the first route line is used. Its distance is divided by 1000 and
                    // passed through AppUtils.formateRate, and the resulting string becomes the
                    // distance sent with the order.
                    distance = (AppUtils.formateRate(String.valueOf((drivingRouteResult.getRouteLines().get(0).getDistance() / 1000))));
                    if (distance != null) {
                        // When flags is true, the latest page said this user may take orders and
                        // the confirm dialog appears; otherwise the user is offered the courier
                        // application screen.
                        if (flags) {
                            new android.app.AlertDialog.Builder(getActivity())
                                    .setTitle("接单")
                                    .setMessage("您是否确认接单？")
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Card-type orders first request a payment transaction
                                            // number for mFrozenMoney, with transaction type 02,
                                            // subtype 01 and pay type ordinary; other orders are
                                            // taken directly.
                                            if (isBankType) {
                                                getUPPayTn(String.valueOf(mFrozenMoney), "02", "01", orderIdNew, "ordinary", null);
                                            } else {
                                                requestOrder(NORMAL, orderIdNew, phoneNew, distance);
                                            }

                                        }
                                    })
                                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .show();
                        } else {
                            new android.app.AlertDialog.Builder(getActivity())
                                    .setTitle("申请快运员")
                                    .setMessage("现在去申请快运员")
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            goToActivity(ApplyForCourierActivity.class);
                                        }
                                    })
                                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .show();
                        }

                    }
                } else {
                    showShortToast("用户无法接自己订单");
                }
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /*
        * 动态注册广播
         */
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("key_workstaus_i_can_order_refush");
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Clears the list in place only when rows are shown and hands it back to the
                // adapter, so later pages start from empty.
                if (mServeGetAdapter != null && mServeGetAdapter.getCount() != 0) {
                    resultBean.clear();

                    mServeGetAdapter.setData(resultBean);
                }
            }
        };
        // 注册自定义动作（intent-filter action），以实现自定义广播
        broadcastManager.registerReceiver(mReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        /**
         * 取消广播
         */
        broadcastManager.unregisterReceiver(mReceiver);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Called from every onResume, so each resume triggers an automatic refresh and reinstalls both
     * listeners. autoRefresh is posted 150 ms later, and the refresh handler waits another 1000
     * ms, so the page-1 request goes out about 1.15 s after resume.
     */
    private void initSwipeLvData() {
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);

        //下拉刷新
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新
                        mPageNo = 1;
                        if (resultBean != null) {
                            resultBean.clear();
                        }

                        requestiCanOrder(true, null, String.valueOf(mPageNo), "10");
                    }
                }, 1000);
            }

        });

        // 设置上拉加载更多
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more reuses mSearch, so after a search the following pages match the same
                // keyword.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载更多
                        mPageNo++;

                        requestiCanOrder(false, mSearch, String.valueOf(mPageNo), "10");
                    }
                }, 1000);
            }
        });
    }


    // 每5秒重新发送一次轮询消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Each message 100 posts the next one 5000 ms later, which keeps a chain running until
            // onPause removes the pending message.
            switch (msg.what) {
                case 100:
                    handler.sendEmptyMessageDelayed(100, 5000);

                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();

        // Removing a pending 100 first keeps repeated resumes from running two chains. The first
        // message of the new chain follows 2000 ms later.
        if (handler.hasMessages(100)) {
            handler.removeMessages(100);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessageDelayed(100, 2000);
            }
        });


        initSwipeLvData();


        //当前不是工作状态的话清空数据
        if(PreferenceUtils.getPrefBoolean(MyApplication.getInStance(), "isPoster", false)){
            // The preferences default to false and 0, so a user with no stored isPoster keeps the
            // list; only a stored isPoster true together with switch 0 empties it.
            if(PreferenceUtils.getPrefInt(MyApplication.getInStance(), "switch", 0)==0){
                if (mServeGetAdapter != null) {
                    resultBean.clear();
                    mServeGetAdapter.setData(resultBean);
                }
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host activity to UpPayLogCallBackValue, so a host that does not implement the
        // interface fails here with ClassCastException when the fragment attaches.
        upPayLogCallBackValue = (UpPayLogCallBackValue) getActivity();
    }

    /**
     * 声音控制器
     */
    private void setInsertNewOrderNoteMusic() {

        // The player is created on the first call only; later calls start the same player.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.wky_insert_order_note_music);
        }

        mediaPlayer.start();
    }


    /**
     * 获取可接单列表
     */
    private void requestiCanOrder(final boolean isRefresh, String search, String pageNo, String pageSize) {
        // Only a first-page request replaces the stored keyword. Load-more calls pass mSearch back
        // in, so it stays unchanged.
        if (isRefresh) {
            mSearch = search;
        }
        // When offline, no request is sent and both pull indicators are stopped at once, so no
        // spinner keeps running.
        if (!NetWork.checkNetWork(getActivity())) {
            mPtrClassicFrameLayout.refreshComplete();
            if (mPtrClassicFrameLayout.isLoadingMore()) {
                mPtrClassicFrameLayout.loadMoreComplete(true);
            }
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            // A new Retrofit instance and service are built for every call, sharing
            // OrderNetwork.client and UrlAPI.BASE_URL.
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            // Coordinates are rounded to at most six decimals before sending, for example
            // 31.2304567 becomes 31.230457. DecimalFormat writes a point whatever the locale, so
            // Double.valueOf can read it back.
            Call<PageQueryIcanOrdersBeanResult> call = orderNetwork.pageQueryIcanOrders(OrderManager.setPageQueryIcanOrdersData(search, Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(Globals.LATITUDE)), Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(Globals.LONGITUDE)), pageNo, pageSize));

            // The callback adds rows to resultBean and then calls setData, except on the
            // logged-out path and when an exception is caught.
            call.enqueue(new Callback<PageQueryIcanOrdersBeanResult>() {
                @Override
                public void onResponse(Call<PageQueryIcanOrdersBeanResult> call, Response<PageQueryIcanOrdersBeanResult> response) {

                    // Any exception inside, including a null body from a non-2xx response, falls
                    // through to the catch. The catch stops both indicators and disables
                    // load-more.
                    try {
                        // A not-logged-in message sends the user to the login screen and finishes
                        // the host activity without touching the list.
                        if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            getActivity().finish();
                        } else {
                            if (response.body().getResultStatus().equals("success")) {
                                // A non-empty page is appended after the earlier pages; for
                                // example, page 2 of size 10 grows a 10-row list to 20 rows.
                                if (response.body().getPage().getResult() != null && response.body().getPage().getResult().size() != 0) {

                                    resultBean.addAll(response.body().getPage().getResult());
                                    // flags is refreshed from this response's orders part and used
                                    // by the next route result.
                                    flags = response.body().getOrders().isPoster();// 快运员资格

                                    //================================
                                    if (response.body().getPage().isHasNext()) {
                                        if (isRefresh) {
                                            mPtrClassicFrameLayout.refreshComplete();
                                            // 处理加载更多
                                            mPtrClassicFrameLayout.setLoadMoreEnable(true);
                                        } else {
                                            // 处理加载更多
                                            if (mPtrClassicFrameLayout.isLoadingMore()) {
                                                // 加载更多需要调用，关闭加载更多
                                                mPtrClassicFrameLayout.loadMoreComplete(true);
                                            }
                                            // 处理加载更多
                                            mPtrClassicFrameLayout.setLoadMoreEnable(true);
                                        }
                                    } else {
                                        if (isRefresh) {
                                            mPtrClassicFrameLayout.refreshComplete();
                                            // 处理加载更多
                                            mPtrClassicFrameLayout.setLoadMoreEnable(false);
                                        } else {
                                            // 处理加载更多
                                            if (mPtrClassicFrameLayout.isLoadingMore()) {
                                                // 加载更多需要调用，关闭加载更多
                                                mPtrClassicFrameLayout.loadMoreComplete(true);
                                            }
                                            // 处理加载更多
                                            mPtrClassicFrameLayout.setLoadMoreEnable(false);
                                        }
                                    }

                                } else {
                                    // An empty page ends paging: both indicators stop and
                                    // load-more is disabled, while earlier rows stay in place.
                                    mPtrClassicFrameLayout.refreshComplete();
                                    if (mPtrClassicFrameLayout.isLoadingMore()) {
                                        // 加载更多需要调用，关闭加载更多
                                        mPtrClassicFrameLayout.loadMoreComplete(true);
                                    }
                                    // 处理加载更多
                                    mPtrClassicFrameLayout.setLoadMoreEnable(false);
                                }
                            } else {
                                //如果切换到下班工作状态，清空上一次的数据
                                if (response.body().getMessage().contains("请切换到上班状态")) {
                                    resultBean.clear();
                                }
                                // Other failure messages leave the existing rows. Every message
                                // except the no-more-data text is shown to the user.
                                if (!response.body().getMessage().equals("没有更多数据了")) {
                                    showShortToast(response.body().getMessage());
                                }
                                // 刷新失败或加载更多失败
                                mPtrClassicFrameLayout.refreshComplete();
                                if (mPtrClassicFrameLayout.isLoadingMore()) {
                                    // 加载更多需要调用，关闭加载更多
                                    mPtrClassicFrameLayout.loadMoreComplete(true);
                                }
                                // 处理加载更多
                                mPtrClassicFrameLayout.setLoadMoreEnable(false);
                            }

                            // Reached after both success and failure statuses, so the adapter
                            // always receives the current list, even one that was just cleared.
                            mServeGetAdapter.setData(resultBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 刷新失败或加载更多失败
                        mPtrClassicFrameLayout.refreshComplete();
                        if (mPtrClassicFrameLayout.isLoadingMore()) {
                            // 加载更多需要调用，关闭加载更多
                            mPtrClassicFrameLayout.loadMoreComplete(true);
                        }
                        // 处理加载更多
                        mPtrClassicFrameLayout.setLoadMoreEnable(false);
                    }


                }

                // Transport failures stop both indicators and disable load-more, leaving rows
                // already loaded in place.
                @Override
                public void onFailure(Call<PageQueryIcanOrdersBeanResult> call, Throwable t) {

                    t.printStackTrace();
                    // 刷新失败或加载更多失败
                    mPtrClassicFrameLayout.refreshComplete();
                    if (mPtrClassicFrameLayout.isLoadingMore()) {
                        // 加载更多需要调用，关闭加载更多
                        mPtrClassicFrameLayout.loadMoreComplete(true);
                    }
                    // 处理加载更多
                    mPtrClassicFrameLayout.setLoadMoreEnable(false);

                    showShortToast("网络繁忙");
                }
            });
        }
    }

    /**
     * 接单
     */
    private void requestOrder(String stu, String id, final String phone, String distance) {
        // When offline, nothing is sent and no progress dialog opens.
        if (!NetWork.checkNetWork(getActivity())) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            final String phonenew = phone;

            // This progress dialog is closed first thing in both onResponse and onFailure.
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            // The distance string is parsed with Float.parseFloat, so "3.5" becomes 3.5f.
            // Coordinates are rounded to six decimals as in requestiCanOrder.
            Call<CanOrderBeanResult> call = orderNetwork.iCanOrder(OrderManager.setICanOrderData(id, stu, Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(Globals.LATITUDE)), Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(Globals.LONGITUDE)), Float.parseFloat(distance), null));

            call.enqueue(new Callback<CanOrderBeanResult>() {
                @Override
                public void onResponse(Call<CanOrderBeanResult> call, Response<CanOrderBeanResult> response) {

                    dismissCircleProgressDialog();
                    try {
                        // A successful take rebuilds the list from page 1 with no keyword, then
                        // opens WeikyMain2Activity with the phone and a comfigorder marker.
                        if (response.body().getResultStatus().equals("success")) {


                            if (resultBean != null) {
                                resultBean.clear();
                            }
                            mPageNo = 1;
                            requestiCanOrder(true, null, String.valueOf(mPageNo), "10");

                            Intent intent = new Intent();
                            intent.setClass(getActivity(), WeikyMain2Activity.class);
                            intent.putExtra("comfigphone", phonenew);
                            intent.putExtra("comfigorder", "comfigorder");
                            startActivity(intent);

                        } else {
                            showShortToast(response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("网络异常");
                    }

                }

                @Override
                public void onFailure(Call<CanOrderBeanResult> call, Throwable t) {
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络异常");
                }
            });
        }
    }

    /**
     *  调用百度api搜索接单距离
     * @param startLon
     * @param startLat
     * @param endLon
     * @param endLat
     */
    private void searchDistanceForBaiduAPI(Double startLon, Double startLat, Double endLon, Double endLat) {

        // LatLng takes latitude first, so the longitude-first parameters are swapped here. The
        // route result arrives later through the listener set in onViewCreated.
        search.SearchProcess(new LatLng(startLat, startLon), new LatLng(endLat, endLon), null, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the message-100 chain while paused; onResume starts a fresh one.
        if (handler.hasMessages(100)) {
            handler.removeMessages(100);
        }
    }

    /**
     * Set in onAttach to the host activity. mUpHandler calls it, so payment cannot start before
     * the fragment attaches.
     */
    private UpPayLogCallBackValue upPayLogCallBackValue;

    /**
     * Hands the host activity the phone, order id, distance and transaction number of the order
     * about to be paid, just before the payment SDK starts.
     */
    public interface UpPayLogCallBackValue {
        public void sendPhoneNew(String phone);

        public void sendOrderIdNew(String id);

        public void sendDistance(String distance);

        public void sendFlowNumber(String number);
    }

    /**
     * Receives the message posted by getUPPayTn and starts the payment from the host activity. The
     * host must be a WeikyMain2Activity, or the cast fails and the toast shows.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUpHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {

                // This is the same code that getUPPayTn puts in msg.what, and msg.obj carries the
                // transaction number.
                case 0x1f6:


                    try {

                        // The host receives the stored order fields first, so they are in place
                        // before startPay opens the payment screen.
                        upPayLogCallBackValue.sendPhoneNew(phoneNew);
                        upPayLogCallBackValue.sendOrderIdNew(orderIdNew);
                        upPayLogCallBackValue.sendDistance(distance);
                        upPayLogCallBackValue.sendFlowNumber(isFlowerNumber);


                        UPPayAssistEx.startPay(((WeikyMain2Activity) getActivity()), null, null, String.valueOf(msg.obj), "00");

                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }
                    break;
            }
        }
    };

    /**
     * 获取银联流水号tn，再通过银联的SDK进行交易
     *
     * @param totalMoney   交易金额
     * @param transType    交易类型
     * @param transSubType 交易子类型
     * @param orderId      订单的id
     * @param paywhere     支付类型，定金类型：ordinary
     * @param wkyCouponId  优惠券ID
     */
    private void getUPPayTn(String totalMoney, String transType, String transSubType, String orderId, String paywhere, String wkyCouponId) {

        // When offline, nothing is sent. Otherwise the PayNetwork request uses the same
        // OrderNetwork.client and base URL as the order calls.
        if (!NetWork.checkNetWork(getActivity())) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {

            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            PayNetwork payNetwork = retrofit.create(PayNetwork.class);
            Call<UnitypaySendTnBeanResult> call = payNetwork.unitypaySendTn(PayManager.setUnitypaySendTnData(totalMoney, transType, transSubType, null, orderId, paywhere, wkyCouponId));

            call.enqueue(new Callback<UnitypaySendTnBeanResult>() {
                @Override
                public void onResponse(Call<UnitypaySendTnBeanResult> call, Response<UnitypaySendTnBeanResult> response) {

                    dismissCircleProgressDialog();
                    try {
                        // A logged-out response goes to login, success stores the tn and posts it
                        // to mUpHandler, and any other status shows the server message.
                        if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            getActivity().finish();

                        } else if (response.body().getResultStatus().equals("success")) {

                            try {

                                // isFlowerNumber is set before the message is sent, so the handler
                                // forwards the same tn to the host activity.
                                isFlowerNumber = response.body().getTn();

                                android.os.Message msg = new android.os.Message();
                                msg.what = 0x1f6;
                                msg.obj = response.body().getTn();
                                mUpHandler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showShortToast("银联冻结失败");
                            }


                        } else {
                            showShortToast(response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }

                }

                @Override
                public void onFailure(Call<UnitypaySendTnBeanResult> call, Throwable t) {
                    // Failure closes the progress dialog and shows a long toast, leaving all
                    // stored order fields unchanged.
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                    showLongToast("网络繁忙");
                }
            });
        }
    }



}
