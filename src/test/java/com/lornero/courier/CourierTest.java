package com.lornero.courier;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.Gson;
import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.ui.ImmeDiatelyOrderActivity;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.OrderObtainActivity;
import com.lornero.ui.OrderReturnActivity;
import com.lornero.ui.OrderSignForActivity;
import com.lornero.ui.TestScanActivity;
import com.lornero.ui.WeikyMain2Activity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.ui.fragment.ClientOrderSendFragment;
import com.lornero.ui.fragment.ServeGetFragment;
import com.lornero.ui.fragment.ServeOrderSendFragmentPickUp;
import com.lornero.ui.fragment.ServeOrderSendFragmentSending;
import com.lornero.utils.Globals;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.lornero.AppRun.text;
import static com.lornero.AppRun.type;
import static com.lornero.AppRun.view;
import static com.lornero.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The courier's jobs on WeikyMain2Activity. A sender places the orders through the app first (paying
 * them is the pay screen's job, so they are marked paid in the backend's data) and logs out; then a
 * courier whose application the platform passed logs in on the same phone, at "lornero.location".
 */
@RunWith(RobolectricTestRunner.class)
public class CourierTest {
    private static final String PWD = "abc123";
    private double lat, lng;
    private final Locale locale = Locale.getDefault();
    /** The login screen the sender left. */
    private LoginActivity login;

    @Before
    public void here() {
        at(34.26, 108.94);
    }

    /** Where the phone is: the location stand-in's setting. */
    private void at(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        System.setProperty("lornero.location", lat + "," + lng);
    }

    @After
    public void nowhere() {
        System.clearProperty("lornero.location");
        Locale.setDefault(locale);
    }

    /** The sender registers, logs in and places one order per receiver phone (worth: goods value, or null). */
    private List<Store.Order> senderPlaces(String sender, String worth, String... receivers) {
        AppRun.register(sender, PWD);
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), sender, PWD);
        List<Store.Order> orders = new ArrayList<>();
        for (String receiver : receivers) {
            ImmeDiatelyOrderActivity form = AppRun.orderForm(main, "钟楼", "大雁塔", "2");
            if (worth != null) {
                type(form, R.id.etVaule, worth);
            }
            Store.Order o = AppRun.submit(form, "寄件人", "收件人", receiver, "文件");
            synchronized (AppRun.BACKEND) {
                o.ordersStatus = Store.WAITING;
                o.paySuccess = true;
                o.actualPrice = o.totalPrice;
            }
            orders.add(o);
        }
        login = AppRun.logOut(main, R.id.rb_weiky_mine);
        return orders;
    }

    /**
     * A new courier (his application, which the application screens' job makes, is put in place and
     * passed) logs in on the login screen the sender left and opens the courier main screen; its
     * location service gets a fix.
     */
    private WeikyMain2Activity courierLogsIn(String phone) {
        AppRun.courier(phone, PWD);
        WeikyMain2Activity serve = AppRun.courierScreen(AppRun.logIn(login, phone, PWD));
        AppRun.until(() -> Globals.LATITUDE == lat && Globals.LONGITUDE == lng);
        return serve;
    }

    private static Store.User user(String phone) {
        return AppRun.BACKEND.db.userByPhone(phone);
    }

    /** Puts the order in the courier's hands (taking it is its own job). */
    private static void taken(Store.Order o, String courier, int state) {
        synchronized (AppRun.BACKEND) {
            o.posterUserId = user(courier).id;
            o.orderTime = System.currentTimeMillis();
            o.ordersStatus = state;
        }
    }

    /** The list's row of the order, as the list shows it, once the list holds it. */
    private static View row(FragmentActivity activity, Class<? extends Fragment> page, int listId, long orderId) {
        ListView list = (ListView) view(activity, page, listId);
        final int[] at = {-1};
        AppRun.until(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                try {
                    at[0] = item.getClass().getMethod("getId").invoke(item).equals(String.valueOf(orderId)) ? i : at[0];
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            return at[0] >= 0;
        });
        return list.getAdapter().getView(at[0], null, list);
    }

    /** A finger pulls the list down. */
    private static void pull(View frame) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    private static AlertDialog dialog(String title) {
        AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Goes on duty with the title bar switch and pulls the 接单 list. */
    private static View onDutyRow(WeikyMain2Activity serve, String courier, long orderId) {
        waitForToast("请切换到上班状态");
        serve.findViewById(R.id.switchButton_base).performClick();
        waitForToast("已上班");
        assertTrue(user(courier).workStatus);
        pull(view(serve, ServeGetFragment.class, R.id.pf_list_view_server));
        return row(serve, ServeGetFragment.class, R.id.listviewOrderData, orderId);
    }

    /** 待取件 → 确认取货 on the order's row, and two photos picked (and compressed) on OrderObtainActivity. */
    private static OrderObtainActivity pickupScreen(WeikyMain2Activity serve, long orderId) {
        serve.findViewById(R.id.rb_weiky2_pickup).performClick();
        row(serve, ServeOrderSendFragmentPickUp.class, R.id.RecyclerView, orderId).findViewById(R.id.tvComfig).performClick();
        OrderObtainActivity obtain = AppRun.next(OrderObtainActivity.class);
        AppRun.pickPhotos(obtain, R.id.HLviewOrderObtain, "png", "jpg");
        return obtain;
    }

    /** 配送中 → 确认签收 on the order's row. */
    private static OrderSignForActivity signScreen(WeikyMain2Activity serve, long orderId) {
        serve.findViewById(R.id.rb_weiky2_sending).performClick();
        row(serve, ServeOrderSendFragmentSending.class, R.id.RecyclerView, orderId).findViewById(R.id.tvComfig).performClick();
        return AppRun.next(OrderSignForActivity.class);
    }

    /** Sends the receiver a code and signs with it (or with another one). */
    private static void sign(OrderSignForActivity signFor, String receiver, boolean right) {
        signFor.findViewById(R.id.BtnCode).performClick();
        waitForToast("验证码已发送");
        int code = Integer.parseInt(AppRun.BACKEND.lastCode(receiver));
        type(signFor, R.id.etFlag_One, String.format("%06d", right ? code : (code + 1) % 1000000));
        signFor.findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void aCourierTakesAnOrderNearby() throws Exception {
        at(34.31, 108.97);
        // on a phone set to German, which writes decimals with a comma
        Locale.setDefault(Locale.GERMANY);
        Store.Order order = senderPlaces("13707070001", null, "13707070002").get(0);
        WeikyMain2Activity serve = courierLogsIn("13707070003");

        View row = onDutyRow(serve, "13707070003", order.id);
        assertEquals(order.totalPrice + "元", text(row, R.id.tvCost));
        assertEquals(order.origin, text(row, R.id.tvStartAdreess));
        TextView take = (TextView) row.findViewById(R.id.btnJieDan);
        assertEquals("接单", take.getText().toString());
        take.performClick();
        dialog("接单").getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        WeikyMain2Activity after = AppRun.next(WeikyMain2Activity.class);
        assertEquals(Store.TAKEN, order.ordersStatus);
        assertEquals(user("13707070003").id, order.posterUserId);
        // the position the location service found went with the take
        assertEquals(34.31, order.posterLatitude, 1e-6);
        assertEquals(108.97, order.posterLongitude, 1e-6);
        assertTrue(((RadioButton) after.findViewById(R.id.rb_weiky2_pickup)).isChecked());
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) call.findViewById(android.R.id.message)).getText().toString().contains("13707070001"));
        row(after, ServeOrderSendFragmentPickUp.class, R.id.RecyclerView, order.id);

        after.findViewById(R.id.switchButton_base).performClick();
        waitForToast("已下班");
        assertTrue(!user("13707070003").workStatus);
    }

    @Test
    public void aSearchKeepsItsKeywordOnTheNextPage() throws Exception {
        Store.Order placed = senderPlaces("13707070061", null, "13707070062").get(0);
        // eleven orders that match and one that doesn't, at a place no other test goes to
        at(23.13, 113.26);
        synchronized (AppRun.BACKEND) {
            for (int i = 0; i < 12; i++) {
                Store.Order o = new Gson().fromJson(new Gson().toJson(placed), Store.Order.class);
                o.id = placed.id * 100 + i;
                o.name = i < 11 ? "加急件" : "文件";
                o.sendLatitude = lat;
                o.sendLongitude = lng;
                AppRun.BACKEND.db.orders.put(o.id, o);
            }
        }
        WeikyMain2Activity serve = courierLogsIn("13707070063");
        onDutyRow(serve, "13707070063", placed.id * 100);
        type(serve, R.id.searchkeyWord, "加急");
        serve.findViewById(R.id.btnSearch).performClick();
        ListView list = (ListView) view(serve, ServeGetFragment.class, R.id.listviewOrderData);
        AppRun.until(() -> list.getAdapter().getCount() == 10);
        ((PtrFrameLayout) view(serve, ServeGetFragment.class, R.id.pf_list_view_server)).loadMore();
        AppRun.until(() -> list.getAdapter().getCount() > 10);
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void aDepositOrderIsNotTakenWhileUnionPayAnswersUnpaid() throws Exception {
        Store.Order order = senderPlaces("13707070011", "2000", "13707070012").get(0);
        assertTrue(order.isBankcar);
        WeikyMain2Activity serve = courierLogsIn("13707070013");
        UPPayAssistEx.setResultForTest(null);

        TextView take = (TextView) onDutyRow(serve, "13707070013", order.id).findViewById(R.id.btnJieDan);
        assertEquals("银行卡接单", take.getText().toString());
        take.performClick();
        dialog("接单").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("定金未冻结，接单失败");
        assertEquals(Store.WAITING, order.ordersStatus);
        assertEquals(0, order.posterUserId);
    }

    @Test
    public void aCourierPicksUpWithPhotosAndTheScannedCode() throws Exception {
        Store.Order order = senderPlaces("13707070021", null, "13707070022").get(0);
        WeikyMain2Activity serve = courierLogsIn("13707070023");
        taken(order, "13707070023", Store.TAKEN);

        OrderObtainActivity obtain = pickupScreen(serve, order.id);
        obtain.findViewById(R.id.btOrderCommit).performClick();
        TestScanActivity scan = AppRun.next(TestScanActivity.class);
        // the code on the sender's QR card
        type(scan, R.id.et_test_scan_code, order.pickupCode);
        scan.findViewById(R.id.btn_test_scan_confirm).performClick();
        AppRun.returnTo(obtain, scan);

        WeikyMain2Activity after = AppRun.next(WeikyMain2Activity.class);
        assertEquals("确认取货成功", ShadowToast.getTextOfLatestToast());
        assertTrue(obtain.isFinishing());
        assertEquals(Store.SENDING, order.ordersStatus);
        assertEquals(2, order.pickupImages.size());
        assertTrue(((RadioButton) after.findViewById(R.id.rb_weiky2_sending)).isChecked());
        row(after, ServeOrderSendFragmentSending.class, R.id.RecyclerView, order.id);
    }

    @Test
    public void aCourierSignsWithTheReceiversCode() throws Exception {
        Store.Order order = senderPlaces("13707070031", null, "13707070032").get(0);
        WeikyMain2Activity serve = courierLogsIn("13707070033");
        taken(order, "13707070033", Store.SENDING);

        OrderSignForActivity signFor = signScreen(serve, order.id);
        sign(signFor, "13707070032", true);
        WeikyMain2Activity after = AppRun.next(WeikyMain2Activity.class);
        assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
        assertTrue(signFor.isFinishing());
        assertEquals(Store.SIGNED, order.ordersStatus);
        assertEquals(1, order.ordersSignType);

        // the sender sees it signed
        WeikyMainActivity sender = AppRun.logIn(AppRun.logOut(after, R.id.rb_weiky2_mine), "13707070031", PWD);
        View mine = row(sender, ClientOrderSendFragment.class, R.id.RecyclerView, order.id);
        assertEquals("已签收", text(mine, R.id.tvOrderStatus));
    }

    @Test
    public void wrongPickupAndSignCodesAreRefused() throws Exception {
        List<Store.Order> orders = senderPlaces("13707070041", null, "13707070042", "13707070043");
        WeikyMain2Activity serve = courierLogsIn("13707070044");
        taken(orders.get(0), "13707070044", Store.TAKEN);
        taken(orders.get(1), "13707070044", Store.SENDING);

        // a code typed on the pickup screen and sent with 提交
        OrderObtainActivity obtain = pickupScreen(serve, orders.get(0).id);
        type(obtain, R.id.etCode, orders.get(0).pickupCode + "0");
        obtain.findViewById(R.id.btn_right).performClick();
        waitForToast("取件码错误");
        assertEquals(Store.TAKEN, orders.get(0).ordersStatus);
        assertTrue(orders.get(0).pickupImages.isEmpty());
        // nor is a pickup whose photos were all deleted again
        AdapterView<?> grid = (AdapterView<?>) obtain.findViewById(R.id.HLviewOrderObtain);
        for (int i = 0; i < 2; i++) {
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_del_photo).performClick();
        }
        type(obtain, R.id.etCode, orders.get(0).pickupCode);
        obtain.findViewById(R.id.btn_right).performClick();
        assertEquals("提示:图片不能为空!", ShadowToast.getTextOfLatestToast());

        obtain.findViewById(R.id.btn_left).performClick();
        OrderSignForActivity signFor = signScreen(serve, orders.get(1).id);
        sign(signFor, "13707070043", false);
        waitForToast("签收失败");
        // and a new code can be asked for at once
        assertTrue(signFor.findViewById(R.id.BtnCode).isEnabled());
        // nor is a voice sign whose clip was too short
        signFor.findViewById(R.id.btnLogin).performClick();
        AppRun.tapRecord(signFor);
        ShadowToast.reset();
        signFor.findViewById(R.id.btn_right).performClick();
        waitForToast("签收失败");
        assertEquals(Store.SENDING, orders.get(1).ordersStatus);
        assertTrue(!signFor.isFinishing());
    }

    @Test
    public void aCourierReturnsAnOrderTheReceiverRefuses() throws Exception {
        Store.Order order = senderPlaces("13707070051", null, "13707070052").get(0);
        WeikyMain2Activity serve = courierLogsIn("13707070053");
        taken(order, "13707070053", Store.SENDING);

        signScreen(serve, order.id).findViewById(R.id.btnSignReturn).performClick();
        OrderReturnActivity back = AppRun.next(OrderReturnActivity.class);
        back.findViewById(R.id.imgBtnNative).performClick();
        back.findViewById(R.id.btnOrderReturnOver).performClick();
        assertEquals("确认退货", ShadowToast.getTextOfLatestToast());
        AppRun.until(() -> order.ordersStatus == Store.RETURNING);
    }
}
