// Stand-in for the UnionPay SDK's UPPayAssistEx (billing; not available here): no payment can be made, so the
// paying activity gets "cancel" back (or "fail" without a transaction number) in the "pay_result" extra of
// onActivityResult. Only a test may make it answer otherwise, through setResultForTest.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    private static final int REQUEST_CODE = 10;

    private static String resultForTest;

    /** For tests only: the pay_result the next payments answer with ("success" to pay), or null for the default. */
    public static void setResultForTest(String result) {
        resultForTest = result;
    }

    public static void startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final String result = resultForTest != null ? resultForTest : TextUtils.isEmpty(tn) ? "fail" : "cancel";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // as if the pay screen, started for a result, had just finished
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("pay_result", result));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
