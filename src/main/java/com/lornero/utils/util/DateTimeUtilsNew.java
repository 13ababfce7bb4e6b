package com.lornero.utils.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The date fields the time-picker dialogs start from: now, or now moved a number of days ahead. */
public class DateTimeUtilsNew {

    private final Calendar calendar = Calendar.getInstance();

    public DateTimeUtilsNew(Context context) {
    }

    /** Sets the calendar to the current time plus the given number of days. */
    public void setBTCalender(int days) {
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMin() {
        return calendar.get(Calendar.MINUTE);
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
