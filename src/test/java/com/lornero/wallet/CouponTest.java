package com.lornero.wallet;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.ui.OrderPayActivity;
import com.lornero.ui.PersonalCouponActivity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static com.lornero.AppRun.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /** The coupons as listed: type and value. */
    static List<String> coupons(PersonalCouponActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.lv_personalCoupon);
        AppRun.until(() -> list.getChildCount() > 0);
        return IntStream.range(0, list.getChildCount()).mapToObj(i -> {
            View row = list.getChildAt(i);
            return ((TextView) row.findViewById(R.id.item_coupon_type)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_coupon_content)).getText();
        }).collect(Collectors.toList());
    }

    @Test
    public void aNewUserListsAndUsesACoupon() {
        String phone = "13800000921";
        System.setProperty("lornero.location", "30.27,120.15");
        AppRun.register(phone, "abc123");
        Store.User u = AppRun.BACKEND.db.userByPhone(phone);
        u.balance = 100;
        u.withdrawalsPwd = MD5Utils.compute("135790");
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), phone, "abc123");
        main.findViewById(R.id.rb_weiky_mine).performClick();
        main.findViewById(R.id.tvFeedBack).performClick();
        assertEquals(List.of("现金券 ¥5元", "折扣券 8.5折"), coupons(AppRun.next(PersonalCouponActivity.class)));

        // pay an order with the cash coupon: 支付发布 in the sender's list, 选择优惠券, 余额支付
        Store.Order order = AppRun.placeOrder(main, "西湖文化广场", "杭州东站", "13900000921");
        AppRun.next(OrderPayActivity.class);
        WeikyMainActivity orders = AppRun.next(WeikyMainActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.RecyclerView);
        AppRun.until(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.layout1).performClick();
        OrderPayActivity pay = AppRun.next(OrderPayActivity.class);
        pay.findViewById(R.id.tv_pay_coupon).performClick();
        PersonalCouponActivity choose = AppRun.next(PersonalCouponActivity.class);
        assertEquals("现金券 ¥5元", coupons(choose).get(0));
        ((ListView) choose.findViewById(R.id.lv_personalCoupon)).performItemClick(null, 0, 0);
        AppRun.until(choose::isFinishing);
        AppRun.returnTo(pay, choose);
        String due = (order.totalPrice - 5) + ".0";
        assertEquals("应付：" + due + "元", text(pay, R.id.tv_pay_amount));
        assertEquals("已使用优惠券", text(pay, R.id.tv_pay_coupon));
        pay.findViewById(R.id.btn_pay_wallet).performClick();
        AppRun.typePayPassword("135790");
        AppRun.until(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        assertEquals(Store.WAITING, order.ordersStatus);
        assertEquals(order.totalPrice - 5, order.actualPrice, 0);
        assertEquals(100 - order.actualPrice, u.balance, 0);
        Store.Coupon used = AppRun.BACKEND.db.coupons.stream().filter(c -> c.usedOrderId == order.id).findFirst().get();
        assertEquals(List.of(u.id, "FIXED_TERM_CASH"), List.of(used.userId, used.couponType));
        orders.findViewById(R.id.rb_weiky_mine).performClick();
        AppRun.until(() -> text(orders, R.id.tvGetPoint).equals(Math.round(u.balance) + "元"));
        orders.findViewById(R.id.tvFeedBack).performClick();
        assertEquals(List.of("折扣券 8.5折"), coupons(AppRun.next(PersonalCouponActivity.class)));
    }
}
