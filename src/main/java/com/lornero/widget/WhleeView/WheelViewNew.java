package com.lornero.widget.WhleeView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing the adapter's item views with the current one in the middle band.
 * Dragging moves the current item one step per item height; a tap reports the tapped item.
 */
public class WheelViewNew extends View {

    private WheelViewAdapter viewAdapter;
    private final SparseArray<View> itemViews = new SparseArray<>();
    private int visibleItems = 5;
    private int currentItem;
    private final int itemHeight;
    private final int touchSlop;
    /** Distance the finger has moved the items beyond the current item's resting place. */
    private float scrollingOffset;
    private float downY;
    private float lastY;
    private boolean scrolling;
    private final Paint linePaint = new Paint();
    private final Paint shadePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    public WheelViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2);
        shadePaint.setColor(0xAAFFFFFF);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        setCurrentItem(currentItem);
        invalidate();
    }

    /** Number of rows shown; the current one is the middle row. */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (kept within the adapter's items) and tells the changing listeners. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) {
            return;
        }
        int width = getWidth();
        float bandTop = (getHeight() - itemHeight) / 2f;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= viewAdapter.getItemsCount()) {
                continue;
            }
            View item = viewAdapter.getItem(index, itemViews.get(index), null);
            itemViews.put(index, item);
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, itemHeight);
            int save = canvas.save();
            canvas.translate(0, bandTop + i * itemHeight + scrollingOffset);
            item.draw(canvas);
            canvas.restoreToCount(save);
        }
        // Fade the rows outside the middle band and mark the band.
        canvas.drawRect(0, 0, width, bandTop, shadePaint);
        canvas.drawRect(0, bandTop + itemHeight, width, getHeight(), shadePaint);
        canvas.drawLine(0, bandTop, width, bandTop, linePaint);
        canvas.drawLine(0, bandTop + itemHeight, width, bandTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    scrollingOffset += event.getY() - lastY;
                    // Each half item dragged past the middle band moves the selection one step.
                    while (scrollingOffset > itemHeight / 2f && currentItem > 0) {
                        scrollingOffset -= itemHeight;
                        setCurrentItem(currentItem - 1);
                    }
                    while (scrollingOffset < -itemHeight / 2f && currentItem < viewAdapter.getItemsCount() - 1) {
                        scrollingOffset += itemHeight;
                        setCurrentItem(currentItem + 1);
                    }
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollingOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int index = currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (index >= 0 && index < viewAdapter.getItemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                break;
        }
        return true;
    }
}
