package com.lornero.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Full-width dialog showing the given layout at the given edge, with slide in/out animations for
 * the subclasses to start on their root view.
 */
public class BasicDialog extends Dialog {

    private static final long ANIMATION_MILLIS = 300;

    public BasicDialog(Context context, int layoutId, int theme, int gravity) {
        super(context, theme);
        setContentView(layoutId);
        Window window = getWindow();
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Whether a touch outside the dialog closes it. */
    public void setOutTouch(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    /** Slides the view up from below its own bottom edge. */
    protected Animation getDefaultAnimation() {
        return slide(1f, 0f);
    }

    /** Slides the view down out of sight. */
    protected Animation getOutAnimation() {
        return slide(0f, 1f);
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MILLIS);
        return animation;
    }
}
