package com.lornero.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornero.bean.navigation.Location;

public class APPUtil {

    /** Starts driving directions in the installed Baidu Map app (BD-09 coordinates). */
    public static void startNative_Baidu(Context context, Location start, Location end) {
        String uri = "baidumap://map/direction?origin=name:" + start.getName() + "|latlng:" + start.getLatitude() + "," + start.getLongitude()
                + "&destination=name:" + end.getName() + "|latlng:" + end.getLatitude() + "," + end.getLongitude()
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
