package com.lornero.order;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.ui.ImmeDiatelyOrderActivity;
import com.lornero.ui.OrderPayActivity;
import com.lornero.ui.WeikyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.lornero.AppRun.text;
import static com.lornero.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    static WeikyMainActivity logIn(String phone) {
        System.setProperty("lornero.location", "30.27,120.15");
        AppRun.register(phone, "abc123");
        return AppRun.logIn(AppRun.startToLogin(), phone, "abc123");
    }

    @Test
    public void aSenderPlacesTwoOrders() {
        WeikyMainActivity main = logIn("13800000011");

        ImmeDiatelyOrderActivity form = AppRun.orderForm(main, "西湖文化广场", "杭州东站", "7");
        String freight = text(form, R.id.tvFreight);
        // the remark: a preset message, a voice clip let go at once (too short, so not sent), and two photos
        // through the picker, compressed by Luban, with a third deleted before its compression had finished
        form.findViewById(R.id.etGoodsInfomation).performClick();
        Dialog remarks = ShadowDialog.getLatestDialog();
        GridView presets = (GridView) remarks.findViewById(R.id.gridView);
        AppRun.until(() -> presets.getChildCount() > 0);
        presets.performItemClick(null, 0, 0);
        remarks.findViewById(R.id.btnConfirm).performClick();
        AppRun.tapRecord(form);
        assertEquals("录音时间过短", ShadowToast.getTextOfLatestToast());
        AppRun.pickPhotosDeletingTheFirstAtOnce(form, R.id.hlImmeOrderPhotos, "jpg", "png", "jpg");
        // two yuan more for the courier
        ViewGroup addPrice = (ViewGroup) ((ViewGroup) form.findViewById(R.id.layoutAdd)).getChildAt(0);
        addPrice.getChildAt(2).performClick();
        addPrice.getChildAt(2).performClick();
        // goods worth 200, collected on delivery: the app insures the collected amount
        type(form, R.id.etVaule, "200");
        form.findViewById(R.id.switchButton_delay).performClick();
        assertEquals("1", text(form, R.id.tv_guaranteeFee));
        String total = text(form, R.id.tv_totalPrice);
        Store.Order first = AppRun.submit(form, "李寄", "王收", "13900000012", "合同");
        AppRun.next(OrderPayActivity.class);
        assertEquals("下单成功，请在订单列表中支付发布", ShadowToast.getTextOfLatestToast());

        Store.Order second = AppRun.placeOrder(AppRun.next(WeikyMainActivity.class), "灵隐寺", "西溪湿地", "13900000013");

        assertTrue(first.origin.endsWith("西湖文化广场") && first.destination.endsWith("杭州东站"));
        assertEquals(Arrays.asList("李寄", "13800000011", "王收", "13900000012", "合同", "文件"),
                Arrays.asList(first.sendName, first.sendTelephone, first.reciName, first.reciTelephone, first.name, first.goodsName));
        assertEquals(7.0, first.goodsWeight, 0);
        assertEquals(freight, (int) first.payMoney + "元");
        assertEquals(2.0, first.addPrice, 0);
        assertEquals(total, String.valueOf(first.totalPrice));
        assertEquals(first.payMoney + 2 + 1, first.totalPrice, 0);
        assertTrue(first.isCollectionPayment && first.cod == 200 && first.goodsWorth == 200);
        assertEquals(Store.UNPAID, first.ordersStatus);
        assertEquals("易碎物品，小心轻放！", first.goodsRemarks);
        assertEquals(2, AppRun.BACKEND.db.remarks.get(first.id).get(0).getAsJsonArray("imagesFileobj").size());
        assertTrue(!AppRun.BACKEND.db.remarks.get(first.id).get(0).has("fileobjId"));

        assertTrue(second.origin.endsWith("灵隐寺") && second.destination.endsWith("西溪湿地"));
        assertEquals("13900000013", second.reciTelephone);
        assertEquals(2.0, second.goodsWeight, 0);
        assertEquals(first.submitUserId, second.submitUserId);
    }

    @Test
    public void missingAddressesAndFieldsAreRefused() {
        WeikyMainActivity main = logIn("13800000014");
        int stored = AppRun.BACKEND.db.orders.size();
        main.findViewById(R.id.rb_weiky_place).performClick();
        main.findViewById(R.id.btn_weiky_place_order).performClick();
        assertEquals("请选择寄件和收件地址", ShadowToast.getTextOfLatestToast());
        AppRun.pickAddress(main, R.id.tv_weiky_start_address, "西湖文化广场");
        AppRun.pickAddress(main, R.id.tv_weiky_end_address, "杭州东站");
        type(main, R.id.et_weiky_weight, "");
        main.findViewById(R.id.btn_weiky_place_order).performClick();
        assertEquals("请输入物品重量", ShadowToast.getTextOfLatestToast());

        type(main, R.id.et_weiky_weight, "3");
        main.findViewById(R.id.btn_weiky_place_order).performClick();
        ImmeDiatelyOrderActivity form = AppRun.next(ImmeDiatelyOrderActivity.class);
        String[][] cases = {
                {"寄件人", "", "13900000015", "文件", "请输入收件人姓名"},
                {"寄件人", "收件人", "13900000015", "", "请填写物品名称"},
                {"寄件人", "收件人", "1390000001", "文件", "请输入有效手机号"},
                {"寄件人", "收件人", "13800000014", "文件", "寄件人与收件人电话号码不能相同"},
                {"", "收件人", "13900000015", "文件", "请输入寄件人姓名"},
        };
        for (String[] c : cases) {
            type(form, R.id.etImJianRenName, c[0]);
            type(form, R.id.etImShouRenName, c[1]);
            type(form, R.id.etImShouRenNumber, c[2]);
            type(form, R.id.etGoodsName, c[3]);
            form.findViewById(R.id.btnConfirm).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(stored, AppRun.BACKEND.db.orders.size());
        assertTrue(!form.isFinishing());
    }
}
