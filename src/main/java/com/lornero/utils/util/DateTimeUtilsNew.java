package com.lornero.utils.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The same date fields as DateTimeUtils, with the picker's own label format and a days-ahead limit. */
public class DateTimeUtilsNew extends DateTimeUtils {

    public DateTimeUtilsNew(Context context) {
        super(context);
    }

    /** e.g. "2017年06月01日14时05分" */
    public static String getSimpleStringDate(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日HH时mm分").format(new Date(millis));
    }

    /** The time the given number of days after the given millis. */
    public static long beforDateNum(long millis, int days) {
        return millis + days * 24L * 60 * 60 * 1000;
    }
}
