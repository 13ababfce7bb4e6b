// Stand-in for the cptr pull-to-refresh library's PtrFrameLayout (not served by any registry): a FrameLayout around
// one content view. Pulling down at the top of the content (or autoRefresh) starts a refresh; pulling up at its
// bottom (or loadMore) asks the listener for more while load-more is enabled. No header/footer is drawn.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends FrameLayout {

    private final int touchSlop;
    private final float pullDistance;
    private PtrHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private float downY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** atOnce only picks the header animation in the real widget, which has none here. */
    public void autoRefresh(boolean atOnce) {
        if (!refreshing && ptrHandler != null) {
            refreshing = true;
            ptrHandler.onRefreshBegin(this);
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMore() {
        if (loadMoreEnable && !loadingMore && onLoadMoreListener != null) {
            loadingMore = true;
            onLoadMoreListener.loadMore();
        }
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        if (!hasMore) {
            loadMoreEnable = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && canPullDown() || dy < -touchSlop && canPullUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance && canPullDown()) {
                autoRefresh(true);
            } else if (dy < -touchSlop && canPullUp()) {
                loadMore();
            }
        }
        return true;
    }

    private boolean canPullDown() {
        View content = getChildAt(0);
        return content != null && ptrHandler != null && ptrHandler.checkCanDoRefresh(this, content);
    }

    private boolean canPullUp() {
        View content = getChildAt(0);
        return content != null && loadMoreEnable && !content.canScrollVertically(1);
    }
}
