/*
 * Shows the progress of one order: a five-step status strip, a map of the order's points, a card
 * for the user assigned to the order, and a confirm-receipt button. The host calls updateData to
 * store the order id, a status string and an int flag. Each time the fragment becomes visible, a
 * Retrofit status query runs, and a successful reply goes to upData. upData refills the shared
 * static infos list with three points. Then, depending on ordersStatus from 0 to 5, it lights the
 * finished steps, resizes the connector views, shows one of the four MapView instances and draws
 * markers on it. The user card starts a chat login through the Hyphenate client, places a phone
 * call or opens a profile screen. A voice-signed order also downloads an audio file that tvSou
 * plays. The confirm button posts the receipt to the server, marks the last step and sends a local
 * broadcast.
 */
package com.lornero.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.locationInfo.Infos;
import com.lornero.bean.order.ConfirmReceiptOrderBeanResult;
import com.lornero.bean.order.QueryOrdersStatusBeanResult;
import com.lornero.bean.order.SearchOrderBeanResult;
import com.lornero.db.LocalEaseUser;
import com.lornero.db.LocalEaseUserDao;
import com.lornero.easeSample.DemoHelper;
import com.lornero.easeSample.db.DemoDBManager;
import com.lornero.easeSample.ui.ChatActivity;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.ui.BaiduMapLocationAcitivity;
import com.lornero.ui.EvaluteActivity;
import com.lornero.ui.PosterEvaluteActivity;
import com.lornero.utils.AppUtils;
import com.lornero.utils.DateUtil;
import com.lornero.utils.FileUtils;
import com.lornero.utils.Globals;
import com.lornero.utils.MyLogger;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.StringUtils;
import com.lornero.widget.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientOrderStatusFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.layoutOrderStatus)
    RelativeLayout layoutOrderStatus;
    @Bind(R.id.imgIcon1)
    ImageView imgIcon1;
    @Bind(R.id.imgIcon2)
    ImageView imgIcon2;
    @Bind(R.id.imgIcon3)
    ImageView imgIcon3;
    @Bind(R.id.imgIcon4)
    ImageView imgIcon4;
    @Bind(R.id.imgIcon5)
    ImageView imgIcon5;
    @Bind(R.id.tvStart)
    TextView tvStart;
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.tvSou)
    TextView tvSou;
    @Bind(R.id.iv_sign_amr)
    ImageView iv_sign_amr;
    @Bind(R.id.tv_amr_second)
    TextView tv_amr_second;
    @Bind(R.id.tvFinish)
    TextView tvFinish;
    @Bind(R.id.tvComfig)
    TextView tvComfig;
    @Bind(R.id.tvComfigTime)
    TextView tvComfigTime;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvSendTime)
    TextView tvSendTime;
    @Bind(R.id.tvSouTime)
    TextView tvSouTime;
    @Bind(R.id.tvComTime)
    TextView tvComTime;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.view5)
    View view5;
    @Bind(R.id.bMapView1)
    MapView mapView1;
    @Bind(R.id.bMapView2)
    MapView mapView2;
    @Bind(R.id.bMapView3)
    MapView mapView3;
    @Bind(R.id.bMapView4)
    MapView mapView4;
    @Bind(R.id.layoutLogin)
    RelativeLayout layoutLogin;
    @Bind(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @Bind(R.id.tvStars)
    RatingBar tvStars;
    @Bind(R.id.tvOrderSum)
    TextView tvOrderSum;
    @Bind(R.id.imgPhone)
    ImageView imgPhone;
    @Bind(R.id.imgHunXun)
    ImageView imgHunXun;
    @Bind(R.id.tvGetOrder)
    TextView tvGetOrder;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Each BaiduMap belongs to one MapView and is taken in onViewCreated. Each addInfosOverlayN
     * draws only on its own map.
     */
    private BaiduMap baiduMap1;
    private BaiduMap baiduMap2;
    private BaiduMap baiduMap3;
    private BaiduMap baiduMap4;
    /**
     * These hold the layout params of the connector views view1, view2, view3 and view5. upData
     * takes each one from its view and sets the height to 120dp for the connector of the current
     * step, then writes it back with setLayoutParams.
     */
    RelativeLayout.LayoutParams layoutParams1;
    RelativeLayout.LayoutParams layoutParams2;
    RelativeLayout.LayoutParams layoutParams3;
    RelativeLayout.LayoutParams layoutParams5;

    /**
     * The "s" set holds the same connector params given a collapsed height of 50dp, used for steps
     * that are already passed. Both sets point at the view's own params object, not at copies.
     */
    RelativeLayout.LayoutParams layoutParams1s;
    RelativeLayout.LayoutParams layoutParams2s;
    RelativeLayout.LayoutParams layoutParams3s;
    RelativeLayout.LayoutParams layoutParams5s;

    /**
     * Both are set by updateData. id and status are the parameters of the status query, and id is
     * also the key sent when receipt is confirmed and passed to the rating screen.
     */
    private String status;
    private String id;
    /**
     * This is the most recently built marker icon, shared by all four maps. While it is null, an
     * addInfosOverlayN call first clears its map and builds a default icon. After that first
     * build, no later call on any map takes that branch.
     */
    BitmapDescriptor truckIconBitmap;
    /**
     * This flag guards the child removal on mapView1 so it runs once per view creation.
     * onViewCreated resets it to false for each new view tree.
     */
    private boolean logoRemoved1;
    /**
     * These coordinates are copied from the latest status reply and are used only to build infos.
     */
    private Double sendLatitude;
    private Double sendLongitude;
    private Double reciLatitude;
    private Double reciLongitude;
    MyLogger logger = MyLogger.getLogger(ClientOrderStatusFragment.class.getSimpleName());
    /**
     * These are scratch state for the marker loops. After a loop they hold the last marker added
     * and the options used to build it.
     */
    Marker marker;
    OverlayOptions overlayOptions = null;

    /**
     * infos is static, so every instance of this fragment shares it. upData clears it and adds
     * exactly three points in a fixed order: the send point at index 0, the receive point at 1 and
     * the Globals location at 2. The overlay methods choose icons by that index, and a map click
     * hands this same list to BaiduMapLocationAcitivity.
     */
    public static ArrayList<Infos> infos = new ArrayList<>();
    /**
     * These beans are built by readyGoEvalutePosterMessage from the last successful reply. They
     * stay null until then, and the confirm dialog checks them before opening EvaluteActivity.
     */
    SearchOrderBeanResult.PageBean.ResultBean posterResultBean = null;
    SearchOrderBeanResult.PageBean.ResultBean.UsersBean posterUserBean = null;
    /**
     * The audio manager is only read by isSilentMode, to pick the hint toast shown before
     * playback.
     */
    AudioManager audiomanage;
    /**
     * This player is used for the sign recording. It is replaced with a fresh MediaPlayer after
     * every stop or completion, because setDataSource is only allowed on a player in the idle
     * state.
     */
    private MediaPlayer mTopPlayer;
    /**
     * This flag is set by updateData. Only addInfosOverlay4 reads it, to leave out the third
     * marker when it is 0 or 1. Every map click also forwards it as order_dai.
     */
    int orderStu;
    /**
     * This frame animation is the background of iv_sign_amr. startFrame and stopFrame run it
     * alongside audio playback.
     */
    private AnimationDrawable frameAnim;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized here, before onCreateView inflates a layout containing
        // MapView children. A MapView must not be created before the SDK is initialized.
        SDKInitializer.initialize(getActivity().getApplication());
        // One player is created per fragment instance. The playback code replaces it, and it is
        // never left null after a stop.
        mTopPlayer = new MediaPlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout_* attributes on the root element of
        // fragment_order_status are not applied. The container decides the size.
        return inflater.inflate(R.layout.fragment_order_status, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every following line dereferences a bound field.
        ButterKnife.bind(this, view);
        btnConfirm.setOnClickListener(this);
        baiduMap1 = mapView1.getMap();
        // The flag is reset for every new view tree, since a newly created mapView1 has not yet
        // had its child removed.
        logoRemoved1 = false;
        baiduMap2 = mapView2.getMap();
        baiduMap3 = mapView3.getMap();
        baiduMap4 = mapView4.getMap();
        // The bullet_anim resource must be an animation-list; any other drawable type makes this
        // cast throw ClassCastException.
        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.bullet_anim);
        iv_sign_amr.setBackgroundDrawable(frameAnim);

        // The audio manager is fetched once per view creation and read on every play click.
        audiomanage = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * updateData only stores values and sends nothing. It must run before the fragment becomes
     * visible, so that setUserVisibleHint queries with a real id and status. s is the order id.
     */
    public void updateData(String s, String status, int orderStu) {
        this.id = s;
        this.status = status;
        this.orderStu = orderStu;
        logger.e("===========" + orderStu);
    }

    /**
     * Returns true for both the silent and vibrate ringer modes, meaning anything other than
     * normal.
     */
    private boolean isSilentMode() {
        return audiomanage.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The query runs on every switch to visible, not only the first. A pager returning to this
        // page fetches the status again and redraws.
        if (getUserVisibleHint()) {
            {
                // A new Retrofit instance is built for each query. It shares the HTTP client in
                // OrderNetwork.client and uses Gson to parse the reply.
                Retrofit retrofit = new Retrofit
                        .Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(OrderNetwork.client)
                        .baseUrl(UrlAPI.BASE_URL)
                        .build();

                OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);

                // OrderManager builds the request body from the stored id and status. If
                // updateData was never called, both values are null.
                Call<QueryOrdersStatusBeanResult> call = orderNetwork.queryOrdersStatus(OrderManager.setQueryOrdersStatusData(id, status));

                // On Android, Retrofit delivers callbacks on the main thread, so upData can change
                // views directly.
                call.enqueue(new Callback<QueryOrdersStatusBeanResult>() {

                    @Override
                    public void onResponse(Call<QueryOrdersStatusBeanResult> call, Response<QueryOrdersStatusBeanResult> response) {

                        // A null body, a null result status or any exception thrown inside upData
                        // is caught and printed. The screen then keeps whatever it showed before.
                        try {
                            if (response.body().getResultStatus().equals("success")) {
                                upData(response.body());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure is ignored. No toast is shown and no retry is made.
                    @Override
                    public void onFailure(Call<QueryOrdersStatusBeanResult> call, Throwable t) {
                    }
                });
            }
        }
    }

    /**
     * The lazy-load hook is left empty, because loading here is driven by setUserVisibleHint.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Copies the assigned user's picture id and name, plus the order's poster user id, into a
     * fresh ResultBean. The confirm dialog can then pass it to EvaluteActivity. Each successful
     * upData overwrites it.
     */
    private void readyGoEvalutePosterMessage(QueryOrdersStatusBeanResult bean) {
        posterResultBean = new SearchOrderBeanResult.PageBean.ResultBean();
        posterUserBean = new SearchOrderBeanResult.PageBean.ResultBean.UsersBean();
        posterUserBean.setUserUrl(bean.getOrders().getUsers().getUserUrl());
        posterUserBean.setUsername(bean.getOrders().getUsers().getUsername());
        posterResultBean.setUsers(posterUserBean);
        posterResultBean.setPosterUserId(bean.getOrders().getPosterUserId());
    }

    /**
     * upData renders one status reply. Steps light in the order imgIcon5/tvComfig, then 1, 2, 3
     * and 4, and each status also lights every earlier step. For example, status 3 selects
     * imgIcon5, imgIcon1 and imgIcon2 and their labels, sets view1 and view5 to 50dp, gives view2
     * (the current connector) 120dp, shows only mapView2 and draws on baiduMap2.
     */
    private void upData(QueryOrdersStatusBeanResult bean) {
        // Both panels are shown first. Statuses 0 and 1 then hide the user card again.
        this.layoutOrderStatus.setVisibility(View.VISIBLE);
        this.layoutLogin.setVisibility(View.VISIBLE);
        sendLatitude = bean.getOrders().getSendLatitude();
        sendLongitude = bean.getOrders().getSendLongitude();
        reciLatitude = bean.getOrders().getReciLatitude();
        reciLongitude = bean.getOrders().getReciLongitude();
        // infos is cleared before refilling, so repeated replies never grow the list past three
        // entries.
        if (infos != null) {
            infos.clear();
        }
        // The order matters here, because the overlay methods choose each icon by its list index.
        infos.add(new Infos(sendLatitude, sendLongitude));
        infos.add(new Infos(reciLatitude, reciLongitude));
        infos.add(new Infos(Globals.LATITUDE, Globals.LONGITUDE));

        // Only the first audio id is fetched. The download is started before the status switch,
        // and its callback fills the duration label later.
        if(bean.getOrders().getVideoUrl() != null && bean.getOrders().getVideoUrl().size() > 0){
            requestDownloadSound(bean.getOrders().getVideoUrl().get(0), tv_amr_second);
        }
        // Statuses 0 and 1 render the same way: only the first step is lit, there is no user card,
        // and mapView4 is shown. addInfosOverlay4 separately checks the orderStu flag, not this
        // status.
        if (bean.getOrders().getOrdersStatus() == 0) {//已经下单
            layoutParams5 = (RelativeLayout.LayoutParams) view5.getLayoutParams();
            layoutParams5.height = AppUtils.dip2px(getActivity(), 120);
            imgIcon5.setSelected(true);
            tvComfig.setSelected(true);
            tvComfig.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            this.layoutLogin.setVisibility(View.GONE);
            this.layoutOrderStatus.setVisibility(View.VISIBLE);
            tvComfigTime.setText(DateUtil.getHourStringDate(bean.getOrders().getCreateTime()));
            mapView4.setVisibility(View.VISIBLE);
            addInfosOverlay4(infos);
        } else if (bean.getOrders().getOrdersStatus() == 1) {
            layoutParams5 = (RelativeLayout.LayoutParams) view5.getLayoutParams();
            layoutParams5.height = AppUtils.dip2px(getActivity(), 120);
            imgIcon5.setSelected(true);
            tvComfig.setSelected(true);
            tvComfig.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            this.layoutLogin.setVisibility(View.GONE);
            this.layoutOrderStatus.setVisibility(View.VISIBLE);
            tvComfigTime.setText(DateUtil.getHourStringDate(bean.getOrders().getCreateTime()));
            mapView4.setVisibility(View.VISIBLE);
            addInfosOverlay4(infos);
        } else if (bean.getOrders().getOrdersStatus() == 2) {//已接单
            // The view5 connector is given its collapsed height and view1 its expanded height.
            // Only view1's params are applied explicitly, further down.
            layoutParams1 = (RelativeLayout.LayoutParams) view1.getLayoutParams();
            layoutParams5s = (RelativeLayout.LayoutParams) view5.getLayoutParams();
            layoutParams5s.height = AppUtils.dip2px(getActivity(), 50);
            layoutParams1.height = AppUtils.dip2px(getActivity(), 120);
            this.layoutLogin.setVisibility(View.VISIBLE);
            this.layoutOrderStatus.setVisibility(View.VISIBLE);
            tvComfigTime.setText(DateUtil.getHourStringDate(bean.getOrders().getCreateTime()));
            tvStartTime.setText(DateUtil.getHourStringDate(bean.getOrders().getOrderTime()));
            // A null, blank or literally "null" username shows an anonymous label in place of the
            // name.
            if (bean.getOrders().getUsers().getUsername() != null) {
                if (bean.getOrders().getUsers().getUsername().trim().equals("") || bean.getOrders().getUsers().getUsername().equals("null")) {
                    tvGetOrder.setText("微快运人：" + "匿名快运员");
                } else {
                    tvGetOrder.setText("微快运人：" + bean.getOrders().getUsers().getUsername());
                }
            } else {
                tvGetOrder.setText("微快运人：" + "匿名快运员");
            }
            // The rating bar shows the user's star value, and the count is shown as plain text.
            tvStars.setRating(bean.getOrders().getUsers().getStar());
            tvOrderSum.setText(String.valueOf(bean.getOrders().getUsers().getReceiveCount()));
            // 缓存数据库
            insertPosterInformation(bean.getOrders().getUsers().getId(), bean.getOrders().getUsers().getUsername(), bean.getOrders().getUsers().getUserUrl());

            // The cache path is built from the picture id; for example, id abc gives
            // SRC_CACHE_PATH + "WKY_abc_icon.jpg". If the file is absent, Glide loads from the
            // server URL and requestDownloadImg saves a copy to this same path, so a later render
            // reads the local file.
            String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + bean.getOrders().getUsers().getUserUrl() + "_icon.jpg";
            File file = new File(filePic);
            if (!file.exists()) {
                Glide.with(getActivity()).load(UrlAPI.BASE_URL + "base/download/show?fileId=" + bean.getOrders().getUsers().getUserUrl()).asBitmap().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().placeholder(R.drawable.default_load).into(ivAvatar);
                requestDownloadImg(bean.getOrders().getUsers().getUserUrl());
            } else {
                Glide.with(getActivity()).load(filePic).asBitmap().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().placeholder(R.mipmap.ic_default).into(ivAvatar);
            }

            // Listeners are set again on every upData and capture this reply's bean, so a click
            // always uses the latest data.
            imgHunXun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These are the stored chat credentials. They are null when never saved, and
                    // requestEaseIMLogin then stops with a failure toast.
                    String account = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", null);
                    String pwd = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_pwd", null);
                    String posterAccount = String.valueOf(bean.getOrders().getPosterUserId());
                    requestEaseIMLogin(account, pwd, posterAccount);
                }
            });

            imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the number from the reply's user record as it stands, with no check
                    // that it is present.
                    AppUtils.callPhoneNumber(getActivity(), bean.getOrders().getUsers().getTelephone());
                }
            });

            // Lights the first two steps and their labels, and applies the expanded height to
            // view1.
            imgIcon5.setSelected(true);
            tvComfig.setSelected(true);
            tvComfig.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            imgIcon1.setSelected(true);
            tvStart.setSelected(true);
            tvStart.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            view1.setLayoutParams(layoutParams1);
            // Only one map is visible at a time. mapView4 is hidden before mapView1 is drawn on.
            mapView4.setVisibility(View.GONE);
            mapView1.setVisibility(View.VISIBLE);
            addInfosOverlay1(infos);
        } else if (bean.getOrders().getOrdersStatus() == 3) {//已确认取件
            layoutParams1s = (RelativeLayout.LayoutParams) view1.getLayoutParams();
            layoutParams5s = (RelativeLayout.LayoutParams) view5.getLayoutParams();
            layoutParams2 = (RelativeLayout.LayoutParams) view2.getLayoutParams();
            layoutParams1s.height = AppUtils.dip2px(getActivity(), 50);
            layoutParams5s.height = AppUtils.dip2px(getActivity(), 50);
            layoutParams2.height = AppUtils.dip2px(getActivity(), 120);
            this.layoutLogin.setVisibility(View.VISIBLE);
            this.layoutOrderStatus.setVisibility(View.VISIBLE);
            tvComfigTime.setText(DateUtil.getHourStringDate(bean.getOrders().getCreateTime()));
            tvStartTime.setText(DateUtil.getHourStringDate(bean.getOrders().getOrderTime()));
            // The pickup time fills the second step's label. Later statuses repeat this line.
            tvSendTime.setText(DateUtil.getHourStringDate(bean.getOrders().getConfirmPickupTime()));
            if (bean.getOrders().getUsers().getUsername() != null) {
                if (bean.getOrders().getUsers().getUsername().trim().equals("") || bean.getOrders().getUsers().getUsername().equals("null")) {
                    tvGetOrder.setText("微快运人：" + "匿名快运员");
                } else {
                    tvGetOrder.setText("微快运人：" + bean.getOrders().getUsers().getUsername());
                }
            } else {
                tvGetOrder.setText("微快运人：" + "匿名快运员");
            }
            tvStars.setRating(bean.getOrders().getUsers().getStar());
            tvOrderSum.setText(String.valueOf(bean.getOrders().getUsers().getReceiveCount()));
            // 缓存数据库
            insertPosterInformation(bean.getOrders().getUsers().getId(), bean.getOrders().getUsers().getUsername(), bean.getOrders().getUsers().getUserUrl());

            String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + bean.getOrders().getUsers().getUserUrl() + "_icon.jpg";
            File file = new File(filePic);
            if (!file.exists()) {
                Glide.with(getActivity()).load(UrlAPI.BASE_URL + "base/download/show?fileId=" + bean.getOrders().getUsers().getUserUrl()).asBitmap().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().placeholder(R.drawable.default_load).into(ivAvatar);
                requestDownloadImg(bean.getOrders().getUsers().getUserUrl());
            } else {
                Glide.with(getActivity()).load(filePic).asBitmap().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().placeholder(R.mipmap.ic_default).into(ivAvatar);
            }
            imgHunXun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String account = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", null);
                    String pwd = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_pwd", null);
                    String posterAccount = String.valueOf(bean.getOrders().getPosterUserId());
                    requestEaseIMLogin(account, pwd, posterAccount);
                }
            });

            imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.callPhoneNumber(getActivity(), bean.getOrders().getUsers().getTelephone());
                }
            });

            imgIcon5.setSelected(true);
            tvComfig.setSelected(true);
            tvComfig.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            imgIcon1.setSelected(true);
            tvStart.setSelected(true);
            tvStart.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            // view1 now uses the collapsed params, and view2 takes the expanded ones below.
            view1.setLayoutParams(layoutParams1s);
            imgIcon2.setSelected(true);
            tvSend.setSelected(true);
            tvSend.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            view2.setLayoutParams(layoutParams2);
            mapView1.setVisibility(View.GONE);
            mapView4.setVisibility(View.GONE);
            mapView2.setVisibility(View.VISIBLE);
            addInfosOverlay2(infos);
        } else if (bean.getOrders().getOrdersStatus() == 4) {//已送达
            layoutParams1s = (RelativeLayout.LayoutParams) view1.getLayoutParams();
            layoutParams2s = (RelativeLayout.LayoutParams) view2.getLayoutParams();
            layoutParams5s = (RelativeLayout.LayoutParams) view5.getLayoutParams();
            layoutParams3 = (RelativeLayout.LayoutParams) view3.getLayoutParams();
            layoutParams1s.height = AppUtils.dip2px(getActivity(), 50);
            layoutParams2s.height = AppUtils.dip2px(getActivity(), 50);
            layoutParams5s.height = AppUtils.dip2px(getActivity(), 50);
            layoutParams3.height = AppUtils.dip2px(getActivity(), 120);
            this.layoutLogin.setVisibility(View.VISIBLE);
            this.layoutOrderStatus.setVisibility(View.VISIBLE);
            tvComfigTime.setText(DateUtil.getHourStringDate(bean.getOrders().getCreateTime()));
            tvStartTime.setText(DateUtil.getHourStringDate(bean.getOrders().getOrderTime()));
            tvSendTime.setText(DateUtil.getHourStringDate(bean.getOrders().getConfirmPickupTime()));
            tvSouTime.setText(DateUtil.getHourStringDate(bean.getOrders().getSignTime()));
            if (bean.getOrders().getUsers().getUsername() != null) {
                if (bean.getOrders().getUsers().getUsername().trim().equals("") || bean.getOrders().getUsers().getUsername().equals("null")) {
                    tvGetOrder.setText("微快运人：" + "匿名快运员");
                } else {
                    tvGetOrder.setText("微快运人：" + bean.getOrders().getUsers().getUsername());
                }
            } else {
                tvGetOrder.setText("微快运人：" + "匿名快运员");
            }
            tvStars.setRating(bean.getOrders().getUsers().getStar());
            tvOrderSum.setText(String.valueOf(bean.getOrders().getUsers().getReceiveCount()));
            // 缓存数据库
            insertPosterInformation(bean.getOrders().getUsers().getId(), bean.getOrders().getUsers().getUsername(), bean.getOrders().getUsers().getUserUrl());

            String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + bean.getOrders().getUsers().getUserUrl() + "_icon.jpg";
            File file = new File(filePic);
            if (!file.exists()) {
                Glide.with(getActivity()).load(UrlAPI.BASE_URL + "base/download/show?fileId=" + bean.getOrders().getUsers().getUserUrl()).asBitmap().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().placeholder(R.drawable.default_load).into(ivAvatar);
                requestDownloadImg(bean.getOrders().getUsers().getUserUrl());
            } else {
                Glide.with(getActivity()).load(filePic).asBitmap().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().placeholder(R.mipmap.ic_default).into(ivAvatar);
            }
            imgHunXun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String account = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", null);
                    String pwd = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_pwd", null);
                    String posterAccount = String.valueOf(bean.getOrders().getPosterUserId());
                    requestEaseIMLogin(account, pwd, posterAccount);
                }
            });
            imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.callPhoneNumber(getActivity(), bean.getOrders().getUsers().getTelephone());
                }
            });
            // The confirm button is made visible only in this branch. A successful confirm in
            // onClick hides it again.
            btnConfirm.setVisibility(View.VISIBLE);
            imgIcon5.setSelected(true);
            tvComfig.setSelected(true);
            tvComfig.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            imgIcon1.setSelected(true);
            tvStart.setSelected(true);
            tvStart.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            view1.setLayoutParams(layoutParams1s);
            imgIcon2.setSelected(true);
            tvSend.setSelected(true);
            tvSend.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            view2.setLayoutParams(layoutParams2s);
            imgIcon3.setSelected(true);
            // updateSou selects tvSou and, for a voice-signed order, turns it into a play toggle.
            updateSou(bean);
            view3.setLayoutParams(layoutParams3);
            mapView1.setVisibility(View.GONE);
            mapView2.setVisibility(View.GONE);
            mapView4.setVisibility(View.GONE);
            mapView3.setVisibility(View.VISIBLE);
            // Markers go on baiduMap3, which is the only visible map for this status.
            addInfosOverlay3(infos);
        } else if (bean.getOrders().getOrdersStatus() == 5) {//签收完成，已完结
            layoutParams1s = (RelativeLayout.LayoutParams) view1.getLayoutParams();
            layoutParams2s = (RelativeLayout.LayoutParams) view2.getLayoutParams();
            layoutParams3s = (RelativeLayout.LayoutParams) view3.getLayoutParams();
            layoutParams5s = (RelativeLayout.LayoutParams) view5.getLayoutParams();
            layoutParams1s.height = AppUtils.dip2px(getActivity(), 50);
            layoutParams2s.height = AppUtils.dip2px(getActivity(), 50);
            layoutParams3s.height = AppUtils.dip2px(getActivity(), 50);
            layoutParams5s.height = AppUtils.dip2px(getActivity(), 50);
            this.layoutLogin.setVisibility(View.VISIBLE);
            this.layoutOrderStatus.setVisibility(View.VISIBLE);
            tvComfigTime.setText(DateUtil.getHourStringDate(bean.getOrders().getCreateTime()));
            tvStartTime.setText(DateUtil.getHourStringDate(bean.getOrders().getOrderTime()));
            tvSendTime.setText(DateUtil.getHourStringDate(bean.getOrders().getConfirmPickupTime()));
            tvSouTime.setText(DateUtil.getHourStringDate(bean.getOrders().getSignTime()));
            // The completion time fills the final label.
            tvComTime.setText(DateUtil.getHourStringDate(bean.getOrders().getCompletionTime()));
            tvGetOrder.setText("微快运人：" + bean.getOrders().getUsers().getUsername());
            tvStars.setRating(bean.getOrders().getUsers().getStar());
            tvOrderSum.setText(String.valueOf(bean.getOrders().getUsers().getReceiveCount()));

            // 缓存数据库
            insertPosterInformation(bean.getOrders().getUsers().getId(), bean.getOrders().getUsers().getUsername(), bean.getOrders().getUsers().getUserUrl());

            String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + bean.getOrders().getUsers().getUserUrl() + "_icon.jpg";
            File file = new File(filePic);
            if (!file.exists()) {
                Glide.with(getActivity()).load(UrlAPI.BASE_URL + "base/download/show?fileId=" + bean.getOrders().getUsers().getUserUrl()).asBitmap().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().placeholder(R.drawable.default_load).into(ivAvatar);
                requestDownloadImg(bean.getOrders().getUsers().getUserUrl());
            } else {
                Glide.with(getActivity()).load(filePic).asBitmap().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().placeholder(R.mipmap.ic_default).into(ivAvatar);
            }
            imgHunXun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String account = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", null);
                    String pwd = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_pwd", null);
                    String posterAccount = String.valueOf(bean.getOrders().getPosterUserId());
                    requestEaseIMLogin(account, pwd, posterAccount);
                }
            });
            imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.callPhoneNumber(getActivity(), bean.getOrders().getUsers().getTelephone());
                }
            });

            imgIcon5.setSelected(true);
            tvComfig.setSelected(true);
            tvComfig.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            imgIcon1.setSelected(true);
            tvStart.setSelected(true);
            tvStart.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            view1.setLayoutParams(layoutParams1s);
            imgIcon2.setSelected(true);
            tvSend.setSelected(true);
            tvSend.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            view2.setLayoutParams(layoutParams2s);
            imgIcon3.setSelected(true);
            view3.setLayoutParams(layoutParams3s);
            // tvSou is labelled by sign type here too, after view3 has been collapsed.
            updateSou(bean);
            imgIcon4.setSelected(true);
            tvFinish.setSelected(true);
            tvFinish.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
            mapView1.setVisibility(View.GONE);
            mapView2.setVisibility(View.GONE);
            mapView4.setVisibility(View.GONE);
            mapView3.setVisibility(View.GONE);
        }

        // The evaluation bean is built for every status, including 0 and 1. The avatar click that
        // follows passes the user's id (parsed to a long), picture id and name to
        // PosterEvaluteActivity.
        readyGoEvalutePosterMessage(bean);

        // 点击头像跳转事件
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PosterEvaluteActivity.class);
                intent.putExtra("poster_id", StringUtils.StrToLong(bean.getOrders().getUsers().getId()));
                intent.putExtra("poster_pic", bean.getOrders().getUsers().getUserUrl());
                intent.putExtra("poster_nick", bean.getOrders().getUsers().getUsername());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Stores the user's id, nickname and picture id as a LocalEaseUser through insertOrReplace, so
     * a repeat write for the same user replaces the existing row rather than failing.
     */
    private void insertPosterInformation(String id, String username, String userUrl) {
        LocalEaseUser posterEaseUser = new LocalEaseUser();
        posterEaseUser.setEase_user_id(id);
        posterEaseUser.setEase_user_nick(username);
        posterEaseUser.setEase_user_imgurl(userUrl);
        getLocalEaseUserDao().insertOrReplace(posterEaseUser);
    }

    /**
     * Returns the DAO from the static DaoSession held by MyApplication.
     */
    private LocalEaseUserDao getLocalEaseUserDao() {
        MyApplication applicationContext = (MyApplication) getActivity().getApplicationContext();
        return MyApplication.getDaoSession().getLocalEaseUserDao();
    }

    /**
     * Marks the signed step, then acts on ordersSignType. Type 1 sets a fixed text-message label.
     * Type 2 reveals the audio icon and duration and makes tvSou a play/stop toggle. Any other
     * value only marks the step.
     */
    private void updateSou(QueryOrdersStatusBeanResult bean) {
        tvSou.setSelected(true);
        tvSou.setTextColor(getResources().getColor(R.color.wky_bg_white_color));
        switch (bean.getOrders().getOrdersSignType()) {
            case 1:
                tvSou.setText("签收成功（短信验证签收）");

                break;
            case 2:
                iv_sign_amr.setVisibility(View.VISIBLE);
                tv_amr_second.setVisibility(View.VISIBLE);
                // Each call for a type-2 order installs a new listener that captures the current
                // bean's audio id.
                tvSou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The hint depends on the ringer mode: normal mode gets the earpiece hint,
                        // and silent or vibrate gets the turn-up-volume hint.
                        if (!isSilentMode()) {
                            showShortToast("听筒模式，放在耳边听");
                        } else {
                            showShortToast("请放大听筒声音");
                        }

                        // isAmrFinish turns true only after the download finishes. Before that, a
                        // click only shows a loading toast.
                        if (isAmrFinish) {
                            // If the player is running, stop and release it and create a new idle
                            // player, so the next click can set a data source again.
                            if (ismPlayState) {
                                if (mTopPlayer != null) {
                                    ismPlayState = false;
                                    // If playback already completed, the completion listener has
                                    // already replaced the player, so only the flag is reset here.
                                    if (mTopPlayer.isPlaying()) {
                                        mTopPlayer.stop();
                                        mTopPlayer.release();//release方法用于释放与MediaPlayer对象相关的资源
                                        mTopPlayer = null;
                                        mTopPlayer = new MediaPlayer();
                                        stopFrame();
                                    }
                                }
                            } else {
                                try {
                                    startFrame();
                                    // This is the same cache path that requestDownloadSound wrote
                                    // to, built from the first audio id.
                                    mTopPlayer.setDataSource(FileUtils.MSC_CACHE_PATH + "WKY_" + bean.getOrders().getVideoUrl().get(0) + "_sign.amr");
                                    mTopPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            mTopPlayer.start();
                                        }
                                    });
                                    // prepareAsync returns immediately, and start() happens in
                                    // onPrepared once buffering is done.
                                    mTopPlayer.prepareAsync();// 进行缓冲
                                    ismPlayState = true;
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // On completion, the player is stopped, released and replaced, the
                                // flag is cleared and the animation is stopped, so the next click
                                // starts playback from the beginning.
                                mTopPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mTopPlayer.stop();
                                        mTopPlayer.release();//release方法用于释放与MediaPlayer对象相关的资源
                                        mTopPlayer = null;
                                        mTopPlayer = new MediaPlayer();
                                        ismPlayState = false;
                                        stopFrame();
                                    }
                                });
                            }
                        } else {
                            showLongToast("录音加载中...");
                        }
                    }
                });
                break;
        }
    }

    /**
     * isAmrFinish means the sign recording has been downloaded. ismPlayState is true from a play
     * click until a stop click or completion.
     */
    private boolean isAmrFinish = false;
    private boolean ismPlayState = false;

    /**
     * Downloads the audio file with the saved cookie to MSC_CACHE_PATH under the name
     * WKY_<id>_sign.amr. It then prepares a separate MediaPlayer synchronously, only to read the
     * duration. The cookie defaults to a single space when none is saved.
     */
    private void requestDownloadSound(final String soundUrl, final TextView tv) {
        String picDownloadUrl = "WKY_" + soundUrl + "_sign.amr";
        OkHttpUtils
                .get()
                .url(UrlAPI.BASE_URL + "base/download/show")
                .addParams("fileId", soundUrl)
                .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                .build()
                .execute(new FileCallBack(FileUtils.MSC_CACHE_PATH, picDownloadUrl) {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    // A failed download is ignored, and isAmrFinish stays false.
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The flag is set before the duration is read, so playback is allowed even
                        // if reading the duration throws.
                        isAmrFinish = true;
                        try {
                            MediaPlayer mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setDataSource(FileUtils.MSC_CACHE_PATH + "WKY_" + soundUrl + "_sign.amr");
                            mMediaPlayer.prepare();
                            // getDuration is in milliseconds, and integer division by 1000 drops
                            // the fraction; for example, 4700 ms shows 4.
                            tv.setText(mMediaPlayer.getDuration()/ 1000 + "“");
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The guard skips the call when the animation is already running; stopFrame below skips when
     * it is already stopped. Repeated calls do nothing, and a missing drawable is tolerated.
     */
    protected void startFrame() {
        if (frameAnim != null && !frameAnim.isRunning())
            frameAnim.start();
    }

    protected void stopFrame() {
        if (frameAnim != null && frameAnim.isRunning())
            frameAnim.stop();
    }

    /**
     * The Handler is created with the fragment, on the thread that owns its looper. The chat login
     * error path sends message 9001 with the toast text in obj, and the toast is shown from here.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9001:
                    showShortToast(String.valueOf(msg.obj));
                    break;
            }
        }
    };

    /**
     * Checks the network, then rejects a null poster account or empty credentials, dismissing the
     * progress dialog on each of those exits. It closes the local chat database and sets the
     * current user name before logging in. On success it loads groups and conversations, refreshes
     * the profile from preferences and opens ChatActivity for the poster's account.
     */
    private void requestEaseIMLogin(String currentUsername, String currentPassword, String posterAccount) {
        if (!NetWork.checkNetWork(getActivity())) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            if (posterAccount == null) {
                showShortToast("加载用户信息失败");
                dismissCircleProgressDialog();
                return;
            }
            if (TextUtils.isEmpty(currentUsername) || TextUtils.isEmpty(currentPassword)) {
                showShortToast("加载用户信息失败");
                dismissCircleProgressDialog();
                return;
            }
            // The local chat database is closed before the current user name is switched, and the
            // login follows these two steps.
            DemoDBManager.getInstance().closeDB();
            DemoHelper.getInstance().setCurrentUserName(currentUsername);
            EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
                @Override
                public void onSuccess() {
                    dismissCircleProgressDialog();
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();

                    DemoHelper.getInstance().setCurrentUserName(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", ""));
                    DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_user_name", ""));
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_image_url", ""));

                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", posterAccount);
                    // chatType 1 is passed together with the poster's account as userId.
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    dismissCircleProgressDialog();
                    // 登录失败
                    Message errorMessage = new Message();
                    errorMessage.what = 9001;
                    errorMessage.obj = "即时通讯加载失败，重新加载";
                    mHandler.sendMessage(errorMessage);
                }
            });
        }
    }

    /**
     * Saves the picture with the saved cookie under SRC_CACHE_PATH as WKY_<id>_icon.jpg, the path
     * upData checks. The callback does nothing with the result; the effect is the file left on
     * disk.
     */
    private void requestDownloadImg(final String imgUrl) {
        String picDownloadUrl = "WKY_" + imgUrl + "_icon.jpg";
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
     * Sets up baiduMap1 without zoom or scale controls and adds one marker per list entry, with
     * the icon chosen by index: 0 is the send point, 1 the receive point and 2 the Globals point.
     * It then centres at zoom 15 on the last entry, which is index 2 for the usual three-entry
     * list. Used for status 2.
     */
    public void addInfosOverlay1(final ArrayList<Infos> infoData) {
        baiduMap1.setMyLocationEnabled(true);
        baiduMap1.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView1.showZoomControls(false);
        mapView1.showScaleControl(false);
        // Child index 1 of the MapView is removed, only on the first call for this view.
        if (!logoRemoved1) {
            mapView1.removeViewAt(1);//清除百度logo
            logoRemoved1 = true;
        }
        baiduMap1.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        LatLng latLng;
        // This branch runs only while no icon has been built for this fragment instance. It clears
        // the map and builds a default icon, which the loop then replaces for every marker.
        if (truckIconBitmap == null) {
            baiduMap1.clear();
            marker = (Marker) baiduMap1.addOverlay(overlayOptions);
            //获取bitmap描述信息
            Bitmap map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.ic_goal)));

            truckIconBitmap = BitmapDescriptorFactory.fromBitmap(map);
        }
        latLng = null;
        for (int i = 0; i < infoData.size(); i++) {

            latLng = new LatLng(infoData.get(i).getLatitude(),
                    infoData.get(i).getLongitude());

            Bitmap map = null;
            if (i == 0) {
                map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_wo)));
            } else if (i == 1) {
                map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_shou_dian)));
            } else if (i == 2) {
                map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_yun)));
            }
            // Each marker gets a fresh descriptor, and truckIconBitmap ends up holding the icon of
            // the last one.
            truckIconBitmap = BitmapDescriptorFactory.fromBitmap(map);

            overlayOptions = new MarkerOptions().position(latLng)
                    .icon(truckIconBitmap).zIndex(5)
                    .perspective(true);
            marker = (Marker) baiduMap1.addOverlay(overlayOptions);
            Bundle bundle = new Bundle();
            // Each marker carries its Infos entry in its extra-info bundle under the key "info".
            bundle.putSerializable("info", infoData.get(i));
            marker.setExtraInfo(bundle);
        }
        // latLng holds the last point from the loop, so the camera centres there.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(latLng, 15.0f);
        baiduMap1.setMapStatus(u);

        // Any tap on the map opens BaiduMapLocationAcitivity with the whole list and orderStu. A
        // POI tap returns false and does nothing.
        baiduMap1.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("infos", infoData);
                bundle.putInt("order_dai", orderStu);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), BaiduMapLocationAcitivity.class);
                startActivity(intent);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param poi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {

                return false;
            }
        });
    }

    /**
     * Does the same as addInfosOverlay1, on baiduMap2 and mapView2 for status 3. The difference is
     * that the removal of child 1 has no flag, so it runs on every call.
     */
    public void addInfosOverlay2(final ArrayList<Infos> infoData) {
        baiduMap2.setMyLocationEnabled(true);
        baiduMap2.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView2.showZoomControls(false);
        mapView2.showScaleControl(false);
        mapView2.removeViewAt(1);//清除百度logo
        baiduMap2.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        LatLng latLng;
        if (truckIconBitmap == null) {
            baiduMap2.clear();
            marker = (Marker) baiduMap2.addOverlay(overlayOptions);
            Bitmap map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.ic_goal)));

            truckIconBitmap = BitmapDescriptorFactory.fromBitmap(map);
        }
        latLng = null;
        for (int i = 0; i < infoData.size(); i++) {

            latLng = new LatLng(infoData.get(i).getLatitude(),
                    infoData.get(i).getLongitude());

            Bitmap map = null;
            if (i == 0) {
                map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_wo)));
            } else if (i == 1) {
                map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_shou_dian)));
            } else if (i == 2) {
                map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_yun)));
            }
            // This rebuilds the shared icon field for every marker, just as in addInfosOverlay1.
            truckIconBitmap = BitmapDescriptorFactory.fromBitmap(map);
            overlayOptions = new MarkerOptions().position(latLng)
                    .icon(truckIconBitmap).zIndex(5)
                    .perspective(true);
            marker = (Marker) baiduMap2.addOverlay(overlayOptions);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", infoData.get(i));
            marker.setExtraInfo(bundle);
        }
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(latLng, 15.0f);
        baiduMap2.setMapStatus(u);

        baiduMap2.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("infos", infoData);
                // The map click forwards the same list object and the current orderStu value.
                bundle.putInt("order_dai", orderStu);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), BaiduMapLocationAcitivity.class);
                startActivity(intent);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {

                return false;
            }
        });
    }

    /**
     * Does the same as addInfosOverlay2, on baiduMap3 and mapView3, and is used for status 4.
     */
    public void addInfosOverlay3(final ArrayList<Infos> infoData) {
        baiduMap3.setMyLocationEnabled(true);
        baiduMap3.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView3.showZoomControls(false);
        mapView3.showScaleControl(false);
        mapView3.removeViewAt(1);//清除百度logo
        baiduMap3.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        LatLng latLng;
        if (truckIconBitmap == null) {
            baiduMap3.clear();
            marker = (Marker) baiduMap3.addOverlay(overlayOptions);
            Bitmap map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.ic_goal)));

            truckIconBitmap = BitmapDescriptorFactory.fromBitmap(map);
        }
        latLng = null;
        for (int i = 0; i < infoData.size(); i++) {

            latLng = new LatLng(infoData.get(i).getLatitude(),
                    infoData.get(i).getLongitude());

            Bitmap map = null;
            if (i == 0) {
                map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_wo)));
            } else if (i == 1) {
                map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_shou_dian)));
            } else if (i == 2) {
                map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_yun)));
            }
            truckIconBitmap = BitmapDescriptorFactory.fromBitmap(map);
            overlayOptions = new MarkerOptions().position(latLng)
                    .icon(truckIconBitmap).zIndex(5)
                    .perspective(true);
            marker = (Marker) baiduMap3.addOverlay(overlayOptions);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", infoData.get(i));
            marker.setExtraInfo(bundle);
        }
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(latLng, 15.0f);
        // The camera centres at zoom 15 on the last point in the list.
        baiduMap3.setMapStatus(u);

        baiduMap3.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("infos", infoData);
                bundle.putInt("order_dai", orderStu);

                intent.putExtras(bundle);
                intent.setClass(getActivity(), BaiduMapLocationAcitivity.class);
                startActivity(intent);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {

                return false;
            }
        });
    }

    /**
     * Used for statuses 0 and 1. It differs from the other overlay methods in that index 2 gets no
     * icon when orderStu is 0 or 1, and an entry without an icon gets no marker. For example, with
     * orderStu 0, two markers are drawn, but the camera still centres on index 2.
     */
    public void addInfosOverlay4(final ArrayList<Infos> infoData) {
        baiduMap4.setMyLocationEnabled(true);
        baiduMap4.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView4.showZoomControls(false);
        mapView4.showScaleControl(false);
        mapView4.removeViewAt(1);//清除百度logo
        baiduMap4.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        LatLng latLng;
        if (truckIconBitmap == null) {

            baiduMap4.clear();
            marker = (Marker) baiduMap4.addOverlay(overlayOptions);
            Bitmap map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.ic_goal)));

            truckIconBitmap = BitmapDescriptorFactory.fromBitmap(map);
        }
        latLng = null;
        for (int i = 0; i < infoData.size(); i++) {
            latLng = new LatLng(infoData.get(i).getLatitude(),
                    infoData.get(i).getLongitude());
            Bitmap map = null;
            if (i == 0) {
                map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_wo)));
            } else if (i == 1) {
                map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_shou_dian)));
            } else if (i == 2) {
                if (orderStu != 1 && orderStu != 0) {
                    map = drawableToBitmap(this.getResources().getDrawable((R.mipmap.icon_wky_yun)));
                }
            }
            // The null check is what drops the third marker here, while keeping its point as the
            // camera target.
            if (map != null) {
                truckIconBitmap = BitmapDescriptorFactory.fromBitmap(map);
                overlayOptions = new MarkerOptions().position(latLng)
                        .icon(truckIconBitmap).zIndex(5)
                        .perspective(true);
                marker = (Marker) baiduMap4.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", infoData.get(i));
                marker.setExtraInfo(bundle);
            }
        }
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(latLng, 15.0f);
        baiduMap4.setMapStatus(u);

        baiduMap4.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("infos", infoData);
                bundle.putInt("order_dai", orderStu);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), BaiduMapLocationAcitivity.class);
                startActivity(intent);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {

                return false;
            }
        });
    }

    /**
     * Draws a drawable at its intrinsic size into a new bitmap. ARGB_8888 (4 bytes per pixel) is
     * used when the drawable reports any transparency, and RGB_565 (2 bytes) when it is opaque. A
     * drawable without an intrinsic size reports -1, and createBitmap rejects that.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) { // drawable 转换成 bitmap

        int width = drawable.getIntrinsicWidth(); // 取 drawable 的长宽

        int height = drawable.getIntrinsicHeight();

        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888

                : Bitmap.Config.RGB_565; // 取 drawable 的颜色格式

        Bitmap bitmap = Bitmap.createBitmap(width, height, config); // 建立对应 bitmap

        Canvas canvas = new Canvas(bitmap); // 建立对应 bitmap 的画布

        // Bounds must be set before draw, or the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        drawable.draw(canvas); // 把 drawable 内容画到画布中

        return bitmap;
    }

    @Override
    public void onClick(View view) {
        // Only btnConfirm is registered with this listener, in onViewCreated.
        switch (view.getId()) {
            case R.id.btnConfirm:
                // The progress dialog stays up until one of the two callbacks dismisses it.
                showCircleProgressDialog();
                Retrofit retrofitConfirm = new Retrofit
                        .Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(OrderNetwork.client)
                        .baseUrl(UrlAPI.BASE_URL)
                        .build();

                OrderNetwork confirmOrderNetwork = retrofitConfirm.create(OrderNetwork.class);

                // Confirms receipt of the order whose id updateData stored.
                Call<ConfirmReceiptOrderBeanResult> confirmCall = confirmOrderNetwork.confirmReceiptOrder(OrderManager.setConfirmReceiptOrderData(id));

                confirmCall.enqueue(new Callback<ConfirmReceiptOrderBeanResult>() {

                    @Override
                    public void onResponse(Call<ConfirmReceiptOrderBeanResult> call, Response<ConfirmReceiptOrderBeanResult> response) {
                        // Only a successful result marks the order finished; a refusal leaves the
                        // button.
                        dismissCircleProgressDialog();
                        if (response.body() == null || !response.body().isSuccess()) {
                            showShortToast("确认收货失败");
                            return;
                        }
                        // The final step and its label are lit locally, without a new status
                        // query.
                        imgIcon4.setSelected(true);
                        tvFinish.setSelected(true);
                        tvFinish.setTextColor(getResources().getColor(R.color.wky_bg_white_color));

                        // Collapses view3 to 50dp and hides mapView3, matching what status 5
                        // shows.
                        layoutParams3s = (RelativeLayout.LayoutParams) view3.getLayoutParams();
                        layoutParams3s.height = AppUtils.dip2px(getActivity(), 50);
                        view3.setLayoutParams(layoutParams3s);
                        mapView3.setVisibility(View.GONE);
                        btnConfirm.setVisibility(View.GONE);
                        // The button is disabled as well as hidden, so it takes no further taps.
                        btnConfirm.setClickable(false);
                        btnConfirm.setEnabled(false);

                        // 广播告诉我发生变化
                        Intent refushIntent = new Intent("android.intent.action.CART_BROADCAST");
                        // Any receiver registered with LocalBroadcastManager for this action
                        // string is notified of the change.
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(refushIntent);
                        new AlertDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setMessage("确认收货成功，是否立即评价？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If no poster bean was built, the positive button only
                                        // closes the dialog.
                                        if (null != posterResultBean && null != posterResultBean.getUsers()) {
                                            Intent intent = new Intent(getActivity(), EvaluteActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("infoues", posterResultBean);
                                            bundle.putString("evalute", id);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            // The rating screen is started and then the host
                                            // activity is finished.
                                            getActivity().finish();
                                            return;
                                        }
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancelling the dialog leaves the screen in its confirmed
                                        // state.
                                        dialog.cancel();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onFailure(Call<ConfirmReceiptOrderBeanResult> call, Throwable t) {
                        // On a network failure the button stays visible, so the confirm can be
                        // tried again.
                        dismissCircleProgressDialog();
                        showLongToast("网络繁忙");
                    }
                });
                break;
        }
    }

    /**
     * All four maps are paused, resumed and destroyed together with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover lifecycle calls that arrive before onViewCreated has bound the
        // fields.
        if (mapView1 != null) {
            mapView1.onPause();
        }
        if (mapView2 != null) {
            mapView2.onPause();
        }
        if (mapView3 != null) {
            mapView3.onPause();
        }
        if (mapView4 != null) {
            mapView4.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each map resumes only if its field is bound.
        if (mapView1 != null) {
            mapView1.onResume();
        }
        if (mapView2 != null) {
            mapView2.onResume();
        }
        if (mapView3 != null) {
            mapView3.onResume();
        }
        if (mapView4 != null) {
            mapView4.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each MapView is destroyed here, in onDestroy, which frees its map resources.
        if (mapView1 != null) {
            mapView1.onDestroy();
        }
        if (mapView2 != null) {
            mapView2.onDestroy();
        }
        if (mapView3 != null) {
            mapView3.onDestroy();
        }
        if (mapView4 != null) {
            mapView4.onDestroy();
        }
    }
}
