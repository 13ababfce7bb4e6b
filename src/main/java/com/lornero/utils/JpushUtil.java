package com.lornero.utils;

import android.content.Context;

public class JpushUtil {

    /** Whether a JPush alias retry can go out now, i.e. the device is online. */
    public static boolean isConnected(Context context) {
        return NetWork.checkNetWork(context);
    }
}
