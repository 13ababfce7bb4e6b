package com.lornero.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lornero.R;
import com.lornero.bean.locationInfo.Infos;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapLocationAcitivity extends BaseActivity {
    @Bind(R.id.bMapView)
    MapView mView;
    private BaiduMap baiduMap;
    //载入图标
    BitmapDescriptor truckIconBitmap = null;
    public static ArrayList<Infos> infos = new ArrayList<>();
    Marker marker;
    OverlayOptions overlayOptions = null;
    int orderStu;
    @Override
    protected int initPageLayoutID() {
        SDKInitializer.initialize(getApplication());
        return   R.layout.activity_baidumap;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("地图详情");//设置Actionbar的标题
        titleBar.showLeftNavBack(); // 左邊返回按钮以及点击事件
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        baiduMap = mView.getMap();
        if(getIntent().hasExtra("infos")){
            infos = (ArrayList<Infos>) getIntent().getExtras().getSerializable("infos");
            orderStu  = getIntent().getIntExtra("order_dai",10);
            addInfosOverlay(infos);

        }
    }
    /**
     * 向地图添加覆盖物
     */
    private void addInfosOverlay(List<Infos> infos) {
        //设置开启定位图层
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mView.showZoomControls(false);
        mView.showScaleControl(false);
        mView.removeViewAt(1);//移除地图内置的子控件

        //定位位置为定位中心
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        LatLng latLng = null;
        //数据为空时显示的图标
        if (truckIconBitmap == null) {
            baiduMap.clear();
            marker = (Marker) baiduMap.addOverlay(overlayOptions);
        }
        //数据不为空时显示的图标
        for (int i = 0; i < infos.size(); i++) {
            latLng = new LatLng(infos.get(i).getLatitude(), infos.get(i).getLongitude());
            Bitmap  bitmap =null;
            if(i == 0){
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_wky_wo);
                bitmap = drawableToBitmap(drawable);
            }else if(i == 1){
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_wky_shou_dian);
                bitmap = drawableToBitmap(drawable);
            }else if( i== 2 && orderStu != 1 && orderStu != 0){
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_wky_yun);
                bitmap = drawableToBitmap(drawable);
            }
            if(bitmap != null){

                truckIconBitmap = BitmapDescriptorFactory.fromBitmap(bitmap);
                //构建MarkerOption，用于在地图上添加Marker
                overlayOptions = new
                        MarkerOptions()
                        .position(latLng)
                        .icon(truckIconBitmap)
                        .zIndex(5)
                        .perspective(true);
                //在地图上添加Marker，并显示
                marker = (Marker) baiduMap.addOverlay(overlayOptions);
                Bundle arg0 = new Bundle();
                arg0.putSerializable("info", infos.get(i));
                marker.setExtraInfo(arg0);
            }

        }

        //地图状态改变，实现定位中心的动态改变
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 17);
        baiduMap.setMapStatus(mapStatusUpdate);
    }
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    protected void onPause() {
        mView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mView.onDestroy();
        super.onDestroy();
    }
}
