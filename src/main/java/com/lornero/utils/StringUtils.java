package com.lornero.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    public static Double StrToDouble(String str) {
        return Double.valueOf(str);
    }

    public static Float StrToFloat(String str) {
        return Float.valueOf(str);
    }

    public static long StrToLong(String str) {
        return Long.parseLong(str);
    }

    /** Millis as "yyyy-MM-dd HH:mm:ss", the form the backend takes for order times. */
    public static String longToDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Millis as "yyyy-MM-dd HH:mm". */
    public static String longToDateTypeTwo(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
