package com.lornero.order;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.ui.OrderPayActivity;
import com.lornero.ui.SetWithdrawPasswordActivity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.ui.fragment.ClientOrderSendFragment;
import com.lornero.widget.PswInputView;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The sender's orders after placing them: pay, track and act on them, evaluate, find them. */
@RunWith(RobolectricTestRunner.class)
public class SenderOrdersTest {

    @After
    public void unionPayBackToUnpaid() {
        UPPayAssistEx.setResultForTest(null);
    }

    /** Places an order from the 下单 tab and comes back, as the app does, to the main screen. */
    static Store.Order place(WeikyMainActivity main, String receiverPhone) {
        Store.Order order = AppRun.placeOrder(main, "西湖文化广场", "杭州东站", receiverPhone);
        AppRun.next(OrderPayActivity.class);
        return order;
    }

    static ListView sendList(WeikyMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClientOrderSendFragment) {
                return (ListView) f.getView().findViewById(R.id.RecyclerView);
            }
        }
        throw new AssertionError("no send list");
    }

    /** The order's row in the sender's list once it shows the given status text. */
    static View row(ListView list, Store.Order order, String status) {
        View[] found = new View[1];
        AppRun.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                if (text(v, R.id.tvOrderId).equals(String.valueOf(order.id)) && text(v, R.id.tvOrderStatus).equals(status)) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void toast(String text) {
        AppRun.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps 余额支付 and types the pay password into the dialog the app shows. */
    static void payFromWallet(OrderPayActivity pay, String password) {
        Dialog before = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.btn_pay_wallet).performClick();
        PswInputView[] input = new PswInputView[1];
        AppRun.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != before && d.isShowing() && (input[0] = find(d.getWindow().getDecorView(), PswInputView.class)) != null;
        });
        for (char c : password.toCharArray()) {
            input[0].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        }
    }

    @Test
    public void aSenderPaysAnOrderFromTheWallet() {
        WeikyMainActivity main = PlaceOrderTest.logIn("13800000021");
        Store.Order order = place(main, "13900000022");
        Store.User sender = AppRun.BACKEND.db.userByPhone("13800000021");
        main = AppRun.next(WeikyMainActivity.class);
        row(sendList(main), order, "待支付").findViewById(R.id.layout1).performClick();
        OrderPayActivity pay = AppRun.next(OrderPayActivity.class);
        assertEquals("应付：" + order.totalPrice + "元", text(pay.getWindow().getDecorView(), R.id.tv_pay_amount));

        // UnionPay: the billing stand-in answers unpaid
        pay.findViewById(R.id.btn_pay_unionpay).performClick();
        toast("支付未完成");
        // Alipay: the code to scan is shown; no payment arrives
        pay.findViewById(R.id.btn_pay_alipay).performClick();
        AppRun.until(() -> pay.findViewById(R.id.btn_pay_alipay_done).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.btn_pay_alipay_done).performClick();
        toast("尚未收到支付宝付款");
        assertEquals(Store.UNPAID, order.ordersStatus);

        // no pay password yet: the app opens the screen that sets it
        pay.findViewById(R.id.btn_pay_wallet).performClick();
        SetWithdrawPasswordActivity set = AppRun.next(SetWithdrawPasswordActivity.class);
        String registerCode = AppRun.BACKEND.lastCode("13800000021");
        set.findViewById(R.id.btnCode).performClick();
        AppRun.until(() -> !registerCode.equals(AppRun.BACKEND.lastCode("13800000021")));
        ((TextView) set.findViewById(R.id.etCode)).setText(AppRun.BACKEND.lastCode("13800000021"));
        ((TextView) set.findViewById(R.id.etLoginPassword)).setText("abc123");
        ((TextView) set.findViewById(R.id.etSetPassWord)).setText("123456");
        ((TextView) set.findViewById(R.id.etFuPassWord)).setText("123456");
        set.findViewById(R.id.btnConfirm).performClick();
        AppRun.until(set::isFinishing);

        // the wallet is empty: refused
        pay.findViewById(R.id.btn_pay_wallet).performClick();
        toast("余额不足，请先充值");
        sender.balance = 100;
        payFromWallet(pay, "654321");
        toast("支付失败");
        assertEquals(Store.UNPAID, order.ordersStatus);
        payFromWallet(pay, "123456");
        AppRun.until(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        assertEquals(Store.WAITING, order.ordersStatus);
        assertTrue(order.paySuccess);
        assertEquals(100 - order.totalPrice, sender.balance, 0.001);
        Store.PayLog log = AppRun.BACKEND.db.payLogs.get(AppRun.BACKEND.db.payLogs.size() - 1);
        assertEquals(String.valueOf(order.id), log.orderId);
        assertEquals("PURSEMONEY", log.type);
        // the list, told by the pay screen, shows the order as waiting for a courier
        row(sendList(main), order, "待接单");
        assertFalse(main.isFinishing());
    }
}
