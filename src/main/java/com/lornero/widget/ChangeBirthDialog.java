package com.lornero.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lornero.R;
import com.lornero.widget.WhleeView.OnWheelChangedListener;
import com.lornero.widget.WhleeView.OnWheelClickedListener;
import com.lornero.widget.WhleeView.TextWheelAdapter;
import com.lornero.widget.WhleeView.WheelViewNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom dialog picking a date on year / month / day wheels (the last ten years, today first);
 * the listener gets the parts as "2017", "03", "09".
 */
public class ChangeBirthDialog extends BasicDialog {

    private static final int YEARS = 10;

    private final TextView tvTitle;
    private final WheelViewNew wvYear;
    private final WheelViewNew wvMonth;
    private final WheelViewNew wvDay;
    private final int firstYear;
    private OnBirthListener onBirthListener;

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }

    public ChangeBirthDialog(Context context) {
        super(context, R.layout.dialog_change_birth, R.style.common_dialog, Gravity.BOTTOM);
        tvTitle = (TextView) findViewById(R.id.tvBirthTitle);
        wvYear = (WheelViewNew) findViewById(R.id.wvBirthYear);
        wvMonth = (WheelViewNew) findViewById(R.id.wvBirthMonth);
        wvDay = (WheelViewNew) findViewById(R.id.wvBirthDay);

        Calendar today = Calendar.getInstance();
        firstYear = today.get(Calendar.YEAR) - YEARS + 1;
        wvYear.setViewAdapter(textAdapter(numbers(firstYear, YEARS, "%d")));
        wvYear.setCurrentItem(YEARS - 1);
        wvMonth.setViewAdapter(textAdapter(numbers(1, 12, "%02d")));
        wvMonth.setCurrentItem(today.get(Calendar.MONTH));
        updateDays();
        wvDay.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);

        OnWheelChangedListener monthChanged = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelViewNew wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        wvYear.addChangingListener(monthChanged);
        wvMonth.addChangingListener(monthChanged);
        OnWheelClickedListener selectClicked = new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelViewNew wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex);
            }
        };
        wvYear.addClickingListener(selectClicked);
        wvMonth.addClickingListener(selectClicked);
        wvDay.addClickingListener(selectClicked);

        findViewById(R.id.tvBirthCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvBirthSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBirthListener != null) {
                    onBirthListener.onClick(String.valueOf(firstYear + wvYear.getCurrentItem()),
                            String.format("%02d", wvMonth.getCurrentItem() + 1),
                            String.format("%02d", wvDay.getCurrentItem() + 1));
                }
                dismiss();
            }
        });
    }

    /** Day wheel gets as many days as the chosen month has; the chosen day is kept if it still fits. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(firstYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        wvDay.setViewAdapter(textAdapter(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d")));
    }

    private TextWheelAdapter textAdapter(List<String> items) {
        return new TextWheelAdapter(getContext(), items, Color.parseColor("#333333"));
    }

    private static List<String> numbers(int first, int count, String format) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(String.format(format, first + i));
        }
        return items;
    }

    public void showWithAnimation() {
        show();
        findViewById(R.id.layoutBirthRoot).startAnimation(getDefaultAnimation());
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }
}
