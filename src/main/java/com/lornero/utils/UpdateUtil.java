package com.lornero.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class UpdateUtil {

    /** The installed versionName, sent with each login; "" if it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
