package com.lornero;

import android.app.Activity;

import com.lornero.ui.LoadingPageActivity;
import com.lornero.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The app's start, as the phone does it (`mvn -q test -Dtest=AppStart`): the backend stand-in runs on
 * loopback and the app is pointed at it, the launcher activity is launched, the main looper runs through
 * the welcome screen's timers, and each screen that shows is printed with its texts. A first start after
 * install shows the guide page, whose button is tapped as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void startReachesTheLoginScreen() {
        System.out.println("backend stand-in: " + AppRun.BACKEND.baseUrl());
        Activity welcome = AppRun.start();
        System.out.print(AppRun.screen(welcome));
        LoadingPageActivity guide = AppRun.next(LoadingPageActivity.class);
        System.out.print(AppRun.screen(guide));
        guide.findViewById(R.id.btn_loading_page_start).performClick();
        LoginActivity login = AppRun.next(LoginActivity.class);
        System.out.print(AppRun.screen(login));
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
    }
}
