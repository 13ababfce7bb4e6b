package com.lornero.utils.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class UgcAnimations {

    /** A press feedback: shrinks to 80% and springs back over the given duration. */
    public static Animation clickAnimation(long durationMillis) {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMillis / 2);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
