// Stand-in for the Baidu map SDK's Marker (a renderer; not available here): an icon drawn with
// its bottom centre on its position.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private Bundle extraInfo;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        Bitmap bitmap = icon.bitmap;
        if (bitmap != null) {
            PointF p = view.toScreen(position);
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
        }
    }
}
