package com.lornero.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class AppUtils {

    /** Opens the dialer with the number filled in. */
    public static void callPhoneNumber(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A number string with two decimals, e.g. "2" gives "2.00". */
    public static String formateRate(String number) {
        return String.format(Locale.US, "%.2f", Double.parseDouble(number));
    }

    /** Hides the soft keyboard of the focused view. */
    public static void setkeyboardhide(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
