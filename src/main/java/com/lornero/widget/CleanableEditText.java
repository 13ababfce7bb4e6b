package com.lornero.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText showing a clear icon at its right end while it has focus and text; tapping the icon
 * empties the field. The icon is the drawableRight from XML, or the platform delete icon.
 */
public class CleanableEditText extends EditText {

    private Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable right = getCompoundDrawables()[2];
        clearDrawable = right != null ? right : getResources().getDrawable(android.R.drawable.ic_delete);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Also called from the super constructor (initial text), before clearDrawable is read.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
