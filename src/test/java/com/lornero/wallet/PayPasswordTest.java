package com.lornero.wallet;

import android.app.Activity;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.ui.PersonalSetManagerActivity;
import com.lornero.ui.SetWithdrawPasswordActivity;
import com.lornero.ui.SetWithdrawPasswordNewActivity;
import com.lornero.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lornero.AppRun.text;
import static com.lornero.AppRun.type;
import static com.lornero.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /** Registers (with a pay password put in place in the backend, or none), logs in and opens 设置 from 我的. */
    static PersonalSetManagerActivity settings(String phone, String payPassword) {
        AppRun.register(phone, "abc123");
        AppRun.BACKEND.db.userByPhone(phone).withdrawalsPwd = payPassword == null ? null : MD5Utils.compute(payPassword);
        return AppRun.openSettings(AppRun.logIn(AppRun.startToLogin(), phone, "abc123"), R.id.rb_weiky_mine);
    }

    static String pwd(String phone) {
        return AppRun.BACKEND.db.userByPhone(phone).withdrawalsPwd;
    }

    /** Taps 获取验证码, waits for the app to show it was sent and returns the new code the backend sent. */
    static String code(Activity a, String phone) {
        String before = AppRun.BACKEND.lastCode(phone);
        ShadowToast.reset();
        a.findViewById(R.id.btnCode).performClick();
        waitForToast("验证码已发送");
        assertNotEquals(before, AppRun.BACKEND.lastCode(phone));
        return AppRun.BACKEND.lastCode(phone);
    }

    static void confirm(Activity a, String toast) {
        a.findViewById(R.id.btnConfirm).performClick();
        waitForToast(toast);
    }

    @Test
    public void aUserChangesThePayPasswordAndResetsItBySms() {
        String phone = "13800000911";
        PersonalSetManagerActivity settings = settings(phone, "111111");
        assertEquals("重置支付密码", text(settings, R.id.tvSetWithdrawPassword));

        settings.findViewById(R.id.tvSetWithdrawPassword).performClick();
        SetWithdrawPasswordNewActivity byOld = AppRun.next(SetWithdrawPasswordNewActivity.class);
        type(byOld, R.id.etPass, "111111");
        type(byOld, R.id.etSetPassWord, "222222");
        type(byOld, R.id.etFuPassWord, "222222");
        confirm(byOld, "支付密码修改成功");
        AppRun.until(byOld::isFinishing);
        assertEquals(MD5Utils.compute("222222"), pwd(phone));

        settings.findViewById(R.id.tvSetWithdrawPassword).performClick();
        SetWithdrawPasswordNewActivity bySms = AppRun.next(SetWithdrawPasswordNewActivity.class);
        bySms.findViewById(R.id.btnPass).performClick();
        assertEquals(phone, text(bySms, R.id.tvPhone));
        type(bySms, R.id.etCode, code(bySms, phone));
        type(bySms, R.id.etSetPassWord, "333333");
        type(bySms, R.id.etFuPassWord, "333333");
        confirm(bySms, "支付密码修改成功");
        AppRun.until(bySms::isFinishing);
        assertEquals(MD5Utils.compute("333333"), pwd(phone));
    }

    @Test
    public void wrongCodesAndPasswordsAreRefused() {
        String phone = "13800000912";
        PersonalSetManagerActivity settings = settings(phone, null);
        settings.findViewById(R.id.tvSetWithdrawPassword).performClick();
        SetWithdrawPasswordActivity set = AppRun.next(SetWithdrawPasswordActivity.class);
        String code = code(set, phone);
        String[][] cases = {
                {"12", "abc123", "444444", "444444", "请输入正确验证码"},
                {code, "abc", "444444", "444444", "请输入6位数的密码"},
                {code, "abc123", "4444", "4444", "请输入长度为6位数的支付密码"},
                {code, "abc123", "444444", "444445", "两次输入的密码不一致"},
                {code, "abc124", "444444", "444444", "登录密码错误"},
                {code.equals("000000") ? "000001" : "000000", "abc123", "444444", "444444", "验证码错误"},
        };
        for (String[] c : cases) {
            type(set, R.id.etCode, c[0]);
            type(set, R.id.etLoginPassword, c[1]);
            type(set, R.id.etSetPassWord, c[2]);
            type(set, R.id.etFuPassWord, c[3]);
            confirm(set, c[4]);
            ShadowToast.reset();
        }
        assertNull(pwd(phone));
        type(set, R.id.etCode, code(set, phone));
        type(set, R.id.etLoginPassword, "abc123");
        type(set, R.id.etSetPassWord, "444444");
        type(set, R.id.etFuPassWord, "444444");
        confirm(set, "支付密码设置成功");
        AppRun.until(set::isFinishing);

        settings.findViewById(R.id.tvSetWithdrawPassword).performClick();
        SetWithdrawPasswordNewActivity reset = AppRun.next(SetWithdrawPasswordNewActivity.class);
        type(reset, R.id.etPass, "444445");
        type(reset, R.id.etSetPassWord, "555555");
        type(reset, R.id.etFuPassWord, "555555");
        confirm(reset, "原支付密码错误");
        type(reset, R.id.etPass, "444444");
        type(reset, R.id.etFuPassWord, "555556");
        confirm(reset, "两次密码不一致，请重新输入");
        reset.findViewById(R.id.btnPass).performClick();
        String sent = code(reset, phone);
        type(reset, R.id.etCode, sent.equals("000000") ? "000001" : "000000");
        type(reset, R.id.etFuPassWord, "555555");
        confirm(reset, "验证码错误");
        assertEquals(MD5Utils.compute("444444"), pwd(phone));
    }
}
