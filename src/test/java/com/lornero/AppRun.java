package com.lornero;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornero.backend.Backend;
import com.lornero.bean.login.RegisterBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.ui.LoadingPageActivity;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.utils.MD5Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the phone would, against the backend stand-in on loopback: launches the launcher
 * activity, lets the main looper run its timers and network replies, and follows each activity the
 * app starts.
 */
public final class AppRun {
    public static final Backend BACKEND = Backend.shared();

    static {
        System.setProperty("lornero.base_url", BACKEND.baseUrl());
    }

    private AppRun() {
    }

    /** Launches the manifest's launcher activity. */
    public static Activity start() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(intent);
    }

    static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app on a fresh install and goes past the guide page to the login screen. */
    public static LoginActivity startToLogin() {
        start();
        next(LoadingPageActivity.class).findViewById(R.id.btn_loading_page_start).performClick();
        return next(LoginActivity.class);
    }

    /** Logs in on the login screen as a person would and returns the sender's main screen. */
    public static WeikyMainActivity logIn(LoginActivity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.etPhone)).setText(phone);
        ((TextView) login.findViewById(R.id.etPassWord)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return next(WeikyMainActivity.class);
    }

    /** Registers an account through the app's own request code, with the SMS code the backend made. */
    public static void register(String phone, String password) {
        OrderNetwork net = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UrlAPI.BASE_URL).build().create(OrderNetwork.class);
        try {
            net.sendPhoneEncoded(OrderManager.setSendPhoneEncodeBeanData(phone)).execute();
            RegisterBeanResult result = net.register(OrderManager.setRegisterBeanData(BACKEND.lastCode(phone),
                    MD5Utils.compute(password), phone)).execute().body();
            if (!"success".equals(result.getResultStatus())) {
                throw new AssertionError(result.getMessage());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, 100 ms of clock at a time, until done holds (10 s of real time at most). */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity of the given class and launches it. */
    public static <T extends Activity> T next(Class<T> cls) {
        final Intent[] started = new Intent[1];
        until(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        return cls.cast(launch(started[0]));
    }

    /** The texts a person sees on the activity's screen, one per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                out.append("  ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
