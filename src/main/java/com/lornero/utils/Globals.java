package com.lornero.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lornero.base.MyApplication;

/**
 * The device position. BaiduLocationService stores each fix under "Latitude"/"Longitude" through
 * PreferenceUtils; these fields follow those values.
 */
public class Globals {

    public static double LATITUDE;
    public static double LONGITUDE;

    // Kept in a field: SharedPreferences holds its listeners only weakly.
    private static final SharedPreferences.OnSharedPreferenceChangeListener LISTENER =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    read(prefs);
                }
            };

    static {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInStance());
        read(prefs);
        prefs.registerOnSharedPreferenceChangeListener(LISTENER);
    }

    private static void read(SharedPreferences prefs) {
        LATITUDE = Double.parseDouble(prefs.getString("Latitude", "0"));
        LONGITUDE = Double.parseDouble(prefs.getString("Longitude", "0"));
    }
}
