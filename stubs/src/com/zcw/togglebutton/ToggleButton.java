// Stand-in for com.zcw's ToggleButton (switch widget not served by any registry): a View drawn as a track and knob
// that flips on click and reports the new state to its OnToggleChanged listener.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean toggleOn;
    private OnToggleChanged onToggleChanged;

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOn = !toggleOn;
                invalidate();
                if (onToggleChanged != null) {
                    onToggleChanged.onToggle(toggleOn);
                }
            }
        });
    }

    /** Shows the state without telling the listener. */
    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        onToggleChanged = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2;
        paint.setColor(toggleOn ? Color.rgb(0x4E, 0xBB, 0x7F) : Color.rgb(0xDA, 0xDB, 0xDE));
        canvas.drawRoundRect(0, 0, getWidth(), h, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(toggleOn ? getWidth() - radius : radius, radius, radius * 0.85f, paint);
    }
}
