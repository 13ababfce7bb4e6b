package com.lornero.net;

import com.lornero.AppRun;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.FindUserInformationBeanResult;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionCookieTest {

    private FindUserInformationBeanResult findUserInformation() throws Exception {
        OrderNetwork net = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client).baseUrl(UrlAPI.BASE_URL).build().create(OrderNetwork.class);
        return net.findUserInformation(OrderManager.setFindUserInformationBeanResultData()).execute().body();
    }

    @Test
    public void theCookieFromLoginIsSentOnTheNextRequest() throws Exception {
        AppRun.register("13800000001", "abc123");
        AppRun.logIn(AppRun.startToLogin(), "13800000001", "abc123");

        assertEquals("13800000001", findUserInformation().getUsers().getTelephone());

        PreferenceUtils.setPrefString(MyApplication.getInStance(), "cookie", "");
        assertTrue(findUserInformation().getMessage().contains("账户未登陆"));
    }
}
