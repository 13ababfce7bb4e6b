package com.lornero.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Formats millisecond times for display and for the order requests. */
public class DateUtil {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** e.g. "14:05" */
    public static String getHourStringDate(long millis) {
        return format("HH:mm", millis);
    }

    /** e.g. "14:05:30" */
    public static String getShortStringDate(long millis) {
        return format("HH:mm:ss", millis);
    }

    /** e.g. "2017-06-01 14:05:30" */
    public static String getSimpleStringDate(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** e.g. "06月01日" */
    public static String getMouthNewStringDate(long millis) {
        return format("MM月dd日", millis);
    }

    /** e.g. "2017-06-01" */
    public static String getMouthNewStringDateTime(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** e.g. "06月01日 14:05" */
    public static String getMouthFormatShortStringDate(long millis) {
        return format("MM月dd日 HH:mm", millis);
    }

    /** The order pickup/arrive time sent to the backend, e.g. "2017-06-01 14:05:30". */
    public static String getMouthFormatShortStringDateNew(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }
}
