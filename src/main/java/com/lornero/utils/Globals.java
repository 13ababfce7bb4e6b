package com.lornero.utils;

/**
 * The device position: BaiduLocationService puts each fix here (and under "Latitude"/"Longitude" in
 * the preferences).
 */
public class Globals {

    public static double LATITUDE;
    public static double LONGITUDE;
}
