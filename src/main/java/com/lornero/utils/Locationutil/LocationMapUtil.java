/*
 * Gets one device location fix from the Baidu location client, turns coordinates into a
 * LocationInfo by reverse geocoding, and runs POI keyword searches within a city. Every result
 * arrives asynchronously through a listener, often one of the interfaces nested here. A single
 * shared instance keeps the context from the first getInstance call and uses it to cache geocoded
 * fixes through LocationPreference. One PoiSearch object is shared by both search methods, so each
 * new search replaces the result listener set by the one before.
 */
package com.lornero.utils.Locationutil;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lornero.base.MyApplication;
import com.lornero.bean.locationInfo.LocationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图封装类
 */
public class LocationMapUtil {
	/**
	 * Used only to write the cache when a device fix has been geocoded.
	 */
	private  Context context;
	/**
	 * Created on the first getInstance call; later calls return it and ignore their own context
	 * argument.
	 */
	private static LocationMapUtil instance=null;
	/**
	 * Created by whichever search method runs first and then reused; a result that arrives after a
	 * later search call goes to that later call's listener.
	 */
	private PoiSearch mPoiSearch;

	/**
	 * 私有的构造函数
	 * @param context
	 */
	private LocationMapUtil(Context context) {
		this.context=context;
	}

	/**
	 * 获取LocationMapUtil实例
	 * @param context
	 * @return
	 */
	public static LocationMapUtil getInstance(Context context) {
		if(instance==null) {
			instance=new LocationMapUtil(context);
		}
		return instance;
	}

	/**
	 * 得到定位信息
	 */
	public void getLocation(){
		getLocation(null);
	}

	/**
	 * 得到定位信息
	 * @param listener
	 */
	public void getLocation(OnLocationListener listener) {
		getLocation(listener, false);
	}

	/**
	 * 得到定位信息
	 * @param listener
	 * @param isGetGeoCodeResult 地理编码
	 */
	public void getLocation(final OnLocationListener listener, final boolean isGetGeoCodeResult) {
		// A new client is built on each call from the application object, not from the stored
		// context.
		final LocationClient mLocalClient = new LocationClient(MyApplication.getInStance());// 定位初始化
        LocationClientOption option = new LocationClientOption();
        //设置坐标类型
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // The fix is requested in bd09ll coordinates, and those same coordinates are passed on to
        // reverse geocoding.
        option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
        mLocalClient.setLocOption(option);
		mLocalClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				// Unregistering and stopping on the first callback makes each call one-shot: the
				// listener gets at most one result per call.
				mLocalClient.unRegisterLocationListener(this);
				mLocalClient.stop();
				// A null location, or a loc type of 62, 63, 66, 68 or 162 to 167, is reported to
				// the listener as null; any other type is geocoded. For example, a type of 165
				// falls inside the 162 to 167 range and fails, while 61 passes every check.
				if(location!=null&&(location.getLocType()<162||location.getLocType()>167)&&location.getLocType()!=62&&location.getLocType()!=66
						&&location.getLocType()!=63&&location.getLocType()!=68) {
					// Passing true makes the geocoded result be saved as the current cached
					// location.
					getAddressDetail(new LatLng(location.getLatitude(), location.getLongitude()), listener, true);
				}else{
					if(listener!=null) {
						listener.onLocationChangerListener(null);
					}
				}
			}
		});
        if(!mLocalClient.isStarted()) {
        	mLocalClient.start();
        }
	}

	/**
	 * 得到反编码的位置
	 * @param latLng
	 */
	public void getAddressDetail(final LatLng latLng, final OnLocationListener listener){
		// Results from this public variant are never written to the cache.
		getAddressDetail(latLng, listener, false);
	}

	/**
	 * 得到反编码的位置
	 * @param latLng
	 */
	private void getAddressDetail(final LatLng latLng, final OnLocationListener listener, final boolean isLocation){
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// Only a result with NO_ERROR is converted; a null result or any other error code
				// reports null to the listener.
				if(result!=null&&result.error== SearchResult.ERRORNO.NO_ERROR&&result.error!= SearchResult.ERRORNO.NETWORK_TIME_OUT){
					LocationInfo mLocationInfo = new LocationInfo();
					mLocationInfo.setLatitude(latLng.latitude);
					mLocationInfo.setLongitude(latLng.longitude);
					if (result.getAddressDetail() != null) {
						mLocationInfo.setProvince(result.getAddressDetail().province);
						mLocationInfo.setCity(result.getAddressDetail().city);
						mLocationInfo.setArea(result.getAddressDetail().district);
					}
					// The overall address is a fallback. If the first POI has a non-empty address,
					// that address replaces it. The address name comes only from the first POI, so
					// it stays unset when the POI list is empty.
					mLocationInfo.setAddress(result.getAddress());

					if (result.getPoiList() != null && result.getPoiList().size() > 0 && result.getPoiList().get(0) != null) {
						if (!TextUtils.isEmpty(result.getPoiList().get(0).address)) {
							mLocationInfo.setAddress(result.getPoiList().get(0).address);
						}

						if (!TextUtils.isEmpty(result.getPoiList().get(0).name)) {
							mLocationInfo.setAddressName(result.getPoiList().get(0).name);
						}
					}
					// Only results that began as a device fix overwrite the cached location.
					if (isLocation) {
						LocationPreference.saveTruckLocatingValues(context, mLocationInfo);
					}
					if (listener != null) {
						listener.onLocationChangerListener(mLocationInfo);
					}
				}else{
					if (listener != null) {
						listener.onLocationChangerListener(null);
					}
				}
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {

			}
		});
	}

	/**
	 * Throws before searching if city or keyword is empty or the listener is null. Any exception
	 * raised while setting up the search is printed and swallowed. The raw PoiResult for the first
	 * page is forwarded unchanged.
	 */
	public synchronized void searchPoiByCityAndKeyword(String city, String keyword, final OnGetPoiSearchResultListener listener) throws Exception {
		if(TextUtils.isEmpty(city)) {
			throw new Exception("parameter city is null");
		}
		if(TextUtils.isEmpty(keyword)) {
			throw new Exception("parameter keyword is null");
		}
		if(listener == null) {
			throw new Exception("parameter listener is null");
		}
		try {
			if(mPoiSearch==null) {
				mPoiSearch = PoiSearch.newInstance();
			}
			mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

				@Override
				public void onGetPoiResult(PoiResult result) {
					listener.onGetPoiResult(result);
				}

				@Override
				public void onGetPoiDetailResult(PoiDetailResult result) {

				}
			});
			mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(0));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same argument checks as searchPoiByCityAndKeyword, but converts each POI into a
	 * LocationInfo before calling back.
	 */
	public void getPoiSearchList(String city, String keyword, final OnPoiSearchLisener listener) throws Exception {
		if(TextUtils.isEmpty(city)) {
			throw new Exception("parameter city is null");
		}
		if(TextUtils.isEmpty(keyword)) {
			throw new Exception("parameter keyword is null");
		}
		if(listener == null) {
			throw new Exception("parameter listener is null");
		}
		try {
			if(mPoiSearch==null) {
				mPoiSearch = PoiSearch.newInstance();
			}
			mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

				@Override
				public void onGetPoiResult(PoiResult poiResult) {
					// A null result, or one with no POIs or a zero total, produces no callback at
					// all, so the caller hears nothing for an empty search.
					if(poiResult!=null&&poiResult.getAllPoi()!=null&&poiResult.getAllPoi().size()>0&&poiResult.getTotalPoiNum()>0){
						int length= poiResult.getAllPoi().size();
						List<LocationInfo> datainfo=new ArrayList<>();
						for(int i=0;i<length;i++) {
							LocationInfo mLocationInfo=new LocationInfo();
							// POIs without coordinates are dropped, so the list can be shorter
							// than getAllPoi. Province and area are never set here.
							if(poiResult.getAllPoi().get(i).location!=null) {
								mLocationInfo.setLatitude(poiResult.getAllPoi().get(i).location.latitude);
								mLocationInfo.setLongitude(poiResult.getAllPoi().get(i).location.longitude);
								mLocationInfo.setCity(poiResult.getAllPoi().get(i).city);
								mLocationInfo.setAddress(poiResult.getAllPoi().get(i).address);
								mLocationInfo.setAddressName(poiResult.getAllPoi().get(i).name);
								datainfo.add(mLocationInfo);
							}
						}
						if(listener!=null) {
							listener.OnPoiSearchListListener(datainfo);
						}
					}
				}

				@Override
				public void onGetPoiDetailResult(PoiDetailResult result) {

				}
			});
			mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface OnPoiSearchLisener {
		void OnPoiSearchListListener(List<LocationInfo> datalists);
	}

	public interface OnLocationListListener {
		void onLocationChangerListener(List<LocationInfo> listInfos);
	}

	/**
	 * Reverse geocodes the point and turns every POI near it into a LocationInfo. Each entry gets
	 * the POI's own coordinates, name and address, plus the province, city and district shared by
	 * the whole result. Unlike getAddressDetail, a failed lookup produces no callback.
	 */
	public void getAddressList(LatLng latLng, OnLocationListLisener listener) {
		GeoCoder geoCoder = GeoCoder.newInstance();
		try {
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		}catch (Exception e) {
			e.printStackTrace();
		}
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// When the POI list is empty, the listener still receives an empty list.
				if(result!=null&&result.getPoiList()!=null&&result.error==SearchResult.ERRORNO.NO_ERROR&&result.error!=SearchResult.ERRORNO.NETWORK_TIME_OUT){
					int length=result.getPoiList().size();
					List<LocationInfo> datainfo=new ArrayList<>();
					for(int i=0;i<length;i++) {
						LocationInfo mLocationInfo=new LocationInfo();
						// POIs without a location are skipped; address detail fields are set only when present.
						if(result.getPoiList().get(i)==null||result.getPoiList().get(i).location==null) {
							continue;
						}
						mLocationInfo.setLatitude(result.getPoiList().get(i).location.latitude);
						mLocationInfo.setLongitude(result.getPoiList().get(i).location.longitude);
						if(result.getAddressDetail()!=null) {
							mLocationInfo.setProvince(result.getAddressDetail().province);
							mLocationInfo.setCity(result.getAddressDetail().city);
							mLocationInfo.setArea(result.getAddressDetail().district);
						}
						mLocationInfo.setAddress(result.getPoiList().get(i).address);
						mLocationInfo.setAddressName(result.getPoiList().get(i).name);
						datainfo.add(mLocationInfo);
					}
					if(listener!=null) {
						listener.OnLocationChangeListLisener(datainfo);
					}
				}
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {

			}
		});
	}

	public interface OnLocationListLisener {
		void OnLocationChangeListLisener(List<LocationInfo> datalists);
	}

	public interface OnGetPoiSearchListener {
		void onGetPoiResult(PoiResult result);
		void onGetPoiDetailResult(PoiDetailResult result);
	}

	/**
	 * Receives the geocoded location, or null when the fix or the geocoding fails.
	 */
	public interface OnLocationListener {
		void onLocationChangerListener(LocationInfo mLocationInfos);
	}
	
}
