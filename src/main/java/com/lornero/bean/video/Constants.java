/*
 * Holds process-wide static state: one shared Canvas reached through accessors, and a public play
 * position starting at -1.
 */
package com.lornero.bean.video;

import android.graphics.Canvas;

public class Constants {
    private static Canvas canvas; //涂鸦画布

    public static int playPosition = -1; //播放位置

    public static Canvas getCanvas() {
        return canvas;
    }

    public static void setCanvas(Canvas canvas) {
        Constants.canvas = canvas;
    }
}
