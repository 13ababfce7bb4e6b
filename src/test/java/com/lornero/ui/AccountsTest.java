package com.lornero.ui;

import android.app.Activity;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.FindUserInformationBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.MD5Utils;
import com.lornero.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.lornero.AppRun.sendCode;
import static com.lornero.AppRun.text;
import static com.lornero.AppRun.type;
import static com.lornero.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private static String pref(String key) {
        return PreferenceUtils.getPrefString(MyApplication.getInStance(), key, "");
    }

    /** The alias the app last gave the JPush stand-in (it keeps it privately, as the SDK does). */
    private static String alias() {
        try {
            Field f = JPushInterface.class.getDeclaredField("alias");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void logIn() {
        AppRun.register("13800000401", "abc123");
        Store.User user = AppRun.BACKEND.db.userByPhone("13800000401");
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), "13800000401", "abc123");
        String id = String.valueOf(user.id);
        AppRun.until(() -> id.equals(EMClient.getInstance().getCurrentUser()));

        assertEquals("13800000401", pref("Phone"));
        assertEquals(MD5Utils.compute("abc123"), pref("PassWord"));
        assertEquals("13800000401", pref("account"));
        assertEquals(user.id, PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0));
        assertTrue(pref("cookie").startsWith("JSESSIONID="));
        AppRun.until(() -> id.equals(alias()));
        assertTrue(main.findViewById(R.id.rg_weiky_main_tabs).isShown());
    }

    @Test
    public void logInRefusesBadInputAndAWrongPassword() {
        AppRun.register("13800000402", "abc123");
        LoginActivity login = AppRun.startToLogin();
        TextView phone = (TextView) login.findViewById(R.id.etPhone);
        TextView password = (TextView) login.findViewById(R.id.etPassWord);

        phone.setText("1380000040");
        password.setText("abc123");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000402");
        password.setText("abc");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入6到16位的密码", ShadowToast.getTextOfLatestToast());

        password.setText("abc124");
        login.findViewById(R.id.btnLogin).performClick();
        waitForToast("账号或密码错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", pref("cookie"));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void autoLogInAtStart() {
        AppRun.register("13800000403", "abc123");
        AppRun.logIn(AppRun.startToLogin(), "13800000403", "abc123");
        String firstCookie = pref("cookie");

        AppRun.start();
        WeikyMainActivity main = AppRun.next(WeikyMainActivity.class);
        assertTrue(main.findViewById(R.id.rg_weiky_main_tabs).isShown());
        assertTrue(pref("cookie").startsWith("JSESSIONID=") && !pref("cookie").equals(firstCookie));
        String id = String.valueOf(AppRun.BACKEND.db.userByPhone("13800000403").id);
        AppRun.until(() -> id.equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void register() {
        LoginActivity login = AppRun.startToLogin();
        click(login, R.id.btnRegister);
        RegisterActivity reg = AppRun.next(RegisterActivity.class);
        type(reg, R.id.etPhone, "13800000404");
        type(reg, R.id.etPassWord, "abc123");
        type(reg, R.id.etCode, sendCode(reg, "13800000404"));

        click(reg, R.id.btnRememberPassWord);
        UserAgreementActivity agreement = AppRun.next(UserAgreementActivity.class);
        assertTrue(AppRun.screen(agreement).contains("用户协议"));

        click(reg, R.id.btnConfirm);
        AppRun.next(WeikyMainActivity.class);
        Store.User user = AppRun.BACKEND.db.userByPhone("13800000404");
        assertEquals(MD5Utils.compute("abc123"), user.password);
        assertEquals("13800000404", pref("account"));
        assertEquals(user.id, PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0));
        AppRun.until(() -> String.valueOf(user.id).equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void forgotPassword() {
        AppRun.register("13800000405", "abc123");
        LoginActivity login = AppRun.startToLogin();
        type(login, R.id.etPhone, "13800000405");
        click(login, R.id.btnForgetPassWord);
        PassWordActivity forgot = AppRun.next(PassWordActivity.class);
        type(forgot, R.id.etCode, sendCode(forgot, "13800000405"));
        click(forgot, R.id.btnConfirm);
        AmendPassWordActivity amend = AppRun.next(AmendPassWordActivity.class);
        type(amend, R.id.etPhone, "new456");
        type(amend, R.id.etPassWord, "new456");
        click(amend, R.id.btnConfirm);
        login = AppRun.next(LoginActivity.class);

        assertEquals(MD5Utils.compute("new456"), AppRun.BACKEND.db.userByPhone("13800000405").password);
        AppRun.logIn(login, "13800000405", "new456");
    }

    @Test
    public void changePassword() {
        AppRun.register("13800000406", "abc123");
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), "13800000406", "abc123");
        click(AppRun.openSettings(main, R.id.rb_weiky_mine), R.id.tvChangeLoginPassword);
        SetVerificationPhoneNumberActivity verify = AppRun.next(SetVerificationPhoneNumberActivity.class);
        assertEquals("13800000406", text(verify, R.id.etPhone));
        type(verify, R.id.etCode, sendCode(verify, "13800000406"));
        click(verify, R.id.btnResetPassword);
        SetResetPasswordActivity reset = AppRun.next(SetResetPasswordActivity.class);
        type(reset, R.id.etPhone, "new789");
        type(reset, R.id.etPwd, "new789");
        click(reset, R.id.btnComfig);
        LoginActivity login = AppRun.next(LoginActivity.class);

        assertEquals(MD5Utils.compute("new789"), AppRun.BACKEND.db.userByPhone("13800000406").password);
        assertNull(EMClient.getInstance().getCurrentUser());
        AppRun.logIn(login, "13800000406", "new789");
    }

    @Test
    public void logOut() throws Exception {
        AppRun.register("13800000407", "abc123");
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), "13800000407", "abc123");
        AppRun.until(() -> EMClient.getInstance().getCurrentUser() != null);
        String cookie = pref("cookie");
        click(AppRun.openSettings(main, R.id.rb_weiky_mine), R.id.tvExitLogin);
        AppRun.next(LoginActivity.class);
        AppRun.until(() -> pref("cookie").isEmpty());

        assertEquals("", pref("Phone"));
        assertEquals("", pref("PassWord"));
        assertEquals("", pref("account"));
        assertEquals(0, PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0));
        assertNull(EMClient.getInstance().getCurrentUser());
        PreferenceUtils.setPrefString(MyApplication.getInStance(), "cookie", cookie);
        assertTrue(findUserInformation().getMessage().contains("账户未登陆"));
    }

    private static FindUserInformationBeanResult findUserInformation() throws Exception {
        OrderNetwork net = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client).baseUrl(UrlAPI.BASE_URL).build().create(OrderNetwork.class);
        return net.findUserInformation(OrderManager.setFindUserInformationBeanResultData()).execute().body();
    }
}
