// Stand-in for cn.qqtheme.framework's DateTimePicker (wheel picker library not served by any registry): a dialog
// with the platform date and time pickers; confirming hands year, month, day, hour and minute (two digits) to
// the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker {

    private final Activity activity;
    private int startYear;
    private int endYear;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int animationStyle;
    private OnYearMonthDayTimePickListener onDateTimePickListener;

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    /** The app only uses mode 3 (year, month, day, hour and minute), the one this picker shows. */
    public DateTimePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** month is 1-12. */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public void setAnimationStyle(int style) {
        animationStyle = style;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    public void show() {
        final DatePicker datePicker = new DatePicker(activity);
        Calendar bound = Calendar.getInstance();
        bound.clear();
        bound.set(startYear, Calendar.JANUARY, 1);
        datePicker.setMinDate(bound.getTimeInMillis());
        bound.set(endYear, Calendar.DECEMBER, 31);
        datePicker.setMaxDate(bound.getTimeInMillis());
        datePicker.updateDate(year, month - 1, day);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(layout);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(scrollView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDateTimePickListener != null) {
                            onDateTimePickListener.onDateTimePicked(String.valueOf(datePicker.getYear()),
                                    twoDigits(datePicker.getMonth() + 1), twoDigits(datePicker.getDayOfMonth()),
                                    twoDigits(timePicker.getHour()), twoDigits(timePicker.getMinute()));
                        }
                    }
                })
                .create();
        if (animationStyle != 0) {
            dialog.getWindow().setWindowAnimations(animationStyle);
        }
        dialog.show();
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
