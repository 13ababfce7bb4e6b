// Stand-in for the EaseUI kit's EaseCommonUtils: only the network check the app calls.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class EaseCommonUtils {

    public static boolean isNetWorkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
