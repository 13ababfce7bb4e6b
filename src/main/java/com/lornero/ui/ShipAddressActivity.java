/*
 * Lets the user pick a shipping (start) or receiving (end) address on a map and hands it back to
 * the calling screen as a LocationInfo. initPageView chooses the mode from the "etstart" or
 * "etend" extra, then sizes and sets up the map. It centres the map on the passed coordinate or on
 * a stored or live location, and wires up the keyword search, the result list and the title bar.
 * Map drags, keyword searches and coordinate lookups all refill infoData, the list given to
 * AddressAdapter, and fall back to oldData when a lookup comes back empty. The chosen address is
 * kept in the info field and is returned through setResult and finish, either from the left title
 * button or from a history pick in onActivityResult.
 */
package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.lornero.R;
import com.lornero.adapter.AddressAdapter;
import com.lornero.bean.locationInfo.LocationInfo;
import com.lornero.bean.order.PageQueryHistoryAddressBeanResult;
import com.lornero.db.Poi;
import com.lornero.utils.AppUtils;
import com.lornero.utils.Locationutil.LocationMapUtil;
import com.lornero.utils.Locationutil.LocationPreference;
import com.lornero.utils.NetWork;
import com.lornero.widget.CleanableEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货地址 百度地图上的定位
 */
public class ShipAddressActivity extends BaseActivity {

    /**
     * These fields are filled by the generated binder, which assigns them directly, so they must
     * not be private.
     */
    @Bind(R.id.bMapView)
    MapView mMapView;
    @Bind(R.id.searchkeyWord)
    CleanableEditText searchAddress;
    @Bind(R.id.addressLv)
    ListView addressLv;
    @Bind(R.id.layoutAddress)
    LinearLayout layoutAddress;
    /**
     * Overlay shown while the keyword search is active; clicking it leaves search mode.
     */
    @Bind(R.id.emptyView)
    View emptyView;
    @Bind(R.id.ivLocation)
    ImageView ivLocation;
    /**
     * Shows the address of the list item the user picked; while it is empty, the left title button
     * only goes back.
     */
    @Bind(R.id.etAddress)
    TextView etAddress;
    /**
     * Extra detail typed by the user; when it is not empty it is attached to the returned
     * LocationInfo as the additional address.
     */
    @Bind(R.id.etAddreesDal)
    CleanableEditText etAddreesDal;

    /**
     * Current lookup results. Each search or map callback clears this list and refills it, and it
     * is the list handed to AddressAdapter when the adapter is built.
     */
    private List<LocationInfo> infoData;
    private BaiduMap baiduMap;
    /**
     * Set by handlerLocation and getGeoCoderAddressDetail; while it is empty, typing in the search
     * box triggers no search.
     */
    private String city;//当前经过逆向地理编码时的当前城市
    /**
     * Coordinates passed in by the caller; a value of 0.0 means no coordinate was given.
     */
    private Double startLat,startLon,endLat,endLon;
    private String etStart,etEnd;
    /**
     * The address that will be returned, set by a list click or by a history result.
     */
    LocationInfo info;
    PageQueryHistoryAddressBeanResult.PageBean.ResultBean resultStart,resultEnd;

    // 逆地理编码  其实就是根据经纬度查询地址位置
    private GeoCoder coder;

    private boolean moveFlag = false;
    /**
     * Snapshot of infoData taken in handlerLocation; the adapter shows it whenever a later lookup
     * returns no results.
     */
    private List<LocationInfo> oldData;
    private AddressAdapter adapter;
    Poi poi;
    @Override
    protected int initPageLayoutID() {
        // The map SDK is initialised here, before the layout id is returned, so it is ready by the
        // time the layout holding the MapView is used.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_ship_search_address_in_map;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.showTitle();
        titleBar.showLeftNavBackNewText("确定");

        // If no address has been picked, this button just goes back with no result. Otherwise it
        // returns info under the key that matches the mode. If neither mode extra is present and
        // an address is filled in, a click does nothing.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    onBackPressed();
                } else if (getIntent().hasExtra("etstart")){
                    goAddressWhileFromStartAddress(info);
                }else if (getIntent().hasExtra("etend")){
                    goAddressWhileFromEndAddress(info);
                }
            }
        });
        // Both lists are created before any lookup starts, because the lookup callbacks write into
        // them.
        infoData = new ArrayList<>();
        oldData = new ArrayList<>();
        // Shared geocoder used by convert for lookups after each map drag.
        coder = GeoCoder.newInstance();
        // Start-address mode: all of its inputs come from the "etstart…" extras.
        if(this.getIntent().hasExtra("etstart")) {
            // A missing extra defaults to 0.0, which sends the flow below to startLocation.
            startLat = getIntent().getDoubleExtra("etstartlation", 0.0);
            startLon = getIntent().getDoubleExtra("etstartlog", 0.0);
            etStart = getIntent().getStringExtra("etstartaddress");

            logger.e("===========" + etStart);

            titleBar.setOrangeTitle("发货地址");
            titleBar.setRightText("历史地址", getResources().getColor(R.color.text_color_ffffff));
            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ShipAddressActivity.this, HistoryActivityNew.class);
                    intent.putExtra("etstart", "start");
                    // Request code 111 marks a start-address history pick; onActivityResult
                    // matches on it.
                    startActivityForResult(intent,111);
                }
            });
            // The map is sized and initMap assigns baiduMap before getAddressListNew or
            // startLocation use it.
            calculatarViewHeight();
            initMap();
            // Both coordinates must be non-zero to use the passed point. For example, (0.0, 116.4)
            // counts as missing and falls back to startLocation.
            if (startLat != 0.0 && startLon != 0.0) {
                //逆向地理编码，找到位置细节
                getGeoCoderAddressDetail(new LatLng(startLat,startLon));
                getAddressListNew(new LatLng(startLat,startLon));
            } else {
                startLocation();
            }
            initEditextChange();
            initListView();
            // The adapter gets infoData and the incoming address text.
            adapter = new AddressAdapter(ShipAddressActivity.this, infoData,etStart);
            addressLv.setAdapter(adapter);
        }

        // End-address mode mirrors the start block, using the "etend…" keys and request code 112.
        // If both extras are present, both blocks run and this one overwrites the adapter and the
        // title listeners.
        if(this.getIntent().hasExtra("etend")) {
            endLat = getIntent().getDoubleExtra("etendlation",0.0);
            endLon = getIntent().getDoubleExtra("etendlog",0.0);
            etEnd = getIntent().getStringExtra("etendaddress");

            logger.e("===========" + etEnd);

            titleBar.setOrangeTitle("收货地址");
            titleBar.setRightText("历史地址",getResources().getColor(R.color.text_color_ffffff));
            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ShipAddressActivity.this, HistoryActivityNew.class);
                    intent.putExtra("etend", "end");
                    startActivityForResult(intent,112);
                }
            });
            calculatarViewHeight();
            initMap();
            if (endLat != 0.0 && endLon != 0.0) {
                //逆向地理编码，找到位置细节
                getGeoCoderAddressDetail(new LatLng(endLat,endLon));
                getAddressListNew(new LatLng(endLat,endLon));
            } else {
                startLocation();
            }
            initEditextChange();
            initListView();
            adapter = new AddressAdapter(ShipAddressActivity.this, infoData,etEnd);
            addressLv.setAdapter(adapter);
        }
    }
    private void initEditextChange() {
        // Touching the search box switches to search mode: the map and the pin are hidden and the
        // overlay and the list are shown. Returning false lets the EditText still take focus and
        // handle the touch.
        searchAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mMapView.getVisibility() == View.VISIBLE) {
                    mMapView.setVisibility(View.GONE);
                }
                if (ivLocation.getVisibility() == View.VISIBLE) {
                    ivLocation.setVisibility(View.GONE);
                }
                emptyView.setVisibility(View.VISIBLE);
                addressLv.setVisibility(View.VISIBLE);

                return false;
            }
        });

        // Leaves search mode. The text is set to a single space, which fires afterTextChanged; it
        // trims to empty and returns early, so no search is sent.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.setkeyboardhide(ShipAddressActivity.this);
                searchAddress.setText(" ");
                mMapView.setVisibility(View.VISIBLE);
                ivLocation.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        });

        searchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Without a network, the user gets a toast and no search is started.
                boolean flag = NetWork.checkNetWork(ShipAddressActivity.this);
                if (!flag) {
                    showShortToast("当前网络不可用，请检查您的网络!");
                    return;
                }

                // A search needs both a known city and a keyword that is not blank; for example, "
                // " trims to "" and returns here.
                if(TextUtils.isEmpty(city) || TextUtils.isEmpty(searchAddress.getText().toString().trim())){
                    return;
                }
                try {
                    LocationMapUtil.getInstance(ShipAddressActivity.this)
                            .getPoiSearchList(city, searchAddress.getText().toString().trim(), new LocationMapUtil.OnPoiSearchLisener() {
                                @Override
                                public void OnPoiSearchListListener(List<LocationInfo> info) {
                                    // Results replace infoData. An empty result gives a "not
                                    // found" toast and puts the oldData snapshot back into the
                                    // adapter.
                                    infoData.clear();
                                    infoData.addAll(info);
                                    if (infoData.size() > 0) {
                                       adapter.setIsMapTouch(false);
                                    } else {
                                        showShortToast("地址不存在");
                                        adapter.setData(oldData);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startLocation() {
        // The position is resolved in order: first the preference holding the chosen city, then
        // the last stored location, and only then a live location request.
        LocationInfo info = LocationPreference.getCheckCityLocationValues(ShipAddressActivity.this);
        if (info != null && !TextUtils.isEmpty(info.getCity())) {
            handlerLocation(info);
        } else {
            final LocationInfo locationInfo = LocationPreference.getLocationInfo(ShipAddressActivity.this);
            if (locationInfo != null && !TextUtils.isEmpty(locationInfo.getCity())) {
                handlerLocation(locationInfo);
            } else {
                LocationMapUtil.getInstance(ShipAddressActivity.this).getLocation(new LocationMapUtil.OnLocationListener() {

                    @Override
                    public void onLocationChangerListener(LocationInfo info) {
                        // A live result with no city falls back to the stored location. That may
                        // still be null, which handlerLocation handles by clearing llng.
                        if (info == null || TextUtils.isEmpty(info.getCity())) {
                            info = LocationPreference.getLocationInfo(ShipAddressActivity.this);
                        }
                        handlerLocation(info);
                    }
                }, true);
            }
        }
    }
    /**
     * Drops a departure marker at the picked point and pans to it, keeping the current zoom. The
     * keyboard is hidden because this runs right after a list click.
     */
    private void handlerLocationNew(double Latitude,double Longitude) {
        LatLng llng = new LatLng(Latitude,Longitude);
        AppUtils.setkeyboardhide(this);
        ivLocation.setVisibility(View.VISIBLE);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.pacific_map_departure_icon);
        OverlayOptions option = new MarkerOptions()
                .position(llng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(llng);
        baiduMap.animateMapStatus(u);//这个方法实现动画效果
    }
    private LatLng llng;
    /**
     * A null location only clears llng. Otherwise this sets city, appends the current infoData to
     * oldData, converts the point from the COMMON coordinate type to the map's own system, and
     * animates to it at zoom 17.
     */
    private void handlerLocation(LocationInfo location) {
        if (location == null) {
            llng = null;
        } else {
            city = location.getCity();
            llng = new LatLng(location.getLatitude(), location.getLongitude());
            // Rows are appended, not replaced, so repeated calls add to the snapshot.
            oldData.addAll(infoData);
            ivLocation.setVisibility(View.VISIBLE);
            CoordinateConverter converter  = new CoordinateConverter();
            converter.coord(llng);
            converter.from(CoordinateConverter.CoordType.COMMON);
            LatLng desLatLng = converter.convert();
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(desLatLng,17);
            // Any error from the map animation is caught and printed, so the rest of the setup
            // goes on.
            try {
                baiduMap.animateMapStatus(u);//这个方法实现动画效果
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void calculatarViewHeight() {
        // The cast assumes the MapView sits inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMapView.getLayoutParams();
        int width = AppUtils.getDeviceWidth(this);
        layoutParams.width = width;
        // The map gets a 3:2 shape at full device width; for example, a width of 1080 gives a
        // height of 720, and the int cast drops any fraction.
        layoutParams.height = (int) (width / 1.5f);
        mMapView.setLayoutParams(layoutParams);
    }

    private void initListView() {
        // Only items with a non-empty city are accepted. A valid pick replaces the search box with
        // the address layout, fills etAddress and moves a marker to the item.
        addressLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppUtils.setkeyboardhide(ShipAddressActivity.this);
                info = (LocationInfo) parent.getAdapter().getItem(position);
                if (info != null && !TextUtils.isEmpty(info.getCity())) {
                    if (mMapView.getVisibility() == View.GONE) {
                        mMapView.setVisibility(View.VISIBLE);
                    }
                    if(ivLocation.getVisibility() == View.GONE) {
                        ivLocation.setVisibility(View.VISIBLE);
                    }
                    layoutAddress.setVisibility(View.VISIBLE);
                    searchAddress.setVisibility(View.GONE);
                    etAddress.setText(info.getAddress());
                    handlerLocationNew(info.getLatitude(),info.getLongitude());
                }
            }
        });
    }

    /**
     * Attaches the typed detail, if any, and returns info under "startinfo" with result code -1,
     * which is RESULT_OK.
     */
    private void goAddressWhileFromStartAddress(LocationInfo info) {
        if (!TextUtils.isEmpty(etAddreesDal.getText().toString())) {
            info.setAdditionalAddress(etAddreesDal.getText().toString());
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("startinfo",info);
        intent.putExtras(bundle);
        ShipAddressActivity.this.setResult(-1,intent);
        finish();
    }
    /**
     * Same as the start variant, but the result goes under "endinfo".
     */
    private void goAddressWhileFromEndAddress(LocationInfo info) {
        if (!TextUtils.isEmpty(etAddreesDal.getText().toString())) {
            info.setAdditionalAddress(etAddreesDal.getText().toString());
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("endinfo",info);
        intent.putExtras(bundle);
        ShipAddressActivity.this.setResult(-1,intent);
        finish();
    }

    private void initMap() {
        // baiduMap is assigned here; every later marker and animation call goes through it.
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.setVisibility(View.VISIBLE);
        ivLocation.setVisibility(View.VISIBLE);
        //去掉地图上的缩放按钮
        mMapView.showZoomControls(false);
        //去掉地图上索引为1的子控件
        mMapView.removeViewAt(1);
        mMapView.showScaleControl(false);
        //给地图设置状态改变的监听
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                baiduMap.clear();
                ivLocation.setVisibility(View.VISIBLE);
            }
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                try {
                    moveFlag = true;
                    convert(mapStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //开启一个动画
                jumpAnim(ivLocation, 300, 20);
            }
        });
    }

    /**
     * The lookup is skipped when there is no target or when either coordinate is exactly 0.
     */
    private void convert(MapStatus mapStatus) {
        if (mapStatus == null || mapStatus.target == null
                || mapStatus.target.latitude == 0d || mapStatus.target.longitude == 0d) {
            return;
        }

        coder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(mapStatus.target.latitude, mapStatus.target.longitude)));
        coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {}
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // 通过逆地理编码得到的位置获取附近地址列表
                if (reverseGeoCodeResult != null &&
                        reverseGeoCodeResult.getLocation() != null &&
                        reverseGeoCodeResult.getPoiList() != null &&
                        reverseGeoCodeResult.getPoiList().size() > 0) {
                    // Nearby addresses are fetched only when the reverse lookup returned a
                    // location and at least one POI. They are fetched around that geocoded
                    // location, not around the raw map centre.
                    LocationMapUtil.getInstance(ShipAddressActivity.this).getAddressList(reverseGeoCodeResult.getLocation(), new LocationMapUtil.OnLocationListLisener() {
                        @Override
                        public void OnLocationChangeListLisener(List<LocationInfo> info) {
                            // Same rule as the keyword search: an empty list puts oldData back
                            // into the adapter.
                            infoData.clear();
                            infoData.addAll(info);
                            if (infoData.size() <= 0) {
                                adapter.setData(oldData);
                            } else {
                                adapter.setIsMapTouch(false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a bounce for the pin: a downward move from -offset to 0 with acceleration, and an
     * upward move from 0 to -offset with deceleration. initMap calls it with a 300 ms duration and
     * a 20-pixel offset.
     */
    public void jumpAnim(View view, int duration, int offset) {
        // 向下移动一些
        TranslateAnimation aniDown = new TranslateAnimation(0, 0, -offset, 0);
        // 向上移动一些
        TranslateAnimation aniUp = new TranslateAnimation(0, 0, 0, -offset);

        // 设置动画加速
        aniDown.setInterpolator(new AccelerateInterpolator());
        // 设置动画减速
        aniUp.setInterpolator(new DecelerateInterpolator());

        // 设置持续时间
        aniDown.setDuration(duration);
        aniUp.setDuration(duration);

        // 动画集合
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(aniDown);
        animSet.addAnimation(aniUp);
        animSet.setDuration(duration);

        // 设置控件动画
        view.setAnimation(animSet);
    }

    /**
     * Used when the caller passed a coordinate. It hides the centre pin, places a departure marker
     * at that point, zooms to 17 and fetches nearby addresses around it. The point is used as
     * given, without coordinate conversion.
     */
    private void getAddressListNew(LatLng latlng) {
        ivLocation.setVisibility(View.GONE);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.pacific_map_departure_icon);
        //设置marker
        OverlayOptions option = new MarkerOptions()
                .position(latlng)
                .icon(bitmap);
        //在地图上添加marker
        baiduMap.addOverlay(option);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latlng,17);
        try {
            baiduMap.animateMapStatus(u);//这个方法实现动画效果
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocationMapUtil.getInstance(ShipAddressActivity.this).getAddressList(latlng, new LocationMapUtil.OnLocationListLisener() {
            @Override
            public void OnLocationChangeListLisener(List<LocationInfo> info) {
                infoData.clear();
                infoData.addAll(info);
                if (infoData.size() <= 0) {
                    adapter.setData(oldData);
                } else {
                    adapter.setIsMapTouch(false);
                }
            }
        });
    }

    /**
     * Only RESULT_OK results that carry data are handled. Code 111 reads "historys" and returns it
     * as a start address; code 112 reads "historye" and returns it as an end address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK && requestCode == 111) {
                resultStart = (PageQueryHistoryAddressBeanResult.PageBean.ResultBean) data.getSerializableExtra("historys");
                // The name, phone, address and coordinates of the history entry are copied into a
                // new info. If the extra is missing, info keeps whatever it held before, and that
                // value is returned.
                if (resultStart != null) {
                    info = new LocationInfo();
                    info.setLinkManName(resultStart.getName());
                    info.setLinkManPhoneNumber(resultStart.getTelephone());
                    info.setAddress(resultStart.getAddress());
                    info.setLatitude(resultStart.getLatitude());
                    info.setLongitude(resultStart.getLongitude());
                }
                goAddressWhileFromStartAddress(info);
            }else if(resultCode == RESULT_OK && requestCode == 112){
                resultEnd = (PageQueryHistoryAddressBeanResult.PageBean.ResultBean)data.getSerializableExtra("historye");
                if (resultEnd != null) {
                    info = new LocationInfo();
                    info.setLinkManName(resultEnd.getName());
                    info.setLinkManPhoneNumber(resultEnd.getTelephone());
                    info.setAddress(resultEnd.getAddress());
                    info.setLatitude(resultEnd.getLatitude());
                    info.setLongitude(resultEnd.getLongitude());
                }
                goAddressWhileFromEndAddress(info);
            }
        }
    }
    /**
     * 逆地理编码，根据经纬度找到具体位置
     */
    public void getGeoCoderAddressDetail(LatLng latLng){
        // Each call creates its own geocoder instead of using the shared coder.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {}
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Any result that is missing or has an error ends the callback without changing
                // anything.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.error == SearchResult.ERRORNO.NETWORK_TIME_OUT) {
                    return;
                }
                LocationInfo locating = new LocationInfo();
                locating.setLatitude(latLng.latitude);
                locating.setLongitude(latLng.longitude);
                if (result.getAddressDetail() != null) {
                    locating.setProvince(result.getAddressDetail().province);
                    locating.setCity(result.getAddressDetail().city);
                    locating.setArea(result.getAddressDetail().district);
                }

                // The address starts as the geocoder's full address and is replaced by the first
                // POI's address and name when those are not empty.
                locating.setAddress(result.getAddress());
                if (result.getPoiList() != null
                        && result.getPoiList().size() > 0
                        && result.getPoiList().get(0) != null) {
                    if (!TextUtils.isEmpty(result.getPoiList().get(0).address)) {
                        locating.setAddress(result.getPoiList().get(0).address);
                    }
                    if (!TextUtils.isEmpty(result.getPoiList().get(0).name)) {
                        locating.setAddressName(result.getPoiList().get(0).name);
                    }
                }
                // Of the LocationInfo built above, only its city is kept, so later keyword
                // searches run in that city.
                city = locating.getCity();

            }
        });
    }

    /**
     * Nothing is loaded here; all setup happens in initPageView.
     */
    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive the activity's lifecycle calls; resume and destroy are passed
        // on to it here.
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
