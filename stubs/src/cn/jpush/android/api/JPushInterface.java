// Stand-in for the JPush SDK's JPushInterface (a push server; not available here): init, resume/pause and alias
// calls only record state. A push reaches the app as the broadcast a run sends with the action and extras below.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static Context appContext;
    private static boolean resumed;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    /** Records the alias and reports success (code 0) on the main looper. */
    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, newAlias, null);
            }
        });
    }
}
