// Stand-in for the Baidu map SDK's Overlay (a renderer; not available here): something the
// MapView draws, lowest zIndex first.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {
    int zIndex;

    abstract void draw(Canvas canvas, MapView view);
}
