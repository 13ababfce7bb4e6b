package com.lornero.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.ui.OrderPayActivity;
import com.lornero.ui.ReSetUpActivity;
import com.lornero.ui.SetUpActivity;
import com.lornero.ui.WeikyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lornero.AppRun.text;
import static com.lornero.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderAgainTest {

    /** Confirms the order screen and returns the order the backend stored. */
    static Store.Order confirm(Activity screen) {
        int before = AppRun.BACKEND.db.orders.size();
        screen.findViewById(R.id.btnConfirm).performClick();
        try {
            AppRun.next(OrderPayActivity.class);
        } catch (AssertionError e) {
            throw new AssertionError(ShadowToast.getTextOfLatestToast());
        }
        assertEquals(before + 1, AppRun.BACKEND.db.orders.size());
        Store.Order[] all = AppRun.BACKEND.db.orders.values().toArray(new Store.Order[0]);
        return all[all.length - 1];
    }

    @Test
    public void aDoneOrderIsOrderedAgainWithAnotherWeight() {
        WeikyMainActivity main = PlaceOrderTest.logIn("13800000041");
        Store.Order done = AppRun.placeOrder(main, "西湖文化广场", "杭州东站", "13900000042");
        done.ordersStatus = Store.DONE;   // delivered and received: the courier's part is other jobs' work

        AppRun.sentOrderRow(main, done.id).findViewById(R.id.layout1).performClick();   // 再来一单
        SetUpActivity again = AppRun.next(SetUpActivity.class);
        AppRun.until(() -> text(again, R.id.tvCost).endsWith("元"));
        assertEquals(done.origin, text(again, R.id.etStart));
        assertEquals("收件人", text(again, R.id.etShouRenName));
        again.findViewById(R.id.ll_weight_picker).performClick();
        AlertDialog weights = ShadowAlertDialog.getLatestAlertDialog();
        weights.getListView().performItemClick(null, 11, 0);   // 12千克
        weights.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String oldCost = text(again, R.id.tvCost);
        AppRun.until(() -> !text(again, R.id.tvCost).equals(oldCost));
        String cost = text(again, R.id.tvCost);
        // a too short voice clip and a photo deleted before it was compressed are not sent
        AppRun.tapRecord(again);
        AppRun.pickPhotosDeletingTheFirstAtOnce(again, R.id.hlImmeOrderPhotos, "jpg", "png");
        Store.Order order = confirm(again);

        assertEquals(12.0, order.goodsWeight, 0);
        assertEquals(cost, (int) order.payMoney + "元");
        assertEquals((int) done.payMoney + 7, (int) order.payMoney);
        assertEquals(done.origin, order.origin);
        assertEquals(done.destination, order.destination);
        assertEquals(done.reciTelephone, order.reciTelephone);
        assertEquals(Store.UNPAID, order.ordersStatus);
        sentWithoutVoiceAndOnePhoto(order);
    }

    static void sentWithoutVoiceAndOnePhoto(Store.Order order) {
        assertEquals(1, AppRun.BACKEND.db.remarks.get(order.id).get(0).getAsJsonArray("imagesFileobj").size());
        assertTrue(!AppRun.BACKEND.db.remarks.get(order.id).get(0).has("fileobjId"));
    }

    @Test
    public void aCancelledOrderIsPublishedAgainWithChanges() {
        WeikyMainActivity main = PlaceOrderTest.logIn("13800000043");
        Store.Order cancelled = AppRun.placeOrder(main, "灵隐寺", "西溪湿地", "13900000044");
        AppRun.sentOrderRow(main, cancelled.id).findViewById(R.id.layout2).performClick();   // 取消订单
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> cancelled.ordersStatus == Store.CANCELLED);

        AppRun.until(() -> "已取消".equals(((TextView) AppRun.sentOrderRow(main, cancelled.id).findViewById(R.id.tvOrderStatus)).getText()));
        AppRun.sentOrderRow(main, cancelled.id).findViewById(R.id.layout1).performClick();   // 重新发布
        ReSetUpActivity republish = AppRun.next(ReSetUpActivity.class);
        AppRun.until(() -> text(republish, R.id.etGoodsName).equals("文件") && text(republish, R.id.tvCost).endsWith("元"));
        type(republish, R.id.etGoodsName, "钥匙");
        type(republish, R.id.etShouRenNumber, "13900000045");
        ViewGroup addPrice = (ViewGroup) ((ViewGroup) republish.findViewById(R.id.layoutAdd)).getChildAt(0);
        addPrice.getChildAt(2).performClick();
        String total = text(republish, R.id.tv_totalPrice);
        AppRun.tapRecord(republish);
        AppRun.pickPhotosDeletingTheFirstAtOnce(republish, R.id.hlImmeOrderPhotos, "jpg", "png");
        Store.Order order = confirm(republish);

        assertEquals(cancelled.id, order.orginId);
        assertEquals("钥匙", order.name);
        assertEquals("13900000045", order.reciTelephone);
        assertEquals(cancelled.origin, order.origin);
        assertEquals(1.0, order.addPrice, 0);
        assertEquals(total, String.valueOf(order.totalPrice));
        assertEquals(Store.CANCELLED, cancelled.ordersStatus);
        sentWithoutVoiceAndOnePhoto(order);
    }
}
