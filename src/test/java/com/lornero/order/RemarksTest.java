package com.lornero.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.ui.ChangeRemarksActivity;
import com.lornero.ui.MoreRemarkaActivity;
import com.lornero.ui.OrderDetailActivty;
import com.lornero.ui.OrderPayActivity;
import com.lornero.ui.RemarkImageActivity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import javax.imageio.ImageIO;

import static com.lornero.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemarksTest {

    @Test
    public void theSenderChangesTheRemarkAndReadsTheRemarks() throws Exception {
        WeikyMainActivity main = PlaceOrderTest.logIn("13800000031");
        Store.Order order = AppRun.placeOrder(main, "西湖文化广场", "杭州东站", "13900000032");
        AppRun.next(OrderPayActivity.class);
        main = AppRun.next(WeikyMainActivity.class);

        // 修改订单 on the unpaid order: not sent before the order has loaded
        View amend = AppRun.sentOrderRow(main, order.id).findViewById(R.id.layout3);
        ChangeRemarksActivity change;
        synchronized (AppRun.BACKEND) {
            amend.performClick();
            change = AppRun.next(ChangeRemarksActivity.class);
            change.findViewById(R.id.btn_right).performClick();
            assertEquals("订单异常不可修改", ShadowToast.getTextOfLatestToast());
        }
        // then a new remark with a photo, after a too short voice clip and a photo deleted before it was compressed
        AppRun.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(change, R.id.etGoodsInfomation, "放在门卫室");
        AppRun.tapRecord(change);
        AppRun.pickPhotosDeletingTheFirstAtOnce(change, R.id.hlImmeOrderPhotos, "jpg", "png");
        change.findViewById(R.id.btn_right).performClick();
        AppRun.until(change::isFinishing);
        assertEquals("放在门卫室", order.goodsRemarks);
        assertEquals("13900000032", order.reciTelephone);
        assertEquals(1, AppRun.BACKEND.db.remarks.get(order.id).size());
        assertTrue(!AppRun.BACKEND.db.remarks.get(order.id).get(0).has("fileobjId"));

        // the order's details, its remarks, and the remark's photo
        View row = AppRun.sentOrderRow(main, order.id);
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        OrderDetailActivty detail = AppRun.next(OrderDetailActivty.class);
        detail.findViewById(R.id.rbGetTab).performClick();
        AppRun.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(R.id.btnMore).performClick();
        MoreRemarkaActivity remarks = AppRun.next(MoreRemarkaActivity.class);
        ListView rows = (ListView) remarks.findViewById(R.id.remark_list);
        AppRun.until(() -> rows.getChildCount() > 0);
        assertTrue(AppRun.screen(remarks).contains("放在门卫室"));
        ViewGroup photos = (ViewGroup) rows.getChildAt(0).findViewById(R.id.gv_remark);
        AppRun.until(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.item_load_photo_head).performClick();
        RemarkImageActivity image = AppRun.next(RemarkImageActivity.class);
        String fileId = AppRun.BACKEND.db.remarks.get(order.id).get(0).getAsJsonArray("imagesFileobj").get(0).getAsJsonObject().get("url").getAsString();
        File shown = new File(FileUtils.SRC_CACHE_PATH + "WKY_" + fileId + "_remark.jpg");
        AppRun.until(() -> shown.length() > 0);
        assertEquals(40, ImageIO.read(shown).getWidth());
        image.findViewById(R.id.iv_main).performClick();
        assertTrue(image.isFinishing());
    }
}
