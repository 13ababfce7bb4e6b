package com.lornero.ui;

import android.widget.GridView;
import android.widget.Spinner;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import static com.lornero.AppRun.text;
import static com.lornero.AppRun.type;
import static com.lornero.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SetAlterPhoneNumberActivity askCode(PersonalSetManagerActivity settings, String phone) {
        settings.findViewById(R.id.tvChangePhoneNumber).performClick();
        SetAlterPhoneNumberActivity alter = AppRun.next(SetAlterPhoneNumberActivity.class);
        type(alter, R.id.etPhone, phone);
        alter.findViewById(R.id.btnCode).performClick();
        waitForToast("验证码已发送");
        return alter;
    }

    private static void commit(SetAlterPhoneNumberActivity alter, String code) {
        type(alter, R.id.etCode, code);
        alter.findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void aUserChangesThePhoneAndLogsInWithTheNewOne() {
        MineFragment mine = AppRun.registerAndOpenMine("13900008101");
        SetAlterPhoneNumberActivity alter = askCode(AppRun.openSettings(mine.getActivity(), R.id.rb_weiky_mine), "13900008102");
        commit(alter, AppRun.BACKEND.lastCode("13900008102"));
        waitForToast("更换手机号成功");

        assertNull(AppRun.BACKEND.db.userByPhone("13900008101"));
        assertEquals("13900008102", AppRun.BACKEND.db.userByPhone("13900008102").account);
        WeikyMainActivity main = AppRun.logIn(AppRun.next(LoginActivity.class), "13900008102", "abc123");
        main.findViewById(R.id.rb_weiky_mine).performClick();
        MineFragment again = AppRun.fragment(main, MineFragment.class);
        AppRun.until(() -> again.getView() != null && "13900008102".equals(text(again.getView(), R.id.tvUserPhone)));
    }

    @Test
    public void aWrongCodeOrATakenPhoneIsRefused() {
        AppRun.register("13900008104", "abc123");
        PersonalSetManagerActivity settings = AppRun.openSettings(AppRun.registerAndOpenMine("13900008103").getActivity(), R.id.rb_weiky_mine);
        SetAlterPhoneNumberActivity alter = askCode(settings, "13900008105");
        String code = AppRun.BACKEND.lastCode("13900008105");
        commit(alter, code.equals("123456") ? "654321" : "123456");
        waitForToast("验证码错误");

        type(alter, R.id.etPhone, "13900008104");
        alter.findViewById(R.id.btnCode).performClick();
        waitForToast("该手机号已注册");
        assertTrue(alter.findViewById(R.id.btnCode).isEnabled());
        assertFalse(alter.isFinishing());
        assertEquals("13900008103", AppRun.BACKEND.db.userByPhone("13900008103").telephone);
    }

    @Test
    public void theSettingsEntriesOpenTheirScreensAndRoutingTakesAWayAndPhotos() throws Exception {
        MineFragment mine = AppRun.registerAndOpenMine("13900008106");
        PersonalSetManagerActivity settings = AppRun.openSettings(mine.getActivity(), R.id.rb_weiky_mine);
        assertEquals("设置提现密码", text(settings, R.id.tvSetWithdrawPassword));
        settings.findViewById(R.id.tvChangeLoginPassword).performClick();
        assertEquals("13900008106", text(AppRun.next(SetVerificationPhoneNumberActivity.class), R.id.etPhone));
        settings.findViewById(R.id.tvSetWithdrawPassword).performClick();
        AppRun.next(SetWithdrawPasswordActivity.class);
        settings.findViewById(R.id.tvChangePhoneNumber).performClick();
        AppRun.next(SetAlterPhoneNumberActivity.class);

        // nothing in the app opens the routing screen; it needs no extras
        PersonalRoutingActivity routing = Robolectric.buildActivity(PersonalRoutingActivity.class).setup().get();
        ((Spinner) routing.findViewById(R.id.spinner_personal_routing_way)).setSelection(1);
        waitForToast("你点击的是:自行车");
        GridView photos = (GridView) routing.findViewById(R.id.personalRoutingHlview);
        String second = AppRun.photo("png", 40);
        GalleryFinal.queuePhotos(Arrays.asList(AppRun.photo("png", 40), second));
        photos.performItemClick(null, 0, 0);
        AppRun.until(() -> photos.getAdapter().getCount() == 3);
        assertEquals(second, ((PhotoInfo) photos.getAdapter().getItem(1)).getPhotoPath());
    }
}
