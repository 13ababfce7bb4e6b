// Stand-in for com.lljjcoder's CityPickerView (city picker library not served by any registry): three wheels
// (province, city, district) over a small built-in list in a dialog; confirming hands the three names to the
// listener.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class CityPickerView {

    private static final String[] PROVINCES = {"北京市", "上海市", "广东省", "浙江省", "四川省"};
    private static final String[][] CITIES = {
            {"北京市"},
            {"上海市"},
            {"广州市", "深圳市"},
            {"杭州市", "宁波市"},
            {"成都市"}};
    private static final String[][][] DISTRICTS = {
            {{"东城区", "西城区", "朝阳区", "海淀区"}},
            {{"黄浦区", "徐汇区", "浦东新区"}},
            {{"天河区", "越秀区", "海珠区"}, {"福田区", "南山区", "宝安区"}},
            {{"西湖区", "上城区", "滨江区"}, {"海曙区", "鄞州区"}},
            {{"锦江区", "武侯区", "青羊区"}}};

    private final Context context;
    private OnCityItemClickListener onCityItemClickListener;
    private int textColor;
    private float textSize;
    private boolean cyclic = true;

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    public CityPickerView(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        onCityItemClickListener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** In sp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    /** Rows shown at once on the real wheels; the platform wheel's row count is fixed. */
    public void setVisibleItems(int count) {
    }

    public void setIsCyclic(boolean isCyclic) {
        cyclic = isCyclic;
    }

    public void show() {
        final NumberPicker province = wheel(PROVINCES);
        final NumberPicker city = wheel(CITIES[0]);
        final NumberPicker district = wheel(DISTRICTS[0][0]);
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(city, CITIES[newVal]);
                setValues(district, DISTRICTS[newVal][0]);
            }
        });
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(district, DISTRICTS[province.getValue()][newVal]);
            }
        });
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(province, params);
        layout.addView(city, params);
        layout.addView(district, params);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int p = province.getValue();
                        int c = Math.min(city.getValue(), CITIES[p].length - 1);
                        String[] districts = DISTRICTS[p][c];
                        if (onCityItemClickListener != null) {
                            onCityItemClickListener.onSelected(PROVINCES[p], CITIES[p][c],
                                    districts[Math.min(district.getValue(), districts.length - 1)]);
                        }
                    }
                })
                .show();
    }

    private NumberPicker wheel(String[] values) {
        NumberPicker picker = new NumberPicker(context);
        if (textColor != 0) {
            picker.setTextColor(textColor);
        }
        if (textSize > 0) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setValues(picker, values);
        return picker;
    }

    private void setValues(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }
}
