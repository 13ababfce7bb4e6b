/*
 * A bottom-anchored dialog lets the user pick a booking time from three wheels: a day option
 * ("now", today, tomorrow, the day after), an hour and a ten-minute step. The constructor
 * snapshots the current date and time into the default_* fields, and the temp_* fields hold the
 * working selection. Each wheel listener updates temp_* and rejects same-day times earlier than
 * the snapshot. Confirm rounds the minute up to ten, carries any overflow into hour and day, and
 * passes a label plus epoch millis to the registered OnFinishClickListener.
 */
package com.lornero.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.lornero.R;
import com.lornero.utils.MyLogger;
import com.lornero.utils.T;
import com.lornero.utils.util.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateTimeDialog extends BasicDialog {

    /**
     * Only created here; nothing in this class writes to it.
     */
    MyLogger logger = MyLogger.getLogger("DateTimeDialog");
    private OnFinishClickListener onFinishClickListener;

    /**
     * Snapshot of the current time, read once from DateTimeUtils in initDate and never refreshed
     * while the dialog lives.
     */
    int default_day;
    int default_year;
    int default_min;
    int default_hour;
    int default_month;


    /**
     * Working selection that the wheel listeners edit and the confirm button turns into a
     * timestamp.
     */
    int temp_year;
    int temp_day;
    int temp_min;
    int temp_hour;
    int temp_month;
    DateTimeUtils dateTimeUtils;

    /**
     * True while the "now" option is chosen; the hour and minute listeners then pin the wheels to
     * their first entry and ignore what the user scrolls to.
     */
    boolean nowFlag = true;
    private Context ctx;

    public DateTimeDialog(Context context) {
        super(context, R.layout.dialog_timepcker, R.style.common_dialog, Gravity.BOTTOM);
        ctx=context;
        // initView only wires listeners; the fields they read, including dateTimeUtils, are filled
        // by initDate right after.
        initView();
        initDate();
    }

    public void showWithAnimation() {
        show();
        findViewById(R.id.layoutRootView).startAnimation(getDefaultAnimation());
    }

    private void initView() {
        Button btnCancel = (Button) findViewById(R.id.btnClose);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Cancel only hides the dialog, but confirm dismisses it after calling the listener,
        // unless the chosen time is rejected.
        final Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rounds up to the next multiple of ten: 37 becomes 40, 30 stays 30, and 55
                // becomes 60, which resetTime then carries into the hour.
                temp_min=temp_min%10==0 ? temp_min:(temp_min/10+1)*10;
                resetTime();
                if (nowFlag){
                    if(onFinishClickListener != null){
                        // In "now" mode the chosen wheels are ignored and the callback gets the
                        // literal label and the current clock.
                        onFinishClickListener.onFinsh("现在",System.currentTimeMillis());
                    }
                }else {
                    // Rejects a time on today's date whose hour is before the snapshot hour, or
                    // whose hour is not later and whose minute is before the snapshot minute.
                    if ((temp_day==default_day && temp_hour < default_hour) || (temp_day==default_day && temp_hour<=default_hour && temp_min<default_min)){
                        T.showShort(getContext(),"预约时间不能选择过去~请重新选择");
                        return;
                    }
                    String timeY=temp_year+"年"+temp_month+"月"+temp_day+"日"+temp_hour+"时"+temp_min+"分";
                    // Turns the labelled string into a dash and colon form such as "Y-3-7 9:0:00".
                    // Numbers are not zero-padded, which SimpleDateFormat still parses for numeric
                    // fields.
                    timeY = timeY.replace("年","-").replace("月","-").replace("日"," ").replace("时",":").replace("分",":")+"00";
                    long curTime=0;
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date d = format.parse(timeY);
                        // If parsing fails, curTime stays 0 and the callback still runs with that
                        // value.
                        curTime=d.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String timeYStr=temp_month+"月"+temp_day+"日"+temp_hour+"时"+temp_min+"分";
                    if(onFinishClickListener != null){
                        onFinishClickListener.onFinsh(timeYStr,curTime);
                    }
                }
                dismiss();
            }
        });

        // wheel views
        final WheelView wvDay= (WheelView)findViewById(R.id.wvType);
        final WheelView wvHour= (WheelView)findViewById(R.id.wvLong);
        final WheelView wvMin= (WheelView)findViewById(R.id.wvVolue);

        // day
        wvDay.setOffset(2);
        wvDay.setItems(getDay());
        // The listeners treat index 2 as the first item, so cases 2 to 5 match the four labels in
        // getDay order.
        wvDay.setSeletion(0);
        wvDay.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                switch (selectedIndex){
                    case 2://现在
                        // "Now" restores temp_* from the snapshot and resets both wheels to their
                        // first entry.
                        temp_year=default_year;
                        temp_day=default_day;
                        temp_min=default_min;
                        temp_hour=default_hour;
                        temp_month=default_month;
                        nowFlag=true;
                        wvHour.setIsNowFlag(nowFlag);
                        wvMin.setIsNowFlag(nowFlag);
                        wvHour.setItems(getHour());
                        wvHour.setSeletion(0);
                        wvMin.setItems(getMin());
                        wvMin.setSeletion(0);
                        break;
                    case 3://今天
                        temp_year=default_year;
                        temp_day=default_day;
                        nowFlag=false;
                        temp_min=default_min;
                        temp_hour=default_hour;
                        temp_month=default_month;
                        // For today, the hour wheel moves to the current hour and the minute wheel
                        // to the current minute rounded up to the next ten, such as 23 giving
                        // position 3.
                        wvHour.setSeletion(temp_hour);
                        wvMin.setSeletion(temp_min%10==0 ? temp_min/10:temp_min/10+1);
                        wvHour.setIsNowFlag(nowFlag);
                        wvMin.setIsNowFlag(nowFlag);
                        wvHour.setItems(getHour());
                        wvMin.setItems(getMin());
                        break;
                    case 4://明天
                        // Moves the DateTimeUtils calendar by one day and reads the date from it.
                        // The time starts at 00:00 because any hour of a later day is allowed.
                        dateTimeUtils.setBTCalender(1);
                        nowFlag=false;
                        temp_day=dateTimeUtils.getDay() ;
                        temp_month=dateTimeUtils.getMonth() ;
                        temp_year=dateTimeUtils.getYear() ;
                        temp_min=0;
                        temp_hour=0;
                        wvHour.setIsNowFlag(nowFlag);
                        wvMin.setIsNowFlag(nowFlag);
                        wvHour.setItems(getHour());
                        wvHour.setSeletion(0);
                        wvMin.setItems(getMin());
                        wvMin.setSeletion(0);
                        break;
                    case 5://后天
                        dateTimeUtils.setBTCalender(2);
                        nowFlag=false;
                        temp_day=dateTimeUtils.getDay() ;
                        temp_month=dateTimeUtils.getMonth() ;
                        temp_year=dateTimeUtils.getYear() ;
                        temp_min=0;
                        temp_hour=0;
                        wvHour.setIsNowFlag(nowFlag);
                        wvMin.setIsNowFlag(nowFlag);
                        wvHour.setItems(getHour());
                        wvHour.setSeletion(0);
                        wvMin.setItems(getMin());
                        wvMin.setSeletion(0);
                        break;
                }
            }
        });
        // 时
        wvHour.setOffset(2);
        wvHour.setItems(getHour());
        wvHour.setSeletion(0);
        wvHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, String item) {
                if (nowFlag){
                    temp_hour=default_hour;
                    wvHour.setSeletion(0);
                }else {
                    // Only indexes 2 to 25 are taken; subtracting 2 gives hours 0 to 23.
                    if (selectedIndex>1 && selectedIndex<26) {
                        if (temp_day==default_day){
                            // On today's date the raw index is compared with the snapshot hour. If
                            // it passes, the minute resets to the snapshot minute rounded up to
                            // ten; otherwise the wheel snaps back to the current hour.
                            if (selectedIndex>default_hour){
                                temp_hour = selectedIndex - 2;
                                temp_min=default_min%10==0 ? default_min:(default_min/10+1)*10;
                            }else {
                                T.showShort(getContext(),"请至少提前20分钟预约");
                                wvHour.setSeletion(default_hour);
                                temp_hour=default_hour;
                            }
                        }else {
                            temp_hour = selectedIndex - 2;
                        }
                    }
                }
            }
        });
        // 分
        wvMin.setOffset(2);
        wvMin.setItems(getMin());
        wvMin.setSeletion(0);
        wvMin.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, String item) {
                if (nowFlag){
                    temp_min=default_min;
                    wvMin.setSeletion(0);
                }else {
                    if (temp_day==default_day){
                        if (temp_hour==default_hour){
                            // Index minus 2, times ten, gives the minute. With a snapshot minute
                            // of 23, index 5 gives 30 and is kept, while index 4 gives 20, which
                            // snaps back so temp_min becomes 30.
                            if ((selectedIndex-2)*10>default_min){
                                temp_min=(selectedIndex-2)*10;
                            }else {
                                wvMin.setSeletion(default_min%10==0 ? default_min/10:default_min/10+1);
                                temp_min=(default_min%10==0 ? default_min/10:default_min/10+1)*10;
                            }
                        }else {
                            temp_min=(selectedIndex-2)*10;
                        }

                    }else {
                        temp_min=(selectedIndex-2)*10;
                    }
                }
            }
        });

    }

    /**
     * Both sets of fields start equal, so confirming without touching the wheels yields the
     * snapshot time.
     */
    private void initDate() {
        dateTimeUtils = new DateTimeUtils(getContext());
        default_day=dateTimeUtils.getDay() ;
        default_year=dateTimeUtils.getYear() ;
        default_min=dateTimeUtils.getMin() ;
        default_hour=dateTimeUtils.getHour() ;
        default_month=dateTimeUtils.getMonth() ;

        temp_year=default_year ;
        temp_day=default_day ;
        temp_min=default_min ;
        temp_hour=default_hour ;
        temp_month=default_month ;
    }



    /**
     * Carries one overflow step only: 60 minutes becomes hour plus one, and hour 24 wraps to 0
     * with the date moved forward one day by setBTCalender(1). Values below 60 are left alone.
     */
    public void resetTime(){
        if (temp_min>=60){
            temp_min=temp_min-60;
            temp_hour++;
            if (temp_hour>23){
                temp_hour=0;
                dateTimeUtils.setBTCalender(1);
                temp_day=dateTimeUtils.getDay() ;
                temp_year=dateTimeUtils.getYear() ;
                temp_month=dateTimeUtils.getMonth() ;
            }
        }
    }

    private List<String> getDay(){
        List<String> types=new ArrayList<>();
        types.add("现在");
        types.add("今天");
        types.add("明天");
        types.add("后天");
        return types;
    }

    /**
     * Produces 24 zero-padded hour labels, from "00点" to "23点", so label i is hour i.
     */
    private List<String> getHour(){
        List<String> types=new ArrayList<>();
        for (int i=0;i<24;i++){
            if (i<10){
                if (i==0){
                    types.add("00点");
                }else {
                    types.add("0"+i+"点");
                }
            }else {
                types.add(i+"点");
            }
        }
        return types;
    }

    /**
     * Keeps only multiples of ten, giving six labels (00, 10 to 50). Label k stands for minute k
     * times ten.
     */
    private List<String> getMin(){
        List<String> types=new ArrayList<>();
        for (int i=0;i<60;i++){
            if (i%10==0){
                if (i==0){
                    types.add("00分");
                }else {
                    types.add(i+"分");
                }
            }
        }
        return types;
    }

    @Override
    public void hide() {
        // The exit animation starts on the root view before the window is hidden.
        findViewById(R.id.layoutRootView).startAnimation(getOutAnimation());
        super.hide();
    }

    /** 完成选择触发的事件
     */
    public interface OnFinishClickListener {
        /**
         * timeStr is the display label ("现在" or month, day, hour and minute text) and timeTick is
         * the matching epoch millis.
         */
        public void onFinsh(String timeStr, long timeTick);
    }

    /**
     * set callback listener
     */
    public void setOnFinishClickListener(OnFinishClickListener onFinishClickListener){
        this.onFinishClickListener = onFinishClickListener;
    }
}
