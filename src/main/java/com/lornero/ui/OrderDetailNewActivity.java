/*
 * Shows one order's details on a Baidu map screen. The launching intent's extra picks the order id
 * and the isSending and orderIsOver flags; resquestOrderDetail fetches the order through Retrofit,
 * and upData fills the views, the shared infos list and the map. infos holds the sender point, the
 * receiver point and a transport point at indexes 0, 1 and 2, and addInfosOverlay, the reverse
 * geocoder, the map-click handoff and the navigation dialog all read it by those indexes. upData
 * also starts follow-up work: a route search whose callback fills tvStart, and, for most entry
 * extras, a user lookup that caches chat contacts and avatars plus click handlers that dial phone
 * numbers or log in to the EMClient chat SDK and open ChatActivity. The lifecycle overrides
 * forward pause, resume and destroy to the MapView.
 */
package com.lornero.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.google.zxing.WriterException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.locationInfo.Infos;
import com.lornero.bean.navigation.AppInfo;
import com.lornero.bean.navigation.Location;
import com.lornero.bean.order.QueryOrdersDetailBeanResult;
import com.lornero.bean.user.PageQueryUsersByIdsBeanResult;
import com.lornero.db.LocalEaseUser;
import com.lornero.db.LocalEaseUserDao;
import com.lornero.easeSample.DemoHelper;
import com.lornero.easeSample.db.DemoDBManager;
import com.lornero.easeSample.ui.ChatActivity;
import com.lornero.net.OrderNetwork;
import com.lornero.net.UserNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.manager.UserManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.APPUtil;
import com.lornero.utils.AppUtils;
import com.lornero.utils.BitmapCode;
import com.lornero.utils.DateUtil;
import com.lornero.utils.FileUtils;
import com.lornero.utils.Globals;
import com.lornero.utils.MyLogger;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.util.BaiduSearchUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderDetailNewActivity extends BaseActivity implements View.OnClickListener {

    MyLogger logger = MyLogger.getLogger("ClientOrderDetailFragment");
    /**
     * Created in initPageView and used only by searchDistanceForBaiduAPIStart. Its driving-route
     * result is what fills tvStart.
     */
    BaiduSearchUtils searchStart = null;
    @Bind(R.id.bMapView)
    MapView mView;
    @Bind(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @Bind(R.id.tvCost)
    TextView tvCost;
    @Bind(R.id.tvStartAdreess)
    TextView tvStartAdreess;
    @Bind(R.id.tvEndAdaress)
    TextView tvEndAdaress;
    @Bind(R.id.tvMouth)
    TextView tvMouth;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.imgPhoneSend)
    ImageView imgPhoneSend;
    @Bind(R.id.imgPhoneRevice)
    ImageView imgPhoneRevice;
    @Bind(R.id.btnMore)
    Button btnMore;
    @Bind(R.id.imgCode)
    ImageView imgCode;
    @Bind(R.id.tvStart)
    TextView tvStart;
    @Bind(R.id.tvEnd)
    TextView tvEnd;
    @Bind(R.id.layoutOrderCode)
    RelativeLayout layoutOrderCode;
    @Bind(R.id.tvGoodsRemark)
    TextView tvGoodsRemark;
    @Bind(R.id.line_sendName)
    View line_sendName;
    @Bind(R.id.rl_sendName)
    View rl_sendName;
    @Bind(R.id.tvStartName)
    TextView tvStartName;
    @Bind(R.id.line_reviceName)
    View line_reviceName;
    @Bind(R.id.rl_reviceName)
    View rl_reviceName;
    @Bind(R.id.tvEndName)
    TextView tvEndName;
    @Bind(R.id.tvNameInfo)
    TextView tvNameInfo;
    @Bind(R.id.imgEaseImSend)
    ImageView imgEaseImSend;
    @Bind(R.id.imgEaseImRevice)
    ImageView imgEaseImRevice;
    @Bind(R.id.imgNavigation)
    ImageView imgNavigation;

    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.tvYun)
    TextView tvYun;
    @Bind(R.id.tvFa)
    TextView tvFa;



    /**
     * The order id taken from whichever intent extra matched. The btnMore handler parses it with
     * Long.parseLong, so it must be a decimal number string.
     */
    private String id;
    private boolean orderIsOver = false;//是否作业已结束

    /**
     * Only the detail_order_id_posting extra sets this to true. The navigation dialog uses it to
     * choose the receiver point (true) or the sender point (false) as the destination.
     */
    private boolean isSending = false;
    /**
     * Static, so every instance shares one list. upData clears it and adds exactly three points:
     * index 0 sender, 1 receiver, 2 transport. Other code reads those indexes, so their order must
     * not change.
     */
    public static ArrayList<Infos> infos = new ArrayList<Infos>();
    /**
     * Every created instance is added in initPageLayoutID and removed in onDestroy;
     * DemoRoutePlanListener scans it to avoid opening a second guide screen.
     */
    public static List<Activity> activityList = new LinkedList<Activity>();
    /**
     * Because this is final and true, upData always hides imgNavigation, even though it still
     * attaches the navigation click handler.
     */
    private final boolean isNotNavigation=true;

    /**
     * Not assigned anywhere in this class. When it is null or empty, the navigation dialog plans
     * the route through BaiduNaviManager; when it has entries, it hands the route to
     * APPUtil.startNative_Baidu instead.
     */
    private List<AppInfo> apps;
    /**
     * 发送地经纬度
     */
    private Double sendLatitude;
    private Double sendLongitude;
    /**
     * 收件地经纬度
     */
    private Double reciLatitude;
    private Double reciLongitude;

    @Override
    protected int initPageLayoutID() {
        // The Baidu map SDK must be initialised before a MapView is created. Doing it here, before
        // the layout id that holds the MapView is returned, keeps that order.
        SDKInitializer.initialize(getApplication());
        activityList.add(this);
        return R.layout.activity_order_detail_new;
    }

    /**
     * Holds the icon of the most recently added marker. addInfosOverlay clears the map only while
     * this is still null.
     */
    BitmapDescriptor truckIconBitmap;
    private BaiduMap baiduMap;
    /**
     * Name of the folder created under external storage by initDirs, and also passed to
     * BaiduNaviManager.init.
     */
    private static final String APP_FOLDER_NAME = "WeiKY";
    /**
     * Filled only by initDirs. initNavi passes it to the navigation engine, so initDirs has to run
     * before initNavi, or null is passed.
     */
    private String mSDCardPath = null;

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("订单详情");
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each extra that is present starts its own detail request, and every one of them passes
        // "poster" as the status. If several extras are present, the flags set by the last
        // matching block win, because the flags are set synchronously before any response arrives.
        // The detail_order_id_poster_new block leaves isSending unchanged.
        if (getIntent().hasExtra("detail_order_id_poster")) {
            isSending = false;
            orderIsOver = false;
            id = getIntent().getStringExtra("detail_order_id_poster");
            resquestOrderDetail(id, "poster");
        }

        if (getIntent().hasExtra("detail_order_id_posting")) {
            isSending = true;
            orderIsOver = false;
            id = getIntent().getStringExtra("detail_order_id_posting");
            resquestOrderDetail(id, "poster");
        }

        if (getIntent().hasExtra("detail_order_id_poster_new")) {
            orderIsOver = true;
            id = getIntent().getStringExtra("detail_order_id_poster_new");
            resquestOrderDetail(id, "poster");
        }

        if (getIntent().hasExtra("detail_order_id_poster_get")) {
            orderIsOver = false;
            id = getIntent().getStringExtra("detail_order_id_poster_get");
            resquestOrderDetail(id, "poster");
        }

        // The requests above are only enqueued at this point. Their responses are handled later,
        // and by then baiduMap and searchStart below, which upData relies on, are set.
        baiduMap = mView.getMap();
        searchStart = new BaiduSearchUtils(this);
        searchStart.setOnMyGetRoutePlanResultListener(new BaiduSearchUtils.OnMyGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

                // Turns the first route line's distance from metres into kilometres with at most
                // two decimals; for example, 12340 becomes "12.34km". This assumes the result has
                // at least one route line.
                tvStart.setText(new DecimalFormat("##.##").format(Float.valueOf(drivingRouteResult.getRouteLines().get(0).getDistance()) / 1000) + "km");
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        });

        initApps();

    }

    private void initApps() {
        if (!orderIsOver) {
        }
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    /**
     * 内部TTS播报状态回传handler
     */
    private Handler ttsHandler = new Handler() {
        // Created as a field of the activity, so it handles messages on the main thread. what 1
        // means TTS playback started and 2 means it ended; any other value is ignored. It is
        // passed to BaiduNaviManager.init.
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 1: {
                    showToastMsg("Handler : TTS play start");
                    break;
                }
                case 2: {
                    showToastMsg("Handler : TTS play end");
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 内部TTS播报状态回调接口
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
            showToastMsg("TTSPlayStateListener : TTS play end");
        }

        @Override
        public void playStart() {
            showToastMsg("TTSPlayStateListener : TTS play start");
        }
    };

    /**
     * 外部TTS播放回调，只记录日志
     */
    private BNOuterTTSPlayerCallback mTTSCallback = new BNOuterTTSPlayerCallback() {

        // Every method only logs under the tag test_TTS. playTTSText and getTTSState return 1
        // without doing any playback.
        @Override
        public void stopTTS() {
            Log.e("test_TTS", "stopTTS");
        }

        @Override
        public void resumeTTS() {
            Log.e("test_TTS", "resumeTTS");
        }

        @Override
        public void releaseTTSPlayer() {
            Log.e("test_TTS", "releaseTTSPlayer");
        }

        @Override
        public int playTTSText(String speech, int bPreempt) {
            Log.e("test_TTS", "playTTSText" + "_" + speech + "_" + bPreempt);

            return 1;
        }

        @Override
        public void phoneHangUp() {
            Log.e("test_TTS", "phoneHangUp");
        }

        @Override
        public void phoneCalling() {
            Log.e("test_TTS", "phoneCalling");
        }

        @Override
        public void pauseTTS() {
            Log.e("test_TTS", "pauseTTS");
        }

        @Override
        public void initTTSPlayer() {
            Log.e("test_TTS", "initTTSPlayer");
        }

        @Override
        public int getTTSState() {
            Log.e("test_TTS", "getTTSState");
            return 1;
        }
    };

    /**
     * Returns false when external storage is not mounted, because getSdcardDir returns null, or
     * when mkdir throws. It also stores the storage root in mSDCardPath for initNavi.
     */
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 展示toast
     *
     * @param msg
     */
    public void showToastMsg(final String msg) {
        // Can be called from any thread, because the toast is posted to the UI thread. The toast
        // appears only while BNOuterLogUtil's log switch is on, so with that switch off this call
        // has no visible effect.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BNOuterLogUtil.getLogSwitcher()) {
                    Toast.makeText(OrderDetailNewActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Written by the navigation auth callback and read later by the Runnable it posts to the UI
     * thread, which is why it is a field rather than a local.
     */
    String authinfo = null;

    private void initNavi() {

        // Starts the asynchronous navigation engine setup with the storage path and folder name,
        // the ttsHandler and the ttsPlayStateListener. On success, initSuccess applies
        // initSetting.
        BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                // A status of 0 means the key check passed; any other status makes the message
                // carry the text the SDK returned.
                if (0 == status) {
                    authinfo = "key校验成功!";
                } else {
                    authinfo = "key校验失败, " + msg;
                }
                OrderDetailNewActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (BNOuterLogUtil.getLogSwitcher()) {
                            Toast.makeText(OrderDetailNewActivity.this, authinfo, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            public void initSuccess() {
                if (BNOuterLogUtil.getLogSwitcher()) {
                    Toast.makeText(OrderDetailNewActivity.this, "百度导航引擎初始化成功", Toast.LENGTH_SHORT).show();
                }
                initSetting();
            }

            public void initStart() {
                if (BNOuterLogUtil.getLogSwitcher()) {
                    Toast.makeText(OrderDetailNewActivity.this, "百度导航引擎初始化开始", Toast.LENGTH_SHORT).show();
                }
            }

            public void initFailed() {
                if (BNOuterLogUtil.getLogSwitcher()) {
                    Toast.makeText(OrderDetailNewActivity.this, "百度导航引擎初始化失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, null /* 不要TTS 功能 */, ttsHandler, ttsPlayStateListener);


    }

    /**
     * Returns the external storage root only when the storage state is MEDIA_MOUNTED (compared
     * ignoring case), and null otherwise.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Called from the navigation engine's initSuccess callback, so these settings are applied only
     * after the engine is ready.
     */
    private void initSetting() {
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);
    }

    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        /**
         * The start node of the planned route. It is stored so that onJumpToNavigator can pass it
         * to the guide screen.
         */
        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // 导航页已打开时不再重复跳转
            for (Activity ac : activityList) {

                // The check matches on the class name suffix, so any activity in activityList
                // whose class name ends with BNDemoGuideActivity stops a new guide screen from
                // opening.
                if (ac.getClass().getName().endsWith("BNDemoGuideActivity")) {

                    return;
                }
            }
            Intent intent = new Intent(OrderDetailNewActivity.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            // The node travels under the ROUTE_PLAN_NODE key, so the guide screen has to read the
            // extra with that same key.
            bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);

        }

        @Override
        public void onRoutePlanFailed() {
            // Shows the same "too close to navigate" toast whatever caused the route planning to
            // fail.
            Toast.makeText(OrderDetailNewActivity.this, "距离太近，无法导航", Toast.LENGTH_SHORT).show();
        }

    }



    private void resquestOrderDetail(String id, String stu) {

        // With no network, the method only shows a toast: no progress dialog and no request.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            this.showCircleProgressDialog();

            // A new Retrofit instance is built for each call. It shares OrderNetwork.client and
            // UrlAPI.BASE_URL and parses JSON replies with Gson.
            Retrofit retrofit = new Retrofit
                    .Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();

            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<QueryOrdersDetailBeanResult> call = orderNetwork.queryOrdersDetial(OrderManager.setQueryOrdersDetialData(id, stu));
            call.enqueue(new retrofit2.Callback<QueryOrdersDetailBeanResult>() {
                @Override
                public void onResponse(Call<QueryOrdersDetailBeanResult> call, Response<QueryOrdersDetailBeanResult> response) {
                    // The progress dialog is dismissed first in both callbacks, so it closes
                    // whether the reply succeeds, fails or cannot be parsed.
                    OrderDetailNewActivity.this.dismissCircleProgressDialog();
                    try {
                        // A null body makes response.body() throw a NullPointerException here. The
                        // outer catch handles it and shows the busy toast. A failed reply whose
                        // message contains the not-logged-in text sends the user to LoginActivity
                        // and closes this screen.
                        if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            finish();
                        } else {
                            if (response.body().getResultStatus().equals("success")) {
                                try {
                                    // Exceptions thrown while filling the screen are only printed.
                                    // The screen can then stay partly filled with no toast shown.
                                    upData(response.body());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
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
                public void onFailure(Call<QueryOrdersDetailBeanResult> call, Throwable t) {
                    // Transport failures, such as a timeout or no connection, end up here and show
                    // the same busy toast as an unparseable reply.
                    OrderDetailNewActivity.this.dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            });
        }

    }

    /**
     * Runs on the reply of resquestOrderDetail. modelnew is a final copy of the model so that the
     * click handlers created below can read the order after this method returns.
     */
    private void upData(QueryOrdersDetailBeanResult model) {
        final QueryOrdersDetailBeanResult modelnew = model;
        sendLatitude = model.getOrders().getSendLatitude();
        sendLongitude = model.getOrders().getSendLongitude();
        reciLatitude = model.getOrders().getReciLatitude();
        reciLongitude = model.getOrders().getReciLongitude();

        // infos is refilled for every reply, so a second reply replaces the three points instead
        // of adding three more.
        if (infos != null) infos.clear();
        //发件点和收件点
        infos.add(new Infos(sendLatitude, sendLongitude));
        infos.add(new Infos(reciLatitude, reciLongitude));
        //一个运输点
        if (orderIsOver) {
            Random rd = new Random();
            // rd.nextInt(changes.length - 1) picks an index from 0 to 7. For example, index 2
            // gives -0.0011, so a receiver latitude of 31.2000 becomes 31.2011. The resulting
            // point is placed near the receiver as the transport point of a finished order. If a
            // receiver coordinate is null, unboxing throws, and the catch in onResponse absorbs
            // it.
            double nearbyLat = reciLatitude - changes[rd.nextInt(changes.length - 1)];
            double nearbyLon = reciLongitude - changes[rd.nextInt(changes.length - 1)];
            infos.add(new Infos(nearbyLat, nearbyLon));
        } else {
            // For orders that are not finished, the transport point is the device location held in
            // Globals.LATITUDE and Globals.LONGITUDE.
            infos.add(new Infos(Globals.LATITUDE, Globals.LONGITUDE));
        }
        current_address[0] = model.getOrders().getOrigin();
        current_address[1] = model.getOrders().getDestination();
        // Reverse-geocodes the transport point. When it succeeds, current_address[2] holds a place
        // name for the navigation start node.
        LatLng ll = new LatLng(infos.get(2).getLatitude(), infos.get(2).getLongitude());
        getGeoCoderAddressDetail(ll);
        addInfosOverlay(infos);

        if (sendLatitude != null && sendLongitude != null && reciLatitude != null && reciLongitude != null) {
            // Measures the route from the device location to the sender point; its callback fills
            // tvStart. Each coordinate is rounded to six decimals, for example 116.12345678
            // becomes 116.123457. Locale.US symbols keep the decimal point a '.', so
            // Double.valueOf can parse the text under any default locale. The arguments are passed
            // longitude first.
            searchDistanceForBaiduAPIStart(Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(Globals.LONGITUDE)), Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(Globals.LATITUDE)), Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(sendLongitude)), Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(sendLatitude)));
        }

        if (!TextUtils.isEmpty(model.getOrders().getQrCodeValue())) {
            layoutOrderCode.setVisibility(View.VISIBLE);
            // create2QR returns null on any encoding error, in which case setImageBitmap(null)
            // leaves imgCode empty.
            imgCode.setImageBitmap(create2QR(model.getOrders().getQrCodeValue()));
        } else {
            layoutOrderCode.setVisibility(View.GONE);
        }

        // Finished orders lose the first leg of the timeline: the first image, the time line, the
        // sender distance and tvFa are hidden, and img2 moves to the left edge.
        if (orderIsOver) {// 如果订单完成
            img1.setVisibility(View.GONE);//隐藏图片
            view1.setVisibility(View.GONE);//隐藏时间轴
            tvStart.setVisibility(View.GONE);//隐藏发件公里
            tvYun.setText("发");
            tvFa.setVisibility(View.GONE);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT in both directions. The 20 is a top margin
            // in pixels.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(-2, -2);
            p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            p.setMargins(0, 20, 0, 0);
            img2.setLayoutParams(p);
        }


        tvStartName.setText(model.getOrders().getSendName());
        tvEndName.setText(model.getOrders().getReciName());
        tvNameInfo.setText(model.getOrders().getName());
        tvOrderNumber.setText(model.getOrders().getId());
        tvCost.setText(String.format("%s元", model.getOrders().getPayMoney() + model.getOrders().getAddPrice()));
        tvStartAdreess.setText(model.getOrders().getOrigin());
        tvEndAdaress.setText(model.getOrders().getDestination());
        // The pickup time is split into a date part for tvMouth and a time-of-day part for tvTime
        // by the two DateUtil formatters.
        tvMouth.setText(DateUtil.getMouthNewStringDate(model.getOrders().getPickupTime()));
        tvTime.setText(DateUtil.getHourStringDate(model.getOrders().getPickupTime()));
        tvEnd.setText(String.valueOf(model.getOrders().getDistance()) + "km");

        // An empty or null remark shows the no_txt_message string instead.
        if (TextUtils.isEmpty(model.getOrders().getGoodsRemarks())) {
            tvGoodsRemark.setText(getResources().getString(R.string.no_txt_message));
        } else {
            tvGoodsRemark.setText(model.getOrders().getGoodsRemarks());
        }

        // For the detail_order_id_poster_get entry, the name rows and phone buttons are removed.
        // The chat icons are made INVISIBLE rather than GONE, so they keep their space in the
        // layout.
        if (getIntent().hasExtra("detail_order_id_poster_get")) {
            line_sendName.setVisibility(View.GONE);
            rl_sendName.setVisibility(View.GONE);
            line_reviceName.setVisibility(View.GONE);
            rl_reviceName.setVisibility(View.GONE);
            //调整样式
            imgPhoneSend.setVisibility(View.GONE);
            imgPhoneRevice.setVisibility(View.GONE);
            imgEaseImSend.setVisibility(View.INVISIBLE);
            imgEaseImRevice.setVisibility(View.INVISIBLE);
        } else {
            imgPhoneSend.setVisibility(View.VISIBLE);
            imgPhoneRevice.setVisibility(View.VISIBLE);
            // The handlers read the phone numbers from modelnew when clicked, so they dial the
            // numbers of the order that was loaded last.
            imgPhoneSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.callPhoneNumber(OrderDetailNewActivity.this, modelnew.getOrders().getSendTelephone());
                }
            });
            imgPhoneRevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.callPhoneNumber(OrderDetailNewActivity.this, modelnew.getOrders().getReciTelephone());
                }
            });
        }


        if (getIntent().hasExtra("detail_order_id_poster_get")) {


        } else {
            //partID---环信的唯一ID
            String twoUserIds = String.valueOf(modelnew.getOrders().getSubmitUserId()) + "," + String.valueOf(modelnew.getOrders().getReceiveUserId());
            // Looks up both parties in one call by joining their ids with a comma, for example
            // "12,34", and requests page 1 with page size 2.
            resquestPageQueryUsersByIds(twoUserIds, "1", "2");

            // A submit user id of 0 means there is no chat account, so the icon keeps its layout
            // visibility and gets no handler.
            if (modelnew.getOrders().getSubmitUserId() != 0) {

                imgEaseImSend.setVisibility(View.VISIBLE);
                imgEaseImSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chat login uses the credentials stored in preferences under
                        // ease_account and ease_pwd. requestEaseIMLogin rejects a missing account
                        // or password.
                        String account = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", null);
                        String pwd = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_pwd", null);
                        String sendAccount = String.valueOf(modelnew.getOrders().getSubmitUserId());
                        requestEaseIMLogin(account, pwd, sendAccount);
                    }
                });
            }

            if (modelnew.getOrders().getReceiveUserId() != 0) {

                imgEaseImRevice.setVisibility(View.VISIBLE);
                imgEaseImRevice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String account = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", null);
                        String pwd = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_pwd", null);
                        String reviceAccount = String.valueOf(modelnew.getOrders().getReceiveUserId());
                        requestEaseIMLogin(account, pwd, reviceAccount);
                    }
                });
            }
        }


        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Long.parseLong throws on a non-numeric id, so the order id has to be numeric for
                // this button to work.
                bundle.putLong("id", Long.parseLong(id));
                goToActivity(MoreRemarkaActivity.class, bundle);
            }

        });

        if (!orderIsOver) {
        }

        if (isNotNavigation) {
            imgNavigation.setVisibility(View.GONE);
        }
        // The handler is attached even though the icon is hidden above. It only runs if something
        // makes imgNavigation visible again.
        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final double lat;
                final double lng;
                String info;
                // The destination is the receiver point (index 1) when isSending is true and the
                // sender point (index 0) otherwise. The dialog text tells the user which one was
                // chosen.
                if (isSending) {
                    lat = infos.get(1).getLatitude();
                    lng = infos.get(1).getLongitude();
                    info = "是否开启到收件人的导航？";
                } else {
                    lat = infos.get(0).getLatitude();
                    lng = infos.get(0).getLongitude();
                    info = "是否开启到发件人的导航？";
                }

                new AlertDialog.Builder(OrderDetailNewActivity.this)
                        .setTitle("提示")
                        .setMessage(info)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // When apps is null or empty, navigation starts only if the
                                // BaiduNaviManager engine is already initialised; otherwise
                                // pressing OK does nothing.
                                if (apps == null || apps.size() == 0) {
                                    if (BaiduNaviManager.isNaviInited()) {


                                        BDLocation bdLocStart = new BDLocation();
                                        // changeLL converts the BD09 map coordinates to GCJ02,
                                        // which matches the coordinate type given to both route
                                        // nodes below.
                                        bdLocStart = changeLL(infos.get(2).getLongitude(), infos.get(2).getLatitude());

                                        BDLocation bdLocEnd = new BDLocation();
                                        bdLocEnd = changeLL(lng, lat);

                                        // The start node is named with the geocoded place name of
                                        // the transport point. That name is still empty if the
                                        // reverse geocode has not returned yet.
                                        BNRoutePlanNode sNode = new BNRoutePlanNode(bdLocStart.getLongitude(), bdLocStart.getLatitude(), current_address[2], null, BNRoutePlanNode.CoordinateType.GCJ02);
                                        // The end node is named with the destination address when
                                        // isSending is true, and with the origin address
                                        // otherwise, matching the chosen point.
                                        BNRoutePlanNode eNode = new BNRoutePlanNode(bdLocEnd.getLongitude(), bdLocEnd.getLatitude(), (isSending ? current_address[1] : current_address[0]), null, BNRoutePlanNode.CoordinateType.GCJ02);
                                        if (sNode != null && eNode != null) {
                                            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
                                            list.add(sNode);
                                            list.add(eNode);
                                            // Plans a route from the transport point to the chosen
                                            // point. The listener gets the start node so that
                                            // onJumpToNavigator can pass it to the guide screen.
                                            BaiduNaviManager.getInstance().launchNavigator(OrderDetailNewActivity.this, list, 1, true, new OrderDetailNewActivity.DemoRoutePlanListener(sNode));
                                        }
                                    }

                                } else {
                                    // Uses the raw BD09 coordinates of infos without conversion;
                                    // the "s" and "e" labels mark the start and end points.
                                    Location loc_now = new Location(infos.get(2).getLatitude(), infos.get(2).getLongitude(), "s");
                                    Location loc_end = new Location(lat, lng, "e");

                                    APPUtil.startNative_Baidu(OrderDetailNewActivity.this, loc_now, loc_end);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .show();


            }
        });


    }


    /**
     * Each call creates a new GeoCoder. The result is written to current_address[2] only when
     * there is no error and the first POI in the result is non-null, so on any failure the
     * previous value stays.
     */
    public void getGeoCoderAddressDetail(LatLng latLng) {

        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                if (reverseGeoCodeResult != null) {
                    if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        if (reverseGeoCodeResult.error != SearchResult.ERRORNO.NETWORK_TIME_OUT) {
                            if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                                if (reverseGeoCodeResult.getPoiList().get(0) != null) {
                                    current_address[2] = reverseGeoCodeResult.getPoiList().get(0).name;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }
        });
    }

    private void resquestPageQueryUsersByIds(String ids, String pageNo, String pageSize) {

        Retrofit retrofit = new Retrofit
                .Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        com.lornero.net.UserNetwork userNetwork = retrofit.create(UserNetwork.class);//这里采用的是Java的动态代理模式
        Call<PageQueryUsersByIdsBeanResult> call = userNetwork.pageQueryUsersByIds(UserManager.setPageQueryUsersByIdsBeanData(ids, pageNo, pageSize));
        call.enqueue(new retrofit2.Callback<PageQueryUsersByIdsBeanResult>() {
            @Override
            public void onResponse(Call<PageQueryUsersByIdsBeanResult> call, Response<PageQueryUsersByIdsBeanResult> response) {
                try {
                    // A failed status or a null body is silently ignored; onFailure is empty too,
                    // so a failed lookup leaves the local contact table unchanged.
                    if (response.body().getResultStatus().equals("success")) {
                        //服务器端返回的环信Id、昵称、图片路径
                        if (response.body().getPage().getResult() != null && response.body().getPage().getResult().size() > 0) {
                            for (int i = 0; i < response.body().getPage().getResult().size(); i++) {
                                // Each returned user is stored by id, name and avatar id.
                                // insertOrReplace keeps a single row per user across repeated
                                // lookups.
                                LocalEaseUser localEaseUser = new LocalEaseUser();
                                localEaseUser.setEase_user_id(response.body().getPage().getResult().get(i).getId());//环信ID
                                localEaseUser.setEase_user_nick(response.body().getPage().getResult().get(i).getUserName());//环信昵称
                                localEaseUser.setEase_user_imgurl(response.body().getPage().getResult().get(i).getUserUrl());//用户图片
                                getLocalEaseUserDao().insertOrReplace(localEaseUser);
                                //头像下载
                                String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + response.body().getPage().getResult().get(i).getUserUrl() + "_icon.jpg";
                                File file = new File(filePic);
                                if (!file.exists()) {
                                    requestDownloadImg(response.body().getPage().getResult().get(i).getUserUrl());

                                }

                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PageQueryUsersByIdsBeanResult> call, Throwable t) {
            }
        });
    }

    /**
     * Downloads an avatar into FileUtils.SRC_CACHE_PATH under the same WKY_<id>_icon.jpg name the
     * caller checks. Errors and completion are ignored, so a failed download is simply retried on
     * the next lookup.
     */
    private void requestDownloadImg(String imgUrl) {
        final String picDownloadUrl = "WKY_" + imgUrl + "_icon.jpg";
        // The avatar id is sent as the fileId parameter. The stored cookie, or a single space if
        // none is stored, goes in the Cookie header.
        OkHttpUtils
                .get()
                .url(UrlAPI.BASE_URL + "base/download/show")
                .addParams("fileId", imgUrl)
                .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                .build()
                .execute(new FileCallBack(FileUtils.SRC_CACHE_PATH, picDownloadUrl) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(File response, int id) {


                    }
                });
    }

    /**
     * 获取本地环信用户的数据库操作对象
     */
    private LocalEaseUserDao getLocalEaseUserDao() {
        // The value comes from the static MyApplication.getDaoSession(); the cast application
        // context above does not affect it.
        MyApplication applicationContext = (MyApplication) this.getApplicationContext();
        return MyApplication.getDaoSession().getLocalEaseUserDao();
    }

    /**
     * Encodes the order's QR value together with the app icon through BitmapCode. Any exception,
     * checked or not, is printed and turns into a null bitmap.
     */
    private Bitmap create2QR(String uri) {
        Bitmap mIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wky_icon);
        try {
            return new BitmapCode().cretaeBitmap(new String(uri.getBytes(), "UTF-8"), mIcon);
        } catch (WriterException e) {
            e.printStackTrace();

        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Offsets in degrees used in upData to place a finished order's transport point near the
     * receiver.
     */
    private double[] changes = new double[]{-0.0009, 0.0010, -0.0011, 0.0011, 0.0020, -0.0032, 0.0052, 0.0021, -0.0021};
    /**
     * Index 0 holds the order origin, 1 the destination and 2 the geocoded name of the transport
     * point; each starts as an empty string. The navigation nodes read them by index.
     */
    private String[] current_address = new String[]{"", "", ""};

    /**
     * Holds the options of the most recently added marker.
     */
    OverlayOptions overlayOptions = null;

    /**
     * Takes longitude first. It returns a new location converted from BD09 coordinates to GCJ02 by
     * LocationClient.getBDLocationInCoorType with the bd09ll2gcj type.
     */
    private BDLocation changeLL(double startLongitude, double startLatitude) {
        BDLocation bdLocStartAfter = null;
        BDLocation bdLocStartBefore = new BDLocation();

        bdLocStartBefore.setLatitude(startLatitude);
        bdLocStartBefore.setLongitude(startLongitude);


        bdLocStartAfter = LocationClient.getBDLocationInCoorType(bdLocStartBefore, "bd09ll2gcj");//逆转换
        return bdLocStartAfter;
    }

    /**
     * Expects the three-entry infos list from upData. It draws one marker per point that has an
     * icon, centres the map on the last point at zoom 15 and opens the full-screen map when the
     * map is tapped.
     */
    public void addInfosOverlay(final ArrayList<Infos> infos) {
        baiduMap.setMyLocationEnabled(true);
        // 设置普通地图模式
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 隐藏百度logo和缩放比例
        mView.showZoomControls(false);
        mView.showScaleControl(false);
        // This removes child index 1 of the MapView.
        mView.removeViewAt(1);

        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        // The map is cleared only while no marker icon has been created yet. On later calls, the
        // old markers stay and the new ones are added on top.
        if (truckIconBitmap == null) {
            baiduMap.clear();
            marker = (Marker)
                    baiduMap.addOverlay(overlayOptions);
        }

        LatLng latLng = null;
        // 此处为循环添加覆盖物,需要将list中的经纬度添加到markerOptions类中去
        for (int i = 0; i < infos.size(); i++) {
            latLng = new LatLng(infos.get(i).getLatitude(), infos.get(i).getLongitude());
            Bitmap map = null;
            // Index 0 gets the sender icon and index 1 the receiver icon. Index 2 gets the
            // transport icon only while the order is not finished, so a finished order shows two
            // markers.
            if (i == 0) {
                map = drawableToBitmap(getResources().getDrawable(R.mipmap.icon_wky_wo));
            } else if (i == 1) {
                map = drawableToBitmap(getResources().getDrawable(R.mipmap.icon_wky_shou_dian));
            } else if (i == 2) {
                if (!orderIsOver) {
                    map = drawableToBitmap(getResources().getDrawable(R.mipmap.icon_wky_yun));
                }
            }
            if (map != null) {
                truckIconBitmap = BitmapDescriptorFactory
                        .fromBitmap(map);
                overlayOptions = new MarkerOptions()
                        .position(latLng).icon(truckIconBitmap).zIndex(5)
                        .perspective(true);
                marker = (Marker)
                        baiduMap.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", infos.get(i));
                // Each marker carries its Infos under the key "info", so a marker handler can
                // recover the point.
                marker.setExtraInfo(bundle);
            }
        }

        // latLng is left at the last point of the loop, index 2, so the map centres on the
        // transport point even when that point has no marker.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latLng, 15);
        baiduMap.setMapStatus(u);

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("infos", infos);
                // The target screen receives order_dai 0 for a finished order and 10 otherwise,
                // along with the whole infos list.
                if (orderIsOver) {//如果是已完成订单，则传下来code=0;
                    bundle.putInt("order_dai", 0);
                } else {
                    bundle.putInt("order_dai", 10);
                }
                intent.setClass(OrderDetailNewActivity.this, BaiduMapLocationAcitivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });
    }

    /**
     * Holds the last marker added by addInfosOverlay.
     */
    Marker marker;

    public static Bitmap drawableToBitmap(Drawable drawable) {

        // Draws the drawable at its intrinsic size. Opaque drawables use RGB_565 and all others
        // ARGB_8888 so that transparency is kept. A drawable with no intrinsic size, reported as
        // -1, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;

    }

    private void searchDistanceForBaiduAPIStart(Double startLon, Double startLat, Double endLon, Double endLat) {
        // Swaps the arguments into LatLng's latitude-first order. The null and 1 arguments are
        // passed through to BaiduSearchUtils.SearchProcess.
        searchStart.SearchProcess(new LatLng(startLat, startLon), new LatLng(endLat, endLon), null, 1);
    }


    /**
     * Shows a progress dialog and logs in to the chat SDK as the current user, then opens a chat
     * with posterAccount. Each early return dismisses the dialog it opened.
     */
    private void requestEaseIMLogin(String currentUsername, String currentPassword, String posterAccount) {
        this.showCircleProgressDialog();
        // A user id of 0 arrives here as the string "0" and is treated the same as a missing
        // account.
        if (posterAccount == null || posterAccount.equals("0")) {// 如果没有网页的userid。。或是0则不能跳转
            this.showShortToast("加载用户信息失败");
            this.dismissCircleProgressDialog();
            return;
        }
        if (TextUtils.isEmpty(currentUsername) || TextUtils.isEmpty(currentPassword)) {// 如果干啥资料都没有。。。彻底登录失败
            this.showShortToast("加载用户信息失败");
            this.dismissCircleProgressDialog();
            return;
        }
        // After logout，the DemoDB may still be accessed due to async callback, so the DemoDB will be re-opened again.
        // close it before login to make sure DemoDB not overlap
        DemoDBManager.getInstance().closeDB();

        //  reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(currentUsername);

        // call login method
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
            // After a successful login, the local groups and conversations are loaded before the
            // chat screen opens. The current user's name, nickname and avatar are then set again
            // from the stored preferences.
            @Override
            public void onSuccess() {
                dismissCircleProgressDialog();

                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                DemoHelper.getInstance().setCurrentUserName(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", ""));
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_user_name", ""));
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_image_url", ""));


                Intent intent = new Intent(OrderDetailNewActivity.this, ChatActivity.class);
                // ChatActivity receives the other party's id as userId, and chatType 1.
                intent.putExtra("userId", posterAccount);
                intent.putExtra("chatType", 1);//给一个判断类型的标志
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                dismissCircleProgressDialog();

                // The failure text is posted to mHandler, so the toast is shown from the handler
                // on the main thread rather than from inside the login callback.
                Message message1 = new Message();
                message1.what = 9001;
                message1.obj = "即时通讯加载失败，重新加载";
                mHandler.sendMessage(message1);

            }
        });

    }

    /**
     * Created as a field, so it runs on the main thread. Only message 9001 is handled, by toasting
     * its obj text; all other codes are ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 9001:
                    showShortToast(String.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The MapView has to receive the activity's pause, resume and destroy events. The null checks
     * cover a MapView that was never bound.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mView) {
            mView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mView) {
            mView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the activity from the static list releases it and stops the route-plan listener
        // from scanning a destroyed screen.
        activityList.remove(this);
        if (null != mView) {
            mView.onDestroy();
        }
    }

    /**
     * Bundle key under which DemoRoutePlanListener passes the start node to BNDemoGuideActivity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    public static final String SHOW_CUSTOM_ITEM = "showCustomItem";
    public static final String RESET_END_NODE = "resetEndNode";
    public static final String VOID_MODE = "voidMode";

    @Override
    public void onClick(View v) {

    }
}
