package com.lornero.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lornero.base.MyApplication;
import com.lornero.bean.locationInfo.LocationInfo;
import com.lornero.bean.locationInfo.UpdatePoiBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.Globals;
import com.lornero.utils.MyLogger;
import com.lornero.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaiduLocationService extends Service {


    MyLogger logger = MyLogger.getLogger("BaiduLocationService");
    BDLocationListener myListener = new MyLocationListener();
    LocationClient mLocationClient = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(MyApplication.getInStance());
//开启定位
        mLocationClient = new LocationClient(MyApplication.
                getInStance());
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.
                Hight_Accuracy);// 可选，设置定位模式，默认高精度
        option.setOpenGps(true); //打开GPS
        option.setAddrType("all");
        option.setCoorType("bd09ll"); //可选，默认gcj02，设置返回的定位结果坐标系；
        option.setScanSpan(60000); //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true); //可选，设置是否需要地址信息，默认不需要；
        mLocationClient.setLocOption(option);

        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    /**
     * 当所在的 Service 不再使用时销毁掉
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                PreferenceUtils.setPrefString(MyApplication.getInStance(),"Latitude",String.valueOf(bdLocation.getLatitude()));
                PreferenceUtils.setPrefString(MyApplication.getInStance(),"Longitude",String.valueOf(bdLocation.getLongitude()));
                Globals.LATITUDE = bdLocation.getLatitude();
                Globals.LONGITUDE = bdLocation.getLongitude();

                getGeoCoderAddressDetail(new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude()));
                requestSsd(String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0)),
                        String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()), address);
            }
        }
    }
    String address;
    /**
     * 地址反编码
     *
     * @param latlng
     */
    public void getGeoCoderAddressDetail(final LatLng latlng) {
        GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (null != reverseGeoCodeResult && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR && reverseGeoCodeResult.error != SearchResult.ERRORNO.NETWORK_TIME_OUT) {
                    LocationInfo str = new LocationInfo();
                    str.setLatitude(latlng.latitude);
                    str.setLongitude(latlng.longitude);
                    if (reverseGeoCodeResult.getAddressDetail() != null){
                        str.setProvince(reverseGeoCodeResult.getAddressDetail().province);
                        str.setCity(reverseGeoCodeResult.getAddressDetail().city);
                        str.setArea(reverseGeoCodeResult.getAddressDetail().district);
                    }
                    str.setAddress(reverseGeoCodeResult.getAddress());
                    if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0 && reverseGeoCodeResult.getPoiList().get(0) != null) {
                        if (!TextUtils.isEmpty(reverseGeoCodeResult.getPoiList().get(0).address)) {
                            str.setAddress(reverseGeoCodeResult.getPoiList().get(0).address);
                        }
                        if (!TextUtils.isEmpty(reverseGeoCodeResult.getPoiList().get(0).name)) {
                            str.setAddressName(reverseGeoCodeResult.getPoiList().get(0).name);
                        }
                    }
                    address = str.getAddressName();
                }
            }
        });
    }
    /**
     * 上传位置信息
     *
     * @param cust_id
     */
    private void requestSsd(String cust_id, String lat, String lon, String address) {
        logger.e("============" + lat + lon + address);
        Retrofit www = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL).build();
        OrderNetwork ssd = www.create(OrderNetwork.class);
        Call<UpdatePoiBeanResult> call = ssd.updatePoi(OrderManager.setUpdataPoiBean(cust_id, lat, lon, address));
        call.enqueue(new Callback<UpdatePoiBeanResult>() {
            @Override
            public void onResponse(Call<UpdatePoiBeanResult> call, retrofit2.Response<UpdatePoiBeanResult> response) {
                if (response.body().equals("success")) {
                }
            }

            @Override
            public void onFailure(Call<UpdatePoiBeanResult> call, Throwable throwable) {
            }
        });
    }
}
