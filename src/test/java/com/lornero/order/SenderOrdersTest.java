package com.lornero.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Gazetteer;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.hyphenate.chat.EMClient;
import com.lornero.easeSample.ui.ChatActivity;
import com.lornero.service.BaiduLocationService;
import com.lornero.ui.EvaluteActivity;
import com.lornero.ui.HistoryOrderActivity;
import com.lornero.ui.OrderDetailActivty;
import com.lornero.ui.OrderDetailNewActivity;
import com.lornero.ui.OrderPayActivity;
import com.lornero.ui.SetWithdrawPasswordActivity;
import com.lornero.ui.WeikyMain2Activity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.ui.fragment.ClientOrderAcceptFragment;
import com.lornero.ui.fragment.ClientOrderDetailFragment;
import com.lornero.ui.fragment.ClientOrderSendFragment;
import com.lornero.ui.fragment.ClientOrderStatusFragment;
import com.lornero.utils.MD5Utils;
import com.lornero.widget.WhleeView.WheelViewNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static com.lornero.AppRun.find;
import static com.lornero.AppRun.fragment;
import static com.lornero.AppRun.started;
import static com.lornero.AppRun.text;
import static com.lornero.AppRun.type;
import static com.lornero.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sender's orders after placing them: pay, track and act on them, evaluate, find them. */
@RunWith(RobolectricTestRunner.class)
public class SenderOrdersTest {

    /** Places an order from the 下单 tab and comes back, as the app does, to the main screen. */
    static Store.Order place(WeikyMainActivity main, String receiverPhone) {
        Store.Order order = AppRun.placeOrder(main, "西湖文化广场", "杭州东站", receiverPhone);
        AppRun.next(OrderPayActivity.class);
        return order;
    }

    static ListView sendList(WeikyMainActivity main) {
        return (ListView) fragment(main, ClientOrderSendFragment.class).getView().findViewById(R.id.RecyclerView);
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

    static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** A sender logged in with a pay password ("123456") and money in the wallet already. */
    static WeikyMainActivity walletReady(String phone, double balance) {
        System.setProperty("lornero.location", "30.27,120.15");
        AppRun.register(phone, "abc123");
        Store.User u = AppRun.BACKEND.db.userByPhone(phone);
        u.withdrawalsPwd = MD5Utils.compute("123456");
        u.balance = balance;
        return AppRun.logIn(AppRun.startToLogin(), phone, "abc123");
    }

    /** Moves the order, as the courier's screens would, to the given state. */
    static void carry(Store.Order o, Store.User courier, int status) {
        long now = System.currentTimeMillis();
        o.posterUserId = courier.id;
        o.orderTime = now;
        o.confirmPickupTime = status >= Store.SENDING ? now : 0;
        o.signTime = status >= Store.SIGNED ? now : 0;
        o.ordersSignType = status >= Store.SIGNED ? 1 : 0;
        o.ordersStatus = status;
    }

    /** Touches the period spinner and chooses an entry (the same one again too, as the screen allows). */
    static void choosePeriod(HistoryOrderActivity history, int position) {
        Spinner period = (Spinner) history.findViewById(R.id.spinner);
        period.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        period.setSelection(position);
        // the spinner tells its listener again after laying out (Robolectric also tells it at once)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, history.findViewById(R.id.layoutTime).getVisibility());
    }

    /** Taps a date field and picks today's date in the year at this index of the year wheel (9: this year). */
    static void pickDate(HistoryOrderActivity history, int field, int year) {
        history.findViewById(field).performClick();
        ((WheelViewNew) ShadowDialog.getLatestDialog().findViewById(R.id.wvBirthYear)).setCurrentItem(year);
        tap("确定");
    }

    /** Pulls the sender's list down to refresh it. */
    static void refresh(WeikyMainActivity main) {
        ((PtrFrameLayout) sendList(main).getParent()).autoRefresh(true);
    }

    static void click(ListView list, View row) {
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        list.performItemClick(row, position, position);
    }

    /** Taps the view showing this text in the dialog on top. */
    static void tap(String text) {
        View v = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no " + text);
        }
        v.performClick();
    }

    /** The steps of the status page that are marked done. */
    static String steps(ClientOrderStatusFragment status) {
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.tvComfig, R.id.tvStart, R.id.tvSend, R.id.tvSou, R.id.tvFinish}) {
            TextView step = (TextView) status.getView().findViewById(id);
            if (step.isSelected()) {
                out.append(step.getText()).append(' ');
            }
        }
        return out.toString().trim();
    }

    /** Taps 余额支付 and types the pay password into the dialog the app shows. */
    static void payFromWallet(OrderPayActivity pay, String password) {
        Dialog before = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.btn_pay_wallet).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AppRun.typePayPassword(password);
    }

    @Test
    public void aSenderPaysAnOrderFromTheWallet() {
        WeikyMainActivity main = PlaceOrderTest.logIn("13800600021");
        Store.Order order = place(main, "13900600022");
        Store.User sender = AppRun.BACKEND.db.userByPhone("13800600021");
        main = AppRun.next(WeikyMainActivity.class);
        row(sendList(main), order, "待支付").findViewById(R.id.layout1).performClick();
        OrderPayActivity pay = AppRun.next(OrderPayActivity.class);
        assertEquals("应付：" + order.totalPrice + "元", text(pay, R.id.tv_pay_amount));

        // UnionPay: the billing stand-in answers unpaid
        pay.findViewById(R.id.btn_pay_unionpay).performClick();
        waitForToast("支付未完成");
        // Alipay: the code to scan is shown; no payment arrives
        pay.findViewById(R.id.btn_pay_alipay).performClick();
        AppRun.until(() -> pay.findViewById(R.id.btn_pay_alipay_done).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.btn_pay_alipay_done).performClick();
        waitForToast("尚未收到支付宝付款");
        assertEquals(Store.UNPAID, order.ordersStatus);

        // no pay password yet: the app opens the screen that sets it
        pay.findViewById(R.id.btn_pay_wallet).performClick();
        SetWithdrawPasswordActivity set = AppRun.next(SetWithdrawPasswordActivity.class);
        type(set, R.id.etCode, AppRun.sendCode(set, "13800600021"));
        type(set, R.id.etLoginPassword, "abc123");
        type(set, R.id.etSetPassWord, "123456");
        type(set, R.id.etFuPassWord, "123456");
        set.findViewById(R.id.btnConfirm).performClick();
        AppRun.until(set::isFinishing);

        // the wallet is empty: refused
        pay.findViewById(R.id.btn_pay_wallet).performClick();
        waitForToast("余额不足，请先充值");
        sender.balance = 100;
        payFromWallet(pay, "654321");
        waitForToast("支付失败");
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
    }

    @Test
    public void aSenderTracksAndActsOnHisOrders() throws Exception {
        Store.User courier = AppRun.courier("13800600033", "abc123");
        courier.username = "张快运";
        AppRun.register("13900600032", "abc123");
        WeikyMainActivity main = walletReady("13800600031", 100);
        AppRun.service(BaiduLocationService.class);
        Store.User sender = AppRun.BACKEND.db.userByPhone("13800600031");
        Store.Order a = place(main, "13900600032");
        Store.Order b = place(AppRun.next(WeikyMainActivity.class), "13900600032");
        main = AppRun.next(WeikyMainActivity.class);
        ListView list = sendList(main);
        row(list, a, "待支付").findViewById(R.id.layout1).performClick();
        OrderPayActivity pay = AppRun.next(OrderPayActivity.class);
        payFromWallet(pay, "123456");
        AppRun.until(pay::isFinishing);

        // its detail: the state, and the QR code the courier scans at pickup
        click(list, row(list, a, "待接单"));
        OrderDetailActivty detail = AppRun.next(OrderDetailActivty.class);
        ClientOrderStatusFragment status = fragment(detail, ClientOrderStatusFragment.class);
        AppRun.until(() -> steps(status).equals("已下单"));
        detail.findViewById(R.id.rbGetTab).performClick();
        View info = fragment(detail, ClientOrderDetailFragment.class).getView();
        AppRun.until(() -> text(info, R.id.tvOrderNumber).equals(String.valueOf(a.id)));
        assertEquals("收件人", text(info, R.id.tvEndName));
        assertEquals(a.pickupCode, AppRun.decodeQrCode(((BitmapDrawable) ((ImageView) info.findViewById(R.id.imgCode)).getDrawable()).getBitmap()));
        detail.onBackPressed();

        // cancelled before pickup: the money goes back to the wallet
        row(list, a, "待接单").findViewById(R.id.layout1).performClick();
        tap("是");
        row(list, a, "已取消");
        assertEquals(Store.CANCELLED, a.ordersStatus);
        assertEquals(100, sender.balance, 0.001);
        // deleted: gone from the list, kept for the records
        row(list, a, "已取消").findViewById(R.id.layout2).performClick();
        tap("是");
        AppRun.until(() -> a.destroyedBy.contains(sender.id) && find(list, v -> v.getId() == R.id.tvOrderId
                && ((TextView) v).getText().toString().equals(String.valueOf(a.id))) == null);
        row(list, b, "待支付");

        // taken by a courier: remind him (the app dials his phone), call and chat from the detail
        row(list, b, "待支付").findViewById(R.id.layout1).performClick();
        pay = AppRun.next(OrderPayActivity.class);
        payFromWallet(pay, "123456");
        AppRun.until(pay::isFinishing);
        carry(b, courier, Store.TAKEN);
        refresh(main);
        row(list, b, "待取货").findViewById(R.id.layout3).performClick();
        tap("拨打电话");
        assertEquals("tel:13800600033", started(i -> Intent.ACTION_DIAL.equals(i.getAction())).getDataString());
        assertEquals(1, b.remindCount);
        click(list, row(list, b, "待取货"));
        detail = AppRun.next(OrderDetailActivty.class);
        ClientOrderStatusFragment taken = fragment(detail, ClientOrderStatusFragment.class);
        AppRun.until(() -> steps(taken).equals("已下单 已接单"));
        View courierCard = taken.getView();
        assertEquals("微快运人：张快运", text(courierCard, R.id.tvGetOrder));
        courierCard.findViewById(R.id.imgPhone).performClick();
        assertEquals("tel:13800600033", started(i -> Intent.ACTION_DIAL.equals(i.getAction())).getDataString());
        courierCard.findViewById(R.id.imgHunXun).performClick();
        assertEquals(String.valueOf(courier.id), started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(ChatActivity.class.getName())).getStringExtra("userId"));
        // the detail's distance to the pickup point is measured from this sender-only phone's position
        detail.findViewById(R.id.rbGetTab).performClick();
        TextView distance = (TextView) AppRun.view(detail, ClientOrderDetailFragment.class, R.id.tvStart);
        AppRun.until(() -> !distance.getText().toString().equals("0km"));
        double metres = Gazetteer.distance(new LatLng(30.27, 120.15), new LatLng(b.sendLatitude, b.sendLongitude));
        assertEquals(metres / 1000, Double.parseDouble(distance.getText().toString().replace("km", "")), 0.006);
        detail.onBackPressed();

        // signed by the receiver: the sender confirms receipt and the courier is paid
        carry(b, courier, Store.SIGNED);
        refresh(main);
        View signed = row(list, b, "已签收");
        // (refused by the platform, as when the sign has not gone through, it is not reported as received)
        carry(b, courier, Store.SENDING);
        signed.findViewById(R.id.layout1).performClick();
        tap("是");
        waitForToast("确认收货失败");
        carry(b, courier, Store.SIGNED);
        refresh(main);
        row(list, b, "已签收").findViewById(R.id.layout1).performClick();
        tap("是");
        row(list, b, "已完成");
        assertEquals(Store.DONE, b.ordersStatus);
        assertEquals(b.totalPrice - b.guaranteeFee, courier.balance, 0.001);

        // the receiver, logged in after the sender logs out, finds it under 收件 and sees who sent it
        main = AppRun.logIn(AppRun.logOut(main, R.id.rb_weiky_mine), "13900600032", "abc123");
        main.findViewById(R.id.rbGetTab).performClick();
        ListView received = (ListView) fragment(main, ClientOrderAcceptFragment.class).getView().findViewById(R.id.RecyclerView);
        View doneRow = row(received, b, "已完成");
        assertTrue(doneRow.findViewById(R.id.tvStartAdreess).isShown() && withText(doneRow, "删除").isShown());
        click(received, doneRow);
        detail = AppRun.next(OrderDetailActivty.class);
        ClientOrderStatusFragment done = fragment(detail, ClientOrderStatusFragment.class);
        AppRun.until(() -> steps(done).equals("已下单 已接单 已取件 签收成功（短信验证签收） 已完成"));
        detail.findViewById(R.id.rbGetTab).performClick();
        View sent = fragment(detail, ClientOrderDetailFragment.class).getView();
        AppRun.until(() -> text(sent, R.id.tvEndName).equals("寄件人"));
        assertEquals("发件人: ", text(sent, R.id.tvReviceName));
    }

    @Test
    public void aSenderConfirmsReceiptAndEvaluatesTheCourier() {
        Store.User courier = AppRun.courier("13800600043", "abc123");
        courier.username = "张快运";
        WeikyMainActivity main = walletReady("13800600041", 100);
        Store.Order order = place(main, "13900600042");
        main = AppRun.next(WeikyMainActivity.class);
        ListView list = sendList(main);
        row(list, order, "待支付").findViewById(R.id.layout1).performClick();
        OrderPayActivity pay = AppRun.next(OrderPayActivity.class);
        payFromWallet(pay, "123456");
        AppRun.until(pay::isFinishing);
        carry(order, courier, Store.SIGNED);
        refresh(main);

        // receipt confirmed on the status page, which offers to evaluate at once
        click(list, row(list, order, "已签收"));
        OrderDetailActivty detail = AppRun.next(OrderDetailActivty.class);
        View status = fragment(detail, ClientOrderStatusFragment.class).getView();
        AppRun.until(() -> status.findViewById(R.id.btnConfirm).getVisibility() == View.VISIBLE);
        // refused by the platform (here the sign has not gone through): the page says so and keeps the button
        synchronized (AppRun.BACKEND) {
            order.ordersStatus = Store.SENDING;
        }
        status.findViewById(R.id.btnConfirm).performClick();
        waitForToast("确认收货失败");
        assertTrue(status.findViewById(R.id.btnConfirm).isShown());
        synchronized (AppRun.BACKEND) {
            order.ordersStatus = Store.SIGNED;
        }
        status.findViewById(R.id.btnConfirm).performClick();
        AppRun.until(() -> order.ordersStatus == Store.DONE && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是") != null);
        tap("是");
        EvaluteActivity evaluate = AppRun.next(EvaluteActivity.class);
        assertEquals("张快运", text(evaluate, R.id.tvName));
        // a chat with him, logging in to messaging first, leaves no spinner behind
        EMClient.getInstance().logout();
        evaluate.findViewById(R.id.ivChatFriend).performClick();
        AppRun.next(ChatActivity.class);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // stars and words are both needed
        evaluate.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入你的评价", ShadowToast.getTextOfLatestToast());
        type(evaluate, R.id.etSuggest, "准时送达，态度很好");
        evaluate.findViewById(R.id.btnLogin).performClick();
        assertEquals("请选择星级评价", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.BACKEND.db.evaluates.stream().noneMatch(e -> e.orderId == order.id));
        ((RatingBar) evaluate.findViewById(R.id.rbStars)).setRating(4);
        evaluate.findViewById(R.id.btnLogin).performClick();
        AppRun.until(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        Store.Evaluate e = AppRun.BACKEND.db.evaluates.stream().filter(x -> x.orderId == order.id).findFirst().get();
        assertEquals(Arrays.asList(courier.id, 4, "准时送达，态度很好"), Arrays.asList(e.beEvaluateUserId, e.serviceLevelType, e.evaluateContent));
        assertTrue(order.isEvaluate);
        // the list, told by the evaluation screen, no longer offers to evaluate
        AppRun.until(() -> ((ViewGroup) row(list, order, "已完成").findViewById(R.id.layout2)).getChildCount() == 0);
    }

    @Test
    public void aCourierFindsHisDeliveredOrdersInTheHistory() {
        Store.User courier = AppRun.courier("13800600053", "abc123");
        WeikyMainActivity main = PlaceOrderTest.logIn("13800600051");
        Store.Order order = place(main, "13900600052");
        main = AppRun.next(WeikyMainActivity.class);
        carry(order, courier, Store.SIGNED);
        main = AppRun.logIn(AppRun.logOut(main, R.id.rb_weiky_mine), "13800600053", "abc123");
        main.findViewById(R.id.btn_right).performClick();
        AppRun.next(WeikyMain2Activity.class).findViewById(R.id.btn_right).performClick();
        HistoryOrderActivity history = AppRun.next(HistoryOrderActivity.class);
        ListView list = (ListView) history.findViewById(R.id.listViewData);

        // 本日, the first period: signed today
        AppRun.until(() -> list.getChildCount() == 1);
        assertEquals(String.valueOf(order.id), text(list.getChildAt(0), R.id.tvOrderId));
        assertEquals("已签收", text(list.getChildAt(0), R.id.tvComfig));
        assertEquals(order.origin, text(list.getChildAt(0), R.id.tvStartAdreess));
        // 自定义: dates picked on the wheels; a day last year holds nothing, a start after the end is refused
        choosePeriod(history, 5);
        pickDate(history, R.id.layoutStart, 8);
        pickDate(history, R.id.layoutEnd, 8);
        history.findViewById(R.id.btnSearchOrder).performClick();
        AppRun.until(() -> list.isShown() && list.getAdapter().getCount() == 0);
        choosePeriod(history, 5);
        pickDate(history, R.id.layoutStart, 9);
        history.findViewById(R.id.btnSearchOrder).performClick();
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        pickDate(history, R.id.layoutEnd, 9);
        history.findViewById(R.id.btnSearchOrder).performClick();
        AppRun.until(() -> list.isShown() && list.getChildCount() == 1);
        assertEquals(String.valueOf(order.id), text(list.getChildAt(0), R.id.tvOrderId));

        // the courier's detail of the order
        list.performItemClick(list.getChildAt(0), 0, 0);
        OrderDetailNewActivity detail = AppRun.next(OrderDetailNewActivity.class);
        AppRun.until(() -> text(detail, R.id.tvOrderNumber).equals(String.valueOf(order.id)));
    }
}
