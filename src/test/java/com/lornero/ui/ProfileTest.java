package com.lornero.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.utils.FileUtils;
import com.lornero.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import cn.finalteam.galleryfinal.GalleryFinal;

import static com.lornero.AppRun.text;
import static com.lornero.AppRun.type;
import static com.lornero.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Saves an edit screen with the given text and hands its result back to the screen that opened it. */
    private static void save(Activity edit, int field, String value, Activity parent) {
        type(edit, field, value);
        edit.findViewById(R.id.btn_right).performClick();
        AppRun.until(edit::isFinishing);
        AppRun.returnTo(parent, edit);
    }

    @Test
    public void aUserChangesAvatarNameSignatureAndAddressAndSeesThemBack() throws Exception {
        MineFragment mine = AppRun.registerAndOpenMine("13900008001");
        Store.User user = AppRun.BACKEND.db.userByPhone("13900008001");
        assertEquals("13900008001", text(mine.getView(), R.id.tvUserPhone));

        mine.getView().findViewById(R.id.layoutLogin).performClick();
        PersonalInformationActivity info = AppRun.next(PersonalInformationActivity.class);

        GalleryFinal.queuePhotos(Collections.singletonList(AppRun.photo("png", 40)));
        info.findViewById(R.id.layoutHeadPortrait).performClick();
        waitForToast("上传头像成功");
        String first = user.userUrl;
        assertNotNull(AppRun.BACKEND.db.files.get(first));
        // a second pick replaces it (checked below by the size of the avatar served back)
        GalleryFinal.queuePhotos(Collections.singletonList(AppRun.photo("png", 60)));
        info.findViewById(R.id.layoutHeadPortrait).performClick();
        AppRun.until(() -> !first.equals(user.userUrl));

        info.findViewById(R.id.layoutDex).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        info.findViewById(R.id.layoutAddress).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> "女".equals(text(info, R.id.tvDex)) && !text(info, R.id.tvAddress).isEmpty());
        assertEquals("female", user.sex);
        assertEquals("北京市  北京市  东城区", user.area);

        info.findViewById(R.id.layoutName).performClick();
        save(AppRun.next(ChangeNameActivity.class), R.id.etName, "李四", info);
        info.findViewById(R.id.layoutIndividuality).performClick();
        save(AppRun.next(IndividualityActivity.class), R.id.etIndividuality, "准时送达", info);
        info.findViewById(R.id.layoutAddressNew).performClick();
        save(AppRun.next(ChangeMyAddressActivity.class), R.id.etAddress, "北京市海淀区中关村大街1号", info);
        assertEquals("李四", user.username);
        assertEquals("准时送达", user.personSign);
        assertEquals("北京市海淀区中关村大街1号", user.address);
        assertEquals("李四", text(info, R.id.tvName));
        assertEquals("准时送达", text(info, R.id.tvIndividual));

        // back on "我的", the refreshed user opens the profile again with every change
        info.finish();
        AppRun.backTo(mine.getActivity());
        AppRun.until(() -> "李四".equals(text(mine.getView(), R.id.tvUserName)));
        mine.getView().findViewById(R.id.layoutLogin).performClick();
        PersonalInformationActivity again = AppRun.next(PersonalInformationActivity.class);
        assertEquals("女", text(again, R.id.tvDex));
        assertEquals("北京市  北京市  东城区", text(again, R.id.tvAddress));
        assertEquals("准时送达", text(again, R.id.tvIndividual));
        again.findViewById(R.id.layoutAddressNew).performClick();
        assertEquals("北京市海淀区中关村大街1号", text(AppRun.next(ChangeMyAddressActivity.class), R.id.etAddress));
        // the new avatar is fetched back from the backend into the app's avatar cache
        File cached = new File(FileUtils.SRC_CACHE_PATH, "WKY_" + user.userUrl + "_icon.jpg");
        AppRun.until(() -> cached.length() > 0);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cached.getPath(), size);
        assertEquals(60, size.outWidth);
    }

    @Test
    public void anEmptyOrEmojiNameAndAnEmojiSignatureAreRefused() {
        MineFragment mine = AppRun.registerAndOpenMine("13900008002");
        Store.User user = AppRun.BACKEND.db.userByPhone("13900008002");
        mine.getView().findViewById(R.id.layoutLogin).performClick();
        PersonalInformationActivity info = AppRun.next(PersonalInformationActivity.class);

        info.findViewById(R.id.layoutName).performClick();
        ChangeNameActivity name = AppRun.next(ChangeNameActivity.class);
        type(name, R.id.etName, "  ");
        name.findViewById(R.id.btn_right).performClick();
        waitForToast("请填写修改内容");
        type(name, R.id.etName, "小王\uD83D\uDE00");
        name.findViewById(R.id.btn_right).performClick();
        assertEquals("昵称中不能包含表情符号", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        assertEquals("用户8002", user.username);

        info.findViewById(R.id.layoutIndividuality).performClick();
        IndividualityActivity sign = AppRun.next(IndividualityActivity.class);
        type(sign, R.id.etIndividuality, "开心\u2600");
        sign.findViewById(R.id.btn_right).performClick();
        assertEquals("个性签名中不能包含表情符号", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
        assertNull(user.personSign);
    }

    @Test
    public void theQrCardHoldsThePhoneAndAboutShowsTheVersion() throws Exception {
        MineFragment mine = AppRun.registerAndOpenMine("13900008003");
        mine.getView().findViewById(R.id.layoutLogin).performClick();
        AppRun.next(PersonalInformationActivity.class).findViewById(R.id.layoutCode).performClick();
        TwoDimensionCodeActivity card = AppRun.next(TwoDimensionCodeActivity.class);
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.imgCode)).getDrawable()).getBitmap();
        assertEquals("13900008003", AppRun.decodeQrCode(qr));

        mine.getView().findViewById(R.id.tvSetManager).performClick();
        AppRun.next(PersonalSetManagerActivity.class).findViewById(R.id.tvAboutUs).performClick();
        AboutWKYActivity about = AppRun.next(AboutWKYActivity.class);
        assertEquals("速达运1.2.0版", text(about, R.id.tv_version));
        about.findViewById(R.id.tvWKYhttp).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.freightapp.example", web.getDataString());
    }
}
