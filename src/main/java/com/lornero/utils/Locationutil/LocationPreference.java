/*
 * Stores location data in two places. The fields of the latest geocoded fix are kept as separate
 * strings in a private SharedPreferences file. A separately chosen city is kept as JSON through
 * PreferenceUtils. Each store has its own save and read method pair.
 */
package com.lornero.utils.Locationutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lornero.bean.locationInfo.LocationInfo;
import com.lornero.utils.JsonUtil;
import com.lornero.utils.PreferenceUtils;

/**
 * 缓存定位的位置信息
 *
 */
public class LocationPreference {

	/**
	 * 键值存储
	 */
	public interface LocationKey {
		/**
		 * Name of the SharedPreferences file that holds the current-location fields, not a key
		 * within it.
		 */
		static final String LocationPreferenceKey = "LocationPreferenceKey";
		static final String current_city    = "current_city";
		static final String current_area    = "current_area";
		static final String current_province= "current_province";
		static final String current_street  = "current_street";
		static final String current_address = "current_address";
		static final String current_address_name = "current_address_name";
		static final String current_lat     = "current_lat";
		static final String current_lon     = "current_lon";
		/**
		 * Key for the chosen city, stored through PreferenceUtils rather than the current-location
		 * file.
		 */
		static final String checkLocation   = "_checkCityInfo";
		static final String checkLocationKey = "_checkCityInfoKey";
	}

	/**
	 * 获取货车当前定位的位置
	 * @param context
	 * @return
	 */
	public static LocationInfo getLocationInfo(Context context) {
		// The country is always set to a fixed value and is never read from storage.
		LocationInfo mLocationInfo = new LocationInfo();
		mLocationInfo.setCountry("中国");
		mLocationInfo.setAddress(getValue(context, LocationKey.current_address));
		mLocationInfo.setAddressName(getValue(context, LocationKey.current_address_name));
		mLocationInfo.setProvince(getValue(context, LocationKey.current_province));
		mLocationInfo.setArea(getValue(context, LocationKey.current_area));
		mLocationInfo.setCity(getValue(context, LocationKey.current_city));
		// Before anything is saved, the coordinate strings are empty, so parseDouble throws. The
		// exception is swallowed and the coordinates keep whatever LocationInfo sets by default.
		// If only the longitude fails to parse, the latitude is still set.
		try {
			mLocationInfo.setLatitude(Double.parseDouble(getValue(context, LocationKey.current_lat)));
			mLocationInfo.setLongitude(Double.parseDouble(getValue(context, LocationKey.current_lon)));
		}catch (Exception e) {
		}
		return mLocationInfo;
	}

	/**
	 * 缓存定位信息
	 * @param context       Context
	 */
	public static void saveTruckLocatingValues(Context context, LocationInfo mLocationInfo){
		// All fields are written through one editor and committed synchronously. A null field
		// passed to putString is removed, so it reads back as an empty string.
		SharedPreferences.Editor editor = context.getSharedPreferences(LocationKey.LocationPreferenceKey, Context.MODE_PRIVATE).edit();
		editor.putString(LocationKey.current_city      , mLocationInfo.getCity());
		editor.putString(LocationKey.current_area      , mLocationInfo.getArea());
		editor.putString(LocationKey.current_province  , mLocationInfo.getProvince());
		editor.putString(LocationKey.current_address   , mLocationInfo.getAddress());
		editor.putString(LocationKey.current_address_name   , mLocationInfo.getAddressName());
		editor.putString(LocationKey.current_lat       , String.valueOf(mLocationInfo.getLatitude()));
		editor.putString(LocationKey.current_lon       , String.valueOf(mLocationInfo.getLongitude())).commit();
	}

	public static String getValue(Context context, String key) {
		SharedPreferences spf = context.getSharedPreferences(LocationKey.LocationPreferenceKey, Context.MODE_PRIVATE);
		// A missing key returns an empty string, never null.
		return spf.getString(key, "");
	}

	/**
	 * Does nothing when the context is null.
	 */
	public static void saveCheckCityLocationValues(Context context, LocationInfo cityInfo) {
		if(context != null) {
			PreferenceUtils.setPrefString(context, LocationKey.checkLocation, JsonUtil.toJson(cityInfo));
		}
	}

	public static LocationInfo getCheckCityLocationValues(Context context) {
		LocationInfo cityInfo = null;
		// Returns null when the context is null or the stored string is empty.
		if(context != null) {
			String json = PreferenceUtils.getPrefString(context, LocationKey.checkLocation, " ");
			if(!TextUtils.isEmpty(json)) {
				cityInfo = JsonUtil.fromJson(json, LocationInfo.class);
			}
		}
		return cityInfo;
	}


}
