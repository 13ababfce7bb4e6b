// Stand-in for the Baidu map SDK's MapView (a renderer; not available here): a plain view group
// that draws its BaiduMap's markers on a flat projection and turns taps into map clicks and
// finger drags into map moves.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final View surface;
    private final View zoomControls;
    private final View scaleControl;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (SDKInitializer.getContext() == null) {
            throw new IllegalStateException("SDKInitializer.initialize must run before a MapView is made");
        }
        // Children in the SDK's order: map surface, logo, zoom controls, scale bar.
        surface = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                List<Overlay> overlays = new ArrayList<>(map.overlays);
                Collections.sort(overlays, new Comparator<Overlay>() {
                    @Override
                    public int compare(Overlay a, Overlay b) {
                        return Integer.compare(a.zIndex, b.zIndex);
                    }
                });
                for (Overlay overlay : overlays) {
                    overlay.draw(canvas, MapView.this);
                }
            }
        };
        zoomControls = new View(context);
        scaleControl = new View(context);
        addView(surface);
        addView(new View(context));
        addView(zoomControls);
        addView(scaleControl);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        scaleControl.setVisibility(show ? VISIBLE : GONE);
    }

    // No GL surface or tile cache to pause or free.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void redraw() {
        surface.invalidate();
    }

    /** Degrees per pixel at the current zoom (256-pixel world at zoom 0). */
    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, map.status.zoom));
    }

    PointF toScreen(LatLng point) {
        double dpp = degreesPerPixel();
        return new PointF((float) (getWidth() / 2f + (point.longitude - map.status.target.longitude) / dpp),
                (float) (getHeight() / 2f - (point.latitude - map.status.target.latitude) / dpp));
    }

    private LatLng fromScreen(float x, float y) {
        double dpp = degreesPerPixel();
        return new LatLng(map.status.target.latitude - (y - getHeight() / 2f) * dpp,
                map.status.target.longitude + (x - getWidth() / 2f) * dpp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The map follows the finger, so the centre moves against the drag.
                map.drag(fromScreen(getWidth() / 2f + lastX - event.getX(), getHeight() / 2f + lastY - event.getY()), !dragging);
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.dragEnd();
                } else {
                    map.click(fromScreen(event.getX(), event.getY()));
                }
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
