package com.lornero.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import cn.finalteam.galleryfinal.GalleryFinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Logs in and opens the "我的" tab; returns its fragment once it shows the user's name. */
    static MineFragment mine(String phone) {
        AppRun.register(phone, "abc123");
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), phone, "abc123");
        main.findViewById(R.id.rb_weiky_mine).performClick();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        String name = AppRun.BACKEND.db.userByPhone(phone).username;
        AppRun.until(() -> mine.getView() != null && name.equals(text(mine.getView().findViewById(R.id.tvUserName))));
        return mine;
    }

    /** A small picture written where the phone's gallery would keep it; returns its path. */
    static String photo(Context context, String name) throws IOException {
        return photo(context, name, 40);
    }

    static String photo(Context context, String name, int width) throws IOException {
        File photo = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo.getPath();
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Saves an edit screen with the given text and hands its result back to the screen that opened it. */
    private static void save(Activity edit, int field, String value, Activity parent) {
        ((TextView) edit.findViewById(field)).setText(value);
        edit.findViewById(R.id.btn_right).performClick();
        AppRun.until(edit::isFinishing);
        AppRun.returnTo(parent, edit);
    }

    /** The screen below comes to the front again, as after back: paused while covered, then resumed. */
    static void backTo(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    @Test
    public void aUserChangesAvatarNameSignatureAndAddressAndSeesThemBack() throws Exception {
        MineFragment mine = mine("13900008001");
        Store.User user = AppRun.BACKEND.db.userByPhone("13900008001");
        assertEquals("13900008001", text(mine.getView().findViewById(R.id.tvUserPhone)));

        mine.getView().findViewById(R.id.layoutLogin).performClick();
        PersonalInformationActivity info = AppRun.next(PersonalInformationActivity.class);

        GalleryFinal.queuePhotos(Collections.singletonList(photo(info, "me.png")));
        info.findViewById(R.id.layoutHeadPortrait).performClick();
        AppRun.until(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String first = user.userUrl;
        assertNotNull(AppRun.BACKEND.db.files.get(first));
        // a second pick replaces it (checked below by the size of the avatar served back)
        GalleryFinal.queuePhotos(Collections.singletonList(photo(info, "me2.png", 60)));
        info.findViewById(R.id.layoutHeadPortrait).performClick();
        AppRun.until(() -> !first.equals(user.userUrl));

        info.findViewById(R.id.layoutDex).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        info.findViewById(R.id.layoutAddress).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> "女".equals(text(info.findViewById(R.id.tvDex))) && !text(info.findViewById(R.id.tvAddress)).isEmpty());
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
        assertEquals("李四", text(info.findViewById(R.id.tvName)));
        assertEquals("准时送达", text(info.findViewById(R.id.tvIndividual)));

        // back on "我的", the refreshed user opens the profile again with every change
        info.finish();
        backTo(mine.getActivity());
        AppRun.until(() -> "李四".equals(text(mine.getView().findViewById(R.id.tvUserName))));
        mine.getView().findViewById(R.id.layoutLogin).performClick();
        PersonalInformationActivity again = AppRun.next(PersonalInformationActivity.class);
        assertEquals("女", text(again.findViewById(R.id.tvDex)));
        assertEquals("北京市  北京市  东城区", text(again.findViewById(R.id.tvAddress)));
        assertEquals("准时送达", text(again.findViewById(R.id.tvIndividual)));
        again.findViewById(R.id.layoutAddressNew).performClick();
        assertEquals("北京市海淀区中关村大街1号", text(AppRun.next(ChangeMyAddressActivity.class).findViewById(R.id.etAddress)));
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
        MineFragment mine = mine("13900008002");
        Store.User user = AppRun.BACKEND.db.userByPhone("13900008002");
        mine.getView().findViewById(R.id.layoutLogin).performClick();
        PersonalInformationActivity info = AppRun.next(PersonalInformationActivity.class);

        info.findViewById(R.id.layoutName).performClick();
        ChangeNameActivity name = AppRun.next(ChangeNameActivity.class);
        ((TextView) name.findViewById(R.id.etName)).setText("  ");
        name.findViewById(R.id.btn_right).performClick();
        AppRun.until(() -> "请填写修改内容".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) name.findViewById(R.id.etName)).setText("小王\uD83D\uDE00");
        name.findViewById(R.id.btn_right).performClick();
        assertEquals("昵称中不能包含表情符号", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        assertEquals("用户8002", user.username);

        info.findViewById(R.id.layoutIndividuality).performClick();
        IndividualityActivity sign = AppRun.next(IndividualityActivity.class);
        ((TextView) sign.findViewById(R.id.etIndividuality)).setText("开心\u2600");
        sign.findViewById(R.id.btn_right).performClick();
        assertEquals("个性签名中不能包含表情符号", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
        assertNull(user.personSign);
    }

    @Test
    public void theQrCardHoldsThePhoneAndAboutShowsTheVersion() throws Exception {
        MineFragment mine = mine("13900008003");
        mine.getView().findViewById(R.id.layoutLogin).performClick();
        AppRun.next(PersonalInformationActivity.class).findViewById(R.id.layoutCode).performClick();
        TwoDimensionCodeActivity card = AppRun.next(TwoDimensionCodeActivity.class);
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.imgCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("13900008003", new QRCodeReader().decode(image).getText());

        mine.getView().findViewById(R.id.tvSetManager).performClick();
        AppRun.next(PersonalSetManagerActivity.class).findViewById(R.id.tvAboutUs).performClick();
        AboutWKYActivity about = AppRun.next(AboutWKYActivity.class);
        assertEquals("速达运1.2.0版", text(about.findViewById(R.id.tv_version)));
        about.findViewById(R.id.tvWKYhttp).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.freightapp.example", web.getDataString());
    }
}
