/*
 * Shows the details of one order. When the fragment becomes visible, it posts the id and status
 * stored by updateData to the order detail endpoint through Retrofit, and upData fills the bound
 * views from the reply. upData also refills the shared static infos list with sender, receiver and
 * current-location points. addInfosOverlay draws those points as map markers, and a
 * BaiduSearchUtils route search from the current location to the sender returns a driving result
 * whose length the listener from onViewCreated writes into tvStart. updateData has to be called
 * before the fragment becomes visible, because the request and the view filling read id, status
 * and orderStu.
 */
package com.lornero.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.zxing.WriterException;
import com.lornero.R;
import com.lornero.bean.locationInfo.Infos;
import com.lornero.bean.order.QueryOrdersDetailBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.ui.BaiduMapLocationAcitivity;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.MoreRemarkaActivity;
import com.lornero.utils.AppUtils;
import com.lornero.utils.BitmapCode;
import com.lornero.utils.DateUtil;
import com.lornero.utils.Globals;
import com.lornero.utils.MyLogger;
import com.lornero.utils.NetWork;
import com.lornero.utils.util.BaiduSearchUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientOrderDetailFragment extends BaseFragment {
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
    @Bind(R.id.bMapView)
            MapView mView;
    @Bind(R.id.imgCode)
    ImageView imgCode;
    @Bind(R.id.tvStart)
    TextView tvStart;
    @Bind(R.id.tvEnd)
    TextView tvEnd;
    @Bind(R.id.btnMore)
    Button btnMore;
    @Bind(R.id.tvGoodsRemark)
    TextView tvGoodsRemark;
    @Bind(R.id.layoutOrderCode)
    RelativeLayout layoutOrderCode;
    @Bind(R.id.tvEndName)
    TextView tvEndName;
    @Bind(R.id.tvNameInfo)
    TextView tvNameInfo;
    @Bind(R.id.tvReviceName)
    TextView tvReviceName;
    @Bind(R.id.tvYun)
    TextView tvYun;
    @Bind(R.id.tvFa)
    TextView tvFa;
    @Bind(R.id.imgPhoneRevice)
    ImageView imgPhoneRevice;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.view1)
    View view1;
    /**
     * Taken from mView in onViewCreated. addInfosOverlay draws through it, so markers can only be
     * added after the view is created.
     */
    private BaiduMap baiduMap;
    /**
     * Stored by updateData. The More button parses this with Long.parseLong, so it must hold a
     * numeric string.
     */
    private String id;
    /**
     * Sent with the detail request and compared with "receive" in upData, so it must not be null
     * by then.
     */
    private String status;
    /**
     * Coordinates from the last reply. If any of the four is null, upData skips the route search.
     */
    private Double sendLatitude;
    private Double sendLongitude;
    private Double reciLatitude;
    private Double reciLongitude;
    /**
     * Static, so every instance of this fragment shares one list. upData clears it and adds
     * exactly three points in the order sender, receiver, current location, and addInfosOverlay
     * chooses each icon by that index.
     */
    public static ArrayList<Infos> infos = new ArrayList<>();
    MyLogger logger = MyLogger.getLogger("ClientOrderDetailFragment");
    /**
     * Created in onViewCreated with the route listener attached. upData uses it, through
     * searchDistanceForBaiduAPIStart, only after that point.
     */
    BaiduSearchUtils searchStart = null;
    Marker marker;
    OverlayOptions overlayOptions = null;
    /**
     * Set by updateData. A value of 0 or 1 switches upData to the compact layout, and 1 also
     * leaves out the current-location marker.
     */
    int orderStu;
    /**
     * Stays null until addInfosOverlay draws its first marker, then holds the icon of the last
     * marker added.
     */
    BitmapDescriptor truckIconBitmap;
    /**
     * Records which MapView has already had its child removed, so the removal happens once for
     * each MapView instance.
     */
    private MapView strippedMapView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK must be initialized before the layout holding the MapView is inflated
        // in onCreateView. onCreate runs first, which guarantees that order.
        SDKInitializer.initialize(getActivity().getApplication());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_order_details, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the next line, because mView is null until the binder assigns it.
        ButterKnife.bind(this, view);
        baiduMap = mView.getMap();
        searchStart = new BaiduSearchUtils(getActivity());
        // Only the driving callback does anything. The walking, transit and biking callbacks are
        // left empty.
        searchStart.setOnMyGetRoutePlanResultListener(new BaiduSearchUtils.OnMyGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

            }


            @Override
            public void onGetTransitRouteResult(TransitRouteResult arg0) {

            }


            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // An empty or failed search leaves tvStart unchanged.
                if (result == null || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
                    return;
                }
                // The first route's length is in metres and is shown in kilometres with at most
                // two decimals and no trailing zeros; for example, 1500 becomes 1.5 and is shown
                // as "1.5km".
                tvStart.setText(new DecimalFormat("##.##").format(Float.valueOf(result.getRouteLines().get(0).getDistance()) / 1000) + "km");
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult arg0) {
            }
        });
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Throws NumberFormatException if updateData has not supplied a numeric id before
                // the click.
                bundle.putLong("id", Long.parseLong(id));
                goToActivity(MoreRemarkaActivity.class, bundle);
            }
        });
    }

    /**
     * Stores the request parameters only and triggers no load; the next time the fragment becomes
     * visible, setUserVisibleHint uses them.
     */
    public void updateData(String model, String status, int orderStuNumber) {

        this.id = model;
        this.status = status;
        orderStu = orderStuNumber;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every change of visibility, so the detail is requested again each time the
        // fragment is shown. Nothing is loaded when it is hidden.
        if (getUserVisibleHint()) {
            if (!NetWork.checkNetWork(getActivity())) {
                showLongToast("你的网络好像不太给力，请稍后再试!");
                // Without a network, a toast is shown and no dialog or request is started.
                return;
            } else {
                showCircleProgressDialog();
            }
            // A new Retrofit instance is built for each request. It shares OrderNetwork.client and
            // uses Gson to map the JSON reply onto QueryOrdersDetailBeanResult.
            final Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();

            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            // The request body is built from the id and status stored by updateData.
            Call<QueryOrdersDetailBeanResult> call = orderNetwork.queryOrdersDetial(OrderManager.setQueryOrdersDetialData(id, status));
            call.enqueue(new Callback<QueryOrdersDetailBeanResult>() {
                @Override
                public void onResponse(Call<QueryOrdersDetailBeanResult> call,
                                       Response<QueryOrdersDetailBeanResult> response) {
                    // The progress dialog is dismissed before any other handling, so it closes on
                    // both the success path and the failure path.
                    dismissCircleProgressDialog();
                    // A null body or any other exception in this block ends in the short busy
                    // toast.
                    try {
                        //退出登陆
                        if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            getActivity().finish();
                        } else {
                            // Only a result status of "success" fills the views. An exception
                            // inside upData is only printed, which can leave the views partly
                            // filled.
                            if (response.body().getResultStatus().equals("success")) {
                                try {
                                    upData(response.body());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Any other status shows the server's own message.
                                showLongToast(response.body().getMessage());
                            }
                        }
                    } catch (Exception e) {
                        //异常处理
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }
                }

                @Override
                public void onFailure(Call<QueryOrdersDetailBeanResult> call, Throwable t) {
                    dismissCircleProgressDialog();
                    // Transport failures, such as a timeout or no connection, end here with the
                    // same toast as a parse error.
                    showShortToast("网络繁忙");

                }
            });
        }

    }

    /**
     * Loading is driven by setUserVisibleHint instead, so this hook does nothing here.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Fills the screen from one reply. It first rebuilds infos and the map markers, then starts
     * the route search from the current location to the sender, and then sets the text and
     * visibility of the views. Before the search, each coordinate is cut to six decimals with a US
     * symbol set, so that the decimal point parses back in any locale; for example, 116.40739568
     * becomes 116.407396.
     */
    private void upData(final QueryOrdersDetailBeanResult model) {
        this.sendLatitude = model.getOrders().getSendLatitude();
        this.sendLongitude = model.getOrders().getSendLongitude();
        this.reciLatitude = model.getOrders().getReciLatitude();
        this.reciLongitude = model.getOrders().getReciLongitude();
        if (infos != null) {
            infos.clear();
        }
        // The order of these three adds fixes which icon each point receives in addInfosOverlay.
        infos.add(new Infos(sendLatitude, sendLongitude));
        infos.add(new Infos(reciLatitude, reciLongitude));

        // The current location comes from Globals, not from the reply, so it reflects wherever the
        // app last stored it.
        infos.add(new Infos(Globals.LATITUDE, Globals.LONGITUDE));
        addInfosOverlay(infos);
        //搜索当前位置到发件地的路线距离
        if (sendLatitude != null && sendLongitude != null &&
                reciLatitude != null && reciLongitude != null)
            searchDistanceForBaiduAPIStart(Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(Globals.LONGITUDE)),
                    Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(Globals.LATITUDE)),
                    Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(sendLongitude)),
                    Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(sendLatitude)));
        //展示二维码
        if (!TextUtils.isEmpty(model.getOrders().getQrCodeValue())) {
            // The code block is shown only when the order has a QR value. A failed encoding gives
            // a null bitmap, which leaves imgCode empty.
            layoutOrderCode.setVisibility(View.VISIBLE);
            imgCode.setImageBitmap(create2QR(model.getOrders().getQrCodeValue()));
        } else {
            layoutOrderCode.setVisibility(View.GONE);
        }
        // Order states 0 and 1 hide the pickup-distance row, change tvYun's label and move img2 to
        // the parent's left edge.
        if (orderStu == 1 || orderStu == 0) {
            img1.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            tvStart.setVisibility(View.GONE);
            tvYun.setText("发");
            tvFa.setVisibility(View.GONE);
            RelativeLayout.LayoutParams p= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            // The 20 passed to setMargins is a top margin in pixels, not density-independent
            // units.
            p.setMargins(0, 20, 0, 0);
            img2.setLayoutParams(p);
        }

        // For received orders the contact shown is the sender, and for all other statuses it is
        // the receiver. The phone icon dials whichever contact is shown.
        if (status.equals("receive")) {
            tvReviceName.setText("发件人: ");
            tvEndName.setText(model.getOrders().getSendName());
            imgPhoneRevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures model, so it dials the number from this reply even if
                    // another load happens later.
                    AppUtils.callPhoneNumber(getActivity(), model.getOrders().getSendTelephone());
                }
            });
        } else {
            tvEndName.setText(model.getOrders().getReciName());
            imgPhoneRevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.callPhoneNumber(getActivity(), model.getOrders().getReciTelephone());
                }
            });
        }
        tvNameInfo.setText(model.getOrders().getName());
        tvOrderNumber.setText(model.getOrders().getId());
        // %s places whatever the sum of pay money and add price produces before the currency
        // suffix.
        tvCost.setText(String.format("%s元", model.getOrders().getPayMoney() + model.getOrders().getAddPrice()));
        tvStartAdreess.setText(model.getOrders().getOrigin());
        tvEndAdaress.setText(model.getOrders().getDestination());
        // The same pickup time feeds both fields, one formatted as a date and one as a clock time.
        tvMouth.setText(DateUtil.getMouthNewStringDate(model.getOrders().getPickupTime()));
        tvTime.setText(DateUtil.getHourStringDate(model.getOrders().getPickupTime()));
        // This distance comes from the server, while tvStart is filled later by the route search.
        tvEnd.setText(String.valueOf(model.getOrders().getDistance()) + "km");
        // An empty or null remark shows the placeholder string instead of a blank.
        if (TextUtils.isEmpty(model.getOrders().getGoodsRemarks())) {
            tvGoodsRemark.setText(getResources().getString(R.string.no_txt_message));
        } else {
            tvGoodsRemark.setText(model.getOrders().getGoodsRemarks());
        }

    }

    /**
     * Encodes the given text as a code image with the app icon bitmap passed to BitmapCode. It
     * returns null if any exception occurs.
     */
    private Bitmap create2QR(String uri) {
        Bitmap mIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wky_icon);
        try {
            // The text is turned into bytes with the platform charset and then read back as UTF-8
            // before encoding.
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
     * 添加覆盖物
     */
    public void addInfosOverlay(final ArrayList<Infos> infos) {
        // A final alias, so that the map click listener can pass the same list to the next
        // activity.
        final ArrayList<Infos> infoData = infos;
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mView.showZoomControls(false);
        mView.showScaleControl(false);
        // Removes the MapView child at index 1, which depends on the SDK's child order. This is
        // done once per MapView, so later reloads do not remove further children.
        if (strippedMapView != mView) {
            mView.removeViewAt(1);
            strippedMapView = mView;
        }
        // The location layer is shown in normal mode with the default icon, since the null
        // argument selects it.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        LatLng latLng = null;
        // The map is cleared on every load, so markers from an earlier load do not remain.
        baiduMap.clear();
        if (truckIconBitmap == null) {
            marker = (Marker) baiduMap.addOverlay(overlayOptions);
        }
        // This local Bitmap named marker hides the Marker field of the same name, which is why the
        // field is reached through this.marker below.
        Bitmap marker = null;
        for (int i = 0; i < infos.size(); i++) {
            latLng = new LatLng(infos.get(i).getLatitude(), infos.get(i).getLongitude());
            marker = null;
            // Index 0 is the sender, index 1 the receiver and index 2 the current location. Any
            // index without an icon adds no marker.
            if (i == 0) {
                marker = drawableToBitmap(getResources().getDrawable(R.mipmap.icon_wky_wo));
            } else if (i == 1) {
                marker = drawableToBitmap(getResources().getDrawable(R.mipmap.icon_wky_shou_dian));
            } else if (i == 2) {
                // With orderStu equal to 1, the current-location point gets no icon, and so no
                // marker.
                if (orderStu != 1) {
                    marker = drawableToBitmap(getResources().getDrawable(R.mipmap.icon_wky_yun));
                }
            }
            if (marker != null) {
                truckIconBitmap = BitmapDescriptorFactory.fromBitmap(marker);
                // Each marker is drawn at z-index 5 with perspective scaling, using an icon made
                // from the chosen drawable.
                overlayOptions = new MarkerOptions().position(latLng).icon(truckIconBitmap).zIndex(5).perspective(true);
                this.marker = (Marker) baiduMap.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                // The point is attached to the marker, so a marker listener can read its Infos
                // back through getExtraInfo.
                bundle.putSerializable("info", infos.get(i));
                this.marker.setExtraInfo(bundle);
            }
        }
        // latLng holds the last point in the loop, which here is always the current location, so
        // the map centres on it at zoom 15.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(latLng, 15.0f);
        baiduMap.setMapStatus(u);

        //添加事件监听
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap anywhere on the map opens the full map screen with all three points and
                // the order state.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("infos", infoData);
                bundle.putInt("order_dai", orderStu);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), BaiduMapLocationAcitivity.class);
                startActivity(intent);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves point-of-interest taps to the map's default handling.
                return false;
            }

        });
    }

    /**
     * Drawable转Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Non-opaque drawables get ARGB_8888, which keeps transparency at 4 bytes per pixel.
        // Opaque ones get RGB_565 at 2 bytes per pixel, so a 48 by 48 icon takes 9216 or 4608
        // bytes. createBitmap throws when the intrinsic width or height is not positive.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable
                .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Without these bounds, draw would not fill the bitmap to the drawable's full intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        // The caller owns the returned bitmap.
        return bitmap;
    }

    //搜索距离
    private void searchDistanceForBaiduAPIStart(Double startLon, Double startLat, Double endLon, Double endLat) {
        // Takes longitude before latitude but builds each LatLng as latitude then longitude.
        // Callers must therefore pass the longitude first. The result arrives later through the
        // listener set in onViewCreated.
        searchStart.SearchProcess(new LatLng(startLat, startLon), new LatLng(endLat, endLon),
                null, 1);
    }


    @Override
    public void onPause() {
        super.onPause();
        // MapView needs these lifecycle calls forwarded to it. The null check covers calls made
        // while the binding is not in place.
        if (mView != null) {
            mView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mView != null) {
            mView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mView != null) {
            // Releases the MapView's resources when the fragment itself is destroyed.
            mView.onDestroy();
        }
    }
}
