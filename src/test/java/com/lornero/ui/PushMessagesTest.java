package com.lornero.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.db.News;
import com.lornero.easeSample.ui.ContentActivity;
import com.lornero.easeSample.ui.LogisticsHelperActivity;
import com.lornero.easeSample.ui.NotificationNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static com.lornero.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private static final long SENT = 1796000000000L;

    /** A push as JPush hands it to the app: a broadcast with its action and the push's extras (a custom message's or a notification's). */
    private static Intent push(String action, String title, String alert, int contentType) {
        boolean custom = action.equals(JPushInterface.ACTION_MESSAGE_RECEIVED);
        return new Intent(action).addCategory("com.lornero")
                .putExtra(custom ? JPushInterface.EXTRA_TITLE : JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(custom ? JPushInterface.EXTRA_MESSAGE : JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"sendTime\":\"" + SENT + "\",\"contentType\":\"" + contentType + "\"}");
    }

    /** Taps the pushed notification, goes back from it to its list and opens the newest row there. */
    private static ContentActivity open(String title, String alert, int contentType, Class<? extends Activity> list, int listId) {
        RuntimeEnvironment.getApplication().sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, title, alert, contentType));
        JpushActivity shown = AppRun.next(JpushActivity.class);
        assertEquals(alert, text(shown, R.id.jpush_content));
        shown.findViewById(R.id.btn_left).performClick();
        ListView rows = (ListView) AppRun.next(list).findViewById(listId);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        return AppRun.next(ContentActivity.class);
    }

    @Test
    public void twoPushesOfDifferentStylesLandInTheirListsAndOpen() {
        AppRun.register("13900000201", "abc123");
        AppRun.logIn(AppRun.startToLogin(), "13900000201", "abc123");

        RuntimeEnvironment.getApplication().sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "订单已送达", "您的快件已签收", 1));
        RuntimeEnvironment.getApplication().sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "系统通知", "春节期间照常配送", 2));
        AppRun.until(() -> MyApplication.getNewsDao().count() == 2);

        List<News> stored = MyApplication.getNewsDao().loadAll();
        assertEquals(1, stored.get(0).getStyle());
        assertEquals("您的快件已签收", stored.get(0).getContent());
        assertEquals(2, stored.get(1).getStyle());
        assertEquals("订单已送达", MyApplication.list_wky_logistics.get(0).getTitle());
        assertEquals("系统通知", MyApplication.list_wky_notification.get(0).getTitle());

        ContentActivity logistics = open("订单已送达", "您的快件已签收", 1, LogisticsHelperActivity.class, R.id.wky_logisics_lv);
        String screen = AppRun.screen(logistics);
        assertTrue(screen, screen.contains("物流助手") && screen.contains("订单已送达") && screen.contains("您的快件已签收")
                && screen.contains(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(SENT))));

        ContentActivity notice = open("系统通知", "春节期间照常配送", 2, NotificationNewActivity.class, R.id.wky_notification_lv);
        screen = AppRun.screen(notice);
        assertTrue(screen, screen.contains("通知消息") && screen.contains("系统通知") && screen.contains("春节期间照常配送"));
    }
}
