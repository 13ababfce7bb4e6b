/*
 * Shows a fading splash screen for at least two seconds, then opens WeikyMainActivity, logging in
 * with saved credentials first when there is no session. Each onStart starts a worker thread. With
 * a session, the thread preloads groups and conversations and sleeps out the rest of sleepTime.
 * Without one, it sleeps the full time and checks again; if there is still no session, it reads
 * the account and password from preferences and calls startAutoLogin on the same thread.
 * startAutoLogin gives that thread a Looper so toasts and the progress dialog can be created
 * there. The login callbacks share progressShow with the dialog's cancel listener.
 */
package com.lornero.easeSample.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.easeSample.DemoHelper;
import com.lornero.easeSample.db.DemoDBManager;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.utils.PreferenceUtils;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    private RelativeLayout rootLayout;
    private TextView versionText;
    /**
     * Minimum splash time in milliseconds, used by both branches in onStart.
     */
    private static final int sleepTime = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so it already exists when the base
        // class's onCreate runs.
        setContentView(R.layout.em_activity_splash);
        super.onCreate(savedInstanceState);

        rootLayout = (RelativeLayout) findViewById(R.id.splash_root);
        // Fades the root from 30% to full opacity over 1.5 seconds, which is shorter than
        // sleepTime, so the fade finishes before navigation.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(1500);
        rootLayout.startAnimation(animation);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Blocking loads and sleeps run on a new worker thread; onStart starts a fresh one each
        // time the activity becomes visible.
        new Thread(new Runnable() {
            public void run() {
                if (DemoHelper.getInstance().isLoggedIn()) {
                    // auto login mode, make sure all group and conversation is loaded before enter the main screen
                    long start = System.currentTimeMillis();
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();

                    // Pads the delay up to sleepTime: if loading took 500 ms the thread sleeps
                    // 1500 ms, and if it took 2500 ms it does not sleep at all.
                    long costTime = System.currentTimeMillis() - start;
                    //wait for at least 2s
                    if (sleepTime - costTime > 0) {
                        try {
                            Thread.sleep(sleepTime - costTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    startActivity(new Intent(SplashActivity.this, WeikyMainActivity.class));
                    finish();
                } else {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (DemoHelper.getInstance().isLoggedIn()) {
                        autoLogin = true;
                        startActivity(new Intent(SplashActivity.this, WeikyMainActivity.class));
                    } else {
                        // Both preferences default to null when absent, which startAutoLogin
                        // treats as empty.
                        String account = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", null);
                        String pwd = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_pwd", null);
                        startAutoLogin(account, pwd);
                    }

                }
            }
        }).start();

    }

    /**
     * True while the login dialog is meant to be visible; a cancel clears it, so onError then
     * neither dismisses nor shows a toast.
     */
    private boolean progressShow;
    /**
     * Set when a session appears during the wait; onResume reads it.
     */
    private boolean autoLogin = false;

    private void startAutoLogin(String account, String pwd) {
        // Each early branch still opens the main screen and finishes. Looper.prepare is needed
        // because Toast.makeText requires a Looper on the calling thread, and Looper.loop then
        // keeps this worker thread serving it.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Looper.prepare();
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, WeikyMainActivity.class));
            finish();
            Looper.loop();
        } else if (TextUtils.isEmpty(account)) {
            Looper.prepare();
            Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, WeikyMainActivity.class));
            finish();
            Looper.loop();
        } else if (TextUtils.isEmpty(pwd)) {
            Looper.prepare();
            Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, WeikyMainActivity.class));
            finish();
            Looper.loop();
        } else {
            progressShow = true;
            Looper.prepare();
            final ProgressDialog pd = new ProgressDialog(this);
            // Outside touches cannot close the dialog, but a back press cancels it and clears
            // progressShow.
            pd.setCanceledOnTouchOutside(false);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.d(TAG, "EMClient.getInstance().onCancel");
                    progressShow = false;
                }
            });
            pd.setMessage(getString(R.string.Is_landing));
            pd.show();
            // close the DB before login
            DemoDBManager.getInstance().closeDB();
            // reset current user name before login
            DemoHelper.getInstance().setCurrentUserName(account);
            // call login method
            Log.d(TAG, "EMClient.getInstance().login");
            // onError posts its dialog and toast work with runOnUiThread, while onSuccess
            // dismisses and navigates from whatever thread invokes it.
            EMClient.getInstance().login(account, pwd, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "login: onSuccess");
                    // Dismisses only while the activity is still active and the dialog has not
                    // already been cancelled or closed.
                    if (!SplashActivity.this.isFinishing() && pd.isShowing()) {
                        pd.dismiss();
                    }
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // The current user name is set again from the saved account, defaulting to
                    // empty. The nickname and avatar come from the ease_user_name and
                    // ease_image_url preferences.
                    String userName = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", "");
                    DemoHelper.getInstance().setCurrentUserName(userName);
                    DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_user_name", ""));
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_image_url", ""));

                    Intent intent = new Intent(SplashActivity.this, WeikyMainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.d(TAG, "login: onProgress");
                }

                @Override
                public void onError(final int code, final String message) {
                    Log.d(TAG, "login: onError: " + code);
                    // After a cancel nothing is shown. On any error the user stays on this screen,
                    // because onError never navigates.
                    if (progressShow) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
            // keep this thread's looper running for the progress dialog
            Looper.loop();
        }
    }


    /**
     * get sdk version
     */
    private String getVersion() {
        return EMClient.getInstance().getChatConfig().getVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoLogin) {
            return;
        }
    }
}
