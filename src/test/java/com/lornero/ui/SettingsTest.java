package com.lornero.ui;

import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import static com.lornero.ui.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static PersonalSetManagerActivity settings(MineFragment mine) {
        mine.getView().findViewById(R.id.tvSetManager).performClick();
        return AppRun.next(PersonalSetManagerActivity.class);
    }

    private static SetAlterPhoneNumberActivity askCode(PersonalSetManagerActivity settings, String phone) {
        settings.findViewById(R.id.tvChangePhoneNumber).performClick();
        SetAlterPhoneNumberActivity alter = AppRun.next(SetAlterPhoneNumberActivity.class);
        ((TextView) alter.findViewById(R.id.etPhone)).setText(phone);
        alter.findViewById(R.id.btnCode).performClick();
        AppRun.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return alter;
    }

    private static void commit(SetAlterPhoneNumberActivity alter, String code) {
        ((TextView) alter.findViewById(R.id.etCode)).setText(code);
        alter.findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void aUserChangesThePhoneAndLogsInWithTheNewOne() {
        MineFragment mine = ProfileTest.mine("13900008101");
        SetAlterPhoneNumberActivity alter = askCode(settings(mine), "13900008102");
        commit(alter, AppRun.BACKEND.lastCode("13900008102"));
        AppRun.until(() -> "更换手机号成功".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(AppRun.BACKEND.db.userByPhone("13900008101"));
        assertEquals("13900008102", AppRun.BACKEND.db.userByPhone("13900008102").account);
        WeikyMainActivity main = AppRun.logIn(AppRun.next(LoginActivity.class), "13900008102", "abc123");
        main.findViewById(R.id.rb_weiky_mine).performClick();
        MineFragment again = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        AppRun.until(() -> again.getView() != null && "13900008102".equals(text(again.getView().findViewById(R.id.tvUserPhone))));
    }

    @Test
    public void aWrongCodeOrATakenPhoneIsRefused() {
        AppRun.register("13900008104", "abc123");
        PersonalSetManagerActivity settings = settings(ProfileTest.mine("13900008103"));
        SetAlterPhoneNumberActivity alter = askCode(settings, "13900008105");
        String code = AppRun.BACKEND.lastCode("13900008105");
        commit(alter, code.equals("123456") ? "654321" : "123456");
        AppRun.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) alter.findViewById(R.id.etPhone)).setText("13900008104");
        alter.findViewById(R.id.btnCode).performClick();
        AppRun.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(alter.findViewById(R.id.btnCode).isEnabled());
        assertFalse(alter.isFinishing());
        assertEquals("13900008103", AppRun.BACKEND.db.userByPhone("13900008103").telephone);
    }

    @Test
    public void theSettingsEntriesOpenTheirScreensAndRoutingTakesAWayAndPhotos() throws Exception {
        MineFragment mine = ProfileTest.mine("13900008106");
        PersonalSetManagerActivity settings = settings(mine);
        assertEquals("设置提现密码", text(settings.findViewById(R.id.tvSetWithdrawPassword)));
        settings.findViewById(R.id.tvChangeLoginPassword).performClick();
        assertEquals("13900008106", text(AppRun.next(SetVerificationPhoneNumberActivity.class).findViewById(R.id.etPhone)));
        settings.findViewById(R.id.tvSetWithdrawPassword).performClick();
        AppRun.next(SetWithdrawPasswordActivity.class);
        settings.findViewById(R.id.tvChangePhoneNumber).performClick();
        AppRun.next(SetAlterPhoneNumberActivity.class);

        // nothing in the app opens the routing screen; it needs no extras
        PersonalRoutingActivity routing = Robolectric.buildActivity(PersonalRoutingActivity.class).setup().get();
        ((Spinner) routing.findViewById(R.id.spinner_personal_routing_way)).setSelection(1);
        AppRun.until(() -> "你点击的是:自行车".equals(ShadowToast.getTextOfLatestToast()));
        GridView photos = (GridView) routing.findViewById(R.id.personalRoutingHlview);
        GalleryFinal.queuePhotos(Arrays.asList(ProfileTest.photo(routing, "a.png"), ProfileTest.photo(routing, "b.png")));
        photos.performItemClick(null, 0, 0);
        AppRun.until(() -> photos.getAdapter().getCount() == 3);
        assertEquals(ProfileTest.photo(routing, "b.png"), ((PhotoInfo) photos.getAdapter().getItem(1)).getPhotoPath());
    }
}
