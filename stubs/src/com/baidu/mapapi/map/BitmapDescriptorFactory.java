// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (a renderer; not available here).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resourceId));
    }
}
