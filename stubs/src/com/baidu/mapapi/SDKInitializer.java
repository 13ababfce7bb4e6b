// Stand-in for the Baidu map SDK's SDKInitializer (not available here): records the application
// context, which MapView requires and BitmapDescriptorFactory.fromResource decodes with.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /** The context initialize recorded, null before it ran (read by the other stand-ins). */
    public static Context getContext() {
        return context;
    }
}
