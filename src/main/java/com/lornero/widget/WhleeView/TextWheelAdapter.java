package com.lornero.widget.WhleeView;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a fixed list of strings as centred text rows in one colour.
 */
public class TextWheelAdapter implements WheelViewAdapter {

    private final Context context;
    private final List<String> items;
    private final int textColor;

    public TextWheelAdapter(Context context, List<String> items, int textColor) {
        this.context = context;
        this.items = items;
        this.textColor = textColor;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(textColor);
        textView.setText(items.get(index));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    // The items never change (a new adapter is set instead), so there is nothing to observe.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
