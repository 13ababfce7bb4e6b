package com.lornero.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.lornero.widget.WhleeView.OnWheelScrollListener;
import com.lornero.widget.WhleeView.TextWheelAdapter;
import com.lornero.widget.WhleeView.WheelViewNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Text wheel with `offset` rows shown above and below the selected one. When a drag ends the
 * listener gets the selected position plus the offset, and the item text.
 */
public class WheelView extends WheelViewNew {

    private List<String> items = new ArrayList<>();
    private int offset;
    private boolean nowFlag;
    private OnWheelViewListener onWheelViewListener;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelViewNew wheel) {
            }

            @Override
            public void onScrollingFinished(WheelViewNew wheel) {
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(getCurrentItem() + offset, items.get(getCurrentItem()));
                }
            }
        });
    }

    public void setOffset(int offset) {
        this.offset = offset;
        setVisibleItems(offset * 2 + 1);
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Items of a wheel in "now" mode are greyed out, since its value is the current time.
        setViewAdapter(new TextWheelAdapter(getContext(), items, nowFlag ? Color.parseColor("#BBBBBB")
                : Color.parseColor("#333333")));
    }

    /** Takes effect with the next setItems. */
    public void setIsNowFlag(boolean nowFlag) {
        this.nowFlag = nowFlag;
    }

    /** Selects the item at this position (no listener call). */
    public void setSeletion(int position) {
        setCurrentItem(position);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }
}
