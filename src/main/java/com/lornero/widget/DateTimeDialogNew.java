/*
 * Shows a bottom dialog with three wheels (a day choice, the hour, and the minute in ten-minute
 * steps) and reports the chosen moment to a listener when the user confirms. initDate copies the
 * current time from DateTimeUtilsNew into the default_* fields and then into the temp_* fields.
 * Each wheel listener updates temp_* and nowFlag, and the other listeners read those shared fields
 * to decide what their own selection means. On confirm the minute is rounded up to a multiple of
 * ten, carried into the hour and day by resetTime, and turned into epoch milliseconds. When the
 * first day entry is selected, the current system time is sent instead.
 */
package com.lornero.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.lornero.R;
import com.lornero.utils.MyLogger;
import com.lornero.utils.util.DateTimeUtilsNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimeDialogNew extends BasicDialog
{

	private Context ctx;
	DateTimeUtilsNew dateTimeUtils;
	MyLogger logger = MyLogger.getLogger("DateTimeDialog");

  /**
   * Receives the label for the choice and the time in epoch milliseconds. For the first day entry
   * the label is that entry's own text and the time is System.currentTimeMillis() at the moment of
   * confirm.
   */
  public interface OnFinishClickListener
  {
    public void onFinsh(String dateText, long timeTick);
  }

  private OnFinishClickListener onFinishClickListener;

  public DateTimeDialogNew(final Context context)
  {
    // 底部弹框
    super(context, R.layout.dialog_timepcker, R.style.common_dialog, Gravity.BOTTOM);
    this.ctx = context;

    initView();

    this.initDate();

  }

  public void showWithAnimation()
  {
    show();
    findViewById(R.id.layoutRootView).startAnimation(getDefaultAnimation());
  }
  
  /* 当前时间标记 */
  boolean nowFlag=true;
  /**
   * default_* hold the date and time read once in initDate and are not refreshed later, so "today"
   * and the minute limits refer to when the dialog was built. Months are 1-based, which is why
   * resetTime converts them for Calendar.
   */
  int default_day;
  int default_year;
  int default_min;
  int default_hour;
  int default_month;
  /**
   * temp_* hold the selection being built. They start equal to default_* and are rewritten by the
   * wheel listeners.
   */
  int temp_year;//临时
  int temp_day;//临时
  int temp_min;//临时
  int temp_hour;//临时
  int temp_month;//临时
  private void initView()
  {

    Button btnCancel = (Button) findViewById(R.id.btnClose);
    btnCancel.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        hide();
      }
    });

    Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
    btnConfirm.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        // Rounds the minute up to the next multiple of ten: 37 becomes 40 and 57 becomes 60. A
        // result of 60 is what resetTime then carries into the hour.
        temp_min=(temp_min%10==0?temp_min:(temp_min/10+1)*10);
        resetTime();
        // In this case the temp_* values are ignored.
        if(nowFlag){
          if (onFinishClickListener != null){
            onFinishClickListener.onFinsh("现在", System.currentTimeMillis());
          }
        }else{
          // Builds a labelled text and swaps its unit characters for separators. Hour 9 and minute
          // 40 end as "9:40:00" once the seconds are appended. The fields are not zero-padded, and
          // the pattern below reads each one as a number between separators.
          String timeY =  temp_year + "年" + temp_month + "月" + temp_day + "日" + temp_hour + "时" + temp_min + "分";
          timeY = timeY.replace("年", "-")//
                  .replace("月", "-")//
                  .replace("日", " ")//
                  .replace("时", ":")//
                  .replace("分", ":");
          timeY = timeY + "00";
          // Stays 0 if parsing fails, and the listener is still called with that 0.
          long timeTick = 0;
          try
          {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(timeY);
            timeTick = d.getTime();
          } catch (ParseException e)
          {
            e.printStackTrace();
          }
          // The label passed to the listener leaves out the year.
          String timeYStr=temp_month + "月" + temp_day + "日" + temp_hour + "时" + temp_min + "分";
          if (onFinishClickListener != null){
            onFinishClickListener.onFinsh(timeYStr, timeTick);
          }
        }

        // Confirm closes through dismiss() rather than through the hide() override that cancel
        // uses.
        dismiss();

      }

    });

    final WheelView wvDay = (WheelView) findViewById(R.id.wvType);
    final WheelView wvHour = (WheelView) findViewById(R.id.wvLong);
    final WheelView wvMin = (WheelView) findViewById(R.id.wvVolue);

    // With offset 2 the listener sees the first item as selectedIndex 2, so the listeners below
    // subtract 2 or match from case 2.
    wvDay.setOffset(2);
    wvDay.setItems(getDay());
    wvDay.setSeletion(0);
    wvDay.setOnWheelViewListener(new WheelView.OnWheelViewListener()
    {
      @Override
      public void onSelected(int selectedIndex, String item)
      {
        // Index 2 is the first day entry and index 3 is today. Cases 4 and 5 take their date from
        // dateTimeUtils after setBTCalender(1) or (2), and they reset the time to 00:00.
        switch (selectedIndex)
        {
          case 2: // 第一个项选中，现在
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
          case 3: // 第二个项，今天
            temp_year = default_year;
            temp_day = default_day;
            nowFlag = false;
            temp_min=default_min;
            temp_hour=default_hour;
            temp_month=default_month;
            wvHour.setSeletion(temp_hour);
            // Moves the wheels to the current hour and the rounded-up minute index. For example,
            // minute 37 gives index 4, which is 40.
            wvMin.setSeletion(temp_min%10==0?(temp_min/10):(temp_min/10+1));
            wvHour.setIsNowFlag(nowFlag);
            wvMin.setIsNowFlag(nowFlag);
            wvHour.setItems(getHour());
            wvMin.setItems(getMin());
            break;
          case 4:
            dateTimeUtils.setBTCalender(1);
            nowFlag = false;
            temp_day = dateTimeUtils.getDay();
            temp_month = dateTimeUtils.getMonth();
            temp_year = dateTimeUtils.getYear();
            temp_min = 0;
            temp_hour = 0;
            wvHour.setIsNowFlag(nowFlag);
            wvMin.setIsNowFlag(nowFlag);
            wvHour.setItems(getHour());
            wvHour.setSeletion(0);
            wvMin.setItems(getMin());
            wvMin.setSeletion(0);
            break;
          case 5:
            dateTimeUtils.setBTCalender(2);
            nowFlag = false;
            temp_day = dateTimeUtils.getDay();
            temp_month = dateTimeUtils.getMonth();
            temp_year = dateTimeUtils.getYear();
            temp_min = 0;
            temp_hour = 0;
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

    wvHour.setOffset(2);
    wvHour.setItems(getHour());
    wvHour.setSeletion(0);
    wvHour.setOnWheelViewListener(new WheelView.OnWheelViewListener()
    {
      @Override
      public void onSelected(int selectedIndex, String item)
      {
        // While the first entry is selected, the hour wheel is forced back to its first item.
        if(nowFlag){
          temp_hour=default_hour;
          wvHour.setSeletion(0);
        }else{
          // Only indices 2 to 25 map to hours 0 to 23. When the chosen day is today, the minute is
          // also reset to the current minute rounded up, so 41 gives 50.
          if(selectedIndex>1&&selectedIndex<26){
              if(temp_day==default_day){
              temp_hour = selectedIndex - 2;
              temp_min = (default_min%10==0?default_min:(default_min/10+1)*10);
            }else{
              temp_hour=selectedIndex-2;
            }
          }
        }

      }
    });

    wvMin.setOffset(2);
    wvMin.setItems(getMin());
    wvMin.setSeletion(0);
    wvMin.setOnWheelViewListener(new WheelView.OnWheelViewListener()
    {
      @Override
      public void onSelected(int selectedIndex, String item)
      {
        if (nowFlag)
        {
          temp_min = default_min;
          wvMin.setSeletion(0);
        } else
        {

          // Today is recognised by the day of the month alone.
          if(temp_day==default_day){
            // 今天
            if (temp_hour == default_hour)
            {
              // At the current hour, a minute at or before the current one is not accepted. For
              // example, current minute 37 and a pick of 30 snap to index 4 and temp_min 40.
              // Current minute 57 gives 60, which resetTime carries over on confirm.
              if ((selectedIndex - 2)*10 > default_min)
              {
                temp_min = (selectedIndex - 2)*10;
              } else
              {
                wvMin.setSeletion(default_min%10==0?(default_min/10):(default_min/10+1));
                temp_min =(default_min%10==0?(default_min/10):(default_min/10+1))*10;
              }
            } else
            {
              // Other hours take the picked minute: indices 2 to 7 give 0 to 50.
              temp_min = (selectedIndex - 2)*10;
            }
          }else{
            // 其余天
            temp_min = (selectedIndex - 2)*10;
          }

        }

      }
    });


  }

  private void initDate()
  {
    dateTimeUtils=new DateTimeUtilsNew(getContext());
    default_day=dateTimeUtils.getDay();
    default_year=dateTimeUtils.getYear();
    default_min=dateTimeUtils.getMin();
    default_hour=dateTimeUtils.getHour();
    default_month=dateTimeUtils.getMonth();

    /* 刚开始默认和当前一样 */
    temp_year=default_year;
    temp_day=default_day;
    temp_min=default_min;
    temp_hour=default_hour;
    temp_month=default_month;
  }
  /**
   * Carries a minute value of 60 or more into the hour. Past 23 the hour wraps to 0 and the date
   * moves forward one day.
   */
  public void resetTime(){
    // One carry step is enough because the values reaching here are at most 60.
    if(temp_min>=60){
      temp_min-=60;
      temp_hour+=1;
      if(temp_hour>23){
        temp_hour=0;
        // Calendar months are 0-based, hence the -1 here and the +1 below. add() rolls over month
        // and year, so the last day of a month becomes the 1st of the next.
        Calendar next = Calendar.getInstance();
        next.set(temp_year, temp_month - 1, temp_day);
        next.add(Calendar.DAY_OF_MONTH, 1);
        temp_day = next.get(Calendar.DAY_OF_MONTH);
        temp_year  = next.get(Calendar.YEAR);
        temp_month = next.get(Calendar.MONTH) + 1;
      }
    }
  }
  /**
   * The order must match cases 2 to 5 in the day listener.
   */
  private List<String> getDay()
  {
    List<String> types = new ArrayList<String>();

    types.add("现在");
    types.add("今天");
    types.add("昨天");
    types.add("前天");

    return types;
  }

  /**
   * Item i is hour i, so wheel index i+2 maps back to hour i in the hour listener.
   */
  private List<String> getHour()
  {

    List<String> types = new ArrayList<String>();
    for (int i = 0; i < 24; i++)
    {
      if (i < 10)
      {
        if(i==0){
          types.add("00点");
        }else{
          types.add("0" + i + "点");
        }
      } else
      {
        types.add(i + "点");
      }
    }

    return types;
  }

  /**
   * Six items, 00 to 50; item k stands for minute k*10.
   */
  private List<String> getMin()
  {

    List<String> types = new ArrayList<String>();
    for (int j = 0; j < 60; j++){
      if(j%10==0){
        if(j==0){
          types.add("00分");
        }else{
          types.add(j + "分");
        }
      }
    }

    return types;
  }

  @Override
  public void hide()
  {
    // Starts the exit animation on the root layout before the base hide(). Cancel closes through
    // this path.
    findViewById(R.id.layoutRootView).startAnimation(getOutAnimation());
    super.hide();
  }

  public void setOnFinishClickListener(OnFinishClickListener onFinishClickListener)
  {
    this.onFinishClickListener = onFinishClickListener;
  }


}
