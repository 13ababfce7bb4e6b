package com.lornero.utils.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The date fields the time-picker dialogs start from: now, or now moved a number of days ahead. */
public class DateTimeUtils {

    private final Calendar calendar = Calendar.getInstance();

    public DateTimeUtils(Context context) {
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

    /** e.g. "2017-06-01 14:05" */
    public static String getSimpleStringDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
