package com.lornero.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;

import static com.lornero.AppRun.text;
import static com.lornero.AppRun.type;
import static com.lornero.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {

    private static final String FIRST_ANSWER = "在首页选择寄件和收件地址，填写物品信息后提交订单并支付即可。";

    @Test
    public void aUserReadsTheFaq() {
        MineFragment mine = AppRun.registerAndOpenMine("13900008201");
        mine.getView().findViewById(R.id.tvFAQ).performClick();
        PersonalFAQActivityNew faq = AppRun.next(PersonalFAQActivityNew.class);
        ListView list = (ListView) faq.findViewById(R.id.listViewData);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("运费怎么计算？", text(row, R.id.tvFAQ));
        list.performItemClick(row, 1, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvResponse).getVisibility());
        assertEquals("起步价10元含3公里、5千克，超出部分每公里2元、每千克1元。", text(row, R.id.tvResponse));
        list.performItemClick(row, 1, 1);
        assertEquals(View.GONE, row.findViewById(R.id.tvResponse).getVisibility());

        // the older FAQ screen (nothing in the app opens it; it needs no extras) answers its first slot from the backend
        PersonalFAQActivity old = Robolectric.buildActivity(PersonalFAQActivity.class).setup().get();
        AppRun.until(() -> {
            old.findViewById(R.id.tvFAQ_One).performClick();
            return old.findViewById(R.id.tvResponse_One).isShown();
        });
        assertEquals(FIRST_ANSWER, text(old, R.id.tvResponse_One));
    }

    @SuppressWarnings("unchecked")
    private static List<File> compressed(PersonalFeedbackActivity feedback) throws Exception {
        Field f = PersonalFeedbackActivity.class.getDeclaredField("mPhotoZipLists");
        f.setAccessible(true);
        return (List<File>) f.get(feedback);
    }

    @Test
    public void aUserSendsFeedbackWithPhotosAfterAnEmptyOneIsRefused() throws Exception {
        MineFragment mine = AppRun.registerAndOpenMine("13900008202");
        Store.User user = AppRun.BACKEND.db.userByPhone("13900008202");
        mine.getView().findViewById(R.id.tvSuggest).performClick();
        PersonalFeedbackActivity feedback = AppRun.next(PersonalFeedbackActivity.class);
        feedback.findViewById(R.id.feedType_suggest).performClick();
        GalleryFinal.queuePhotos(Arrays.asList(AppRun.photo("png", 40), AppRun.photo("png", 40)));
        GridView photos = (GridView) feedback.findViewById(R.id.gvFeedBackPhotos);
        photos.performItemClick(null, 0, 0);
        // the photos are compressed in the background while the user writes
        AppRun.until(() -> {
            try {
                return compressed(feedback).size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(3, photos.getAdapter().getCount());

        feedback.findViewById(R.id.btnConfirm).performClick();
        waitForToast("请填写反馈内容");
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.etSuggest, "希望增加夜间配送");
        assertEquals("8/120", text(feedback, R.id.tvNum));
        feedback.findViewById(R.id.btnConfirm).performClick();
        AppRun.until(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        JsonObject sent = AppRun.BACKEND.db.suggests.get(AppRun.BACKEND.db.suggests.size() - 1);
        assertEquals(user.id, sent.get("usersId").getAsLong());
        assertEquals("1", sent.get("problemType").getAsString());
        assertEquals("希望增加夜间配送", sent.get("problemContent").getAsString());
        assertEquals(2, sent.getAsJsonArray("images").size());
        sent.getAsJsonArray("images").forEach(id -> assertTrue(AppRun.BACKEND.db.files.containsKey(id.getAsString())));
    }
}
