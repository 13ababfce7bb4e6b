package com.lornero.map;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.service.BaiduLocationService;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.PersonalSetManagerActivity;
import com.lornero.ui.WeikyMain2Activity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.utils.MD5Utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Steps the map tests share: a courier account (its application is another job), switching accounts. */
final class MapSetup {
    private MapSetup() {
    }

    private static String post(String phone, String password, String path, RequestBody body) {
        try {
            String cookie = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(UrlAPI.BASE_URL)
                    .build().create(OrderNetwork.class).expressLogin(OrderManager.setExpressLoginBeanData(phone,
                            MD5Utils.compute(password), null, "android", "1")).execute().body().getCookie();
            try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(UrlAPI.BASE_URL + path)
                    .header("Cookie", cookie).post(body).build()).execute()) {
                String json = reply.body().string();
                if (!json.contains("\"success\":true")) {
                    throw new AssertionError(json);
                }
                return json;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A registered user whose courier application (form and three id photos) the platform passed. */
    static Store.User courier(String phone, String password) {
        AppRun.register(phone, password);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("poster.realName", "王快运").addFormDataPart("poster.account", phone)
                .addFormDataPart("poster.idCard", "110101199003070017").addFormDataPart("poster.guarantor", "李担保")
                .addFormDataPart("poster.guarantorPhone", "13900000000");
        for (int i = 0; i < 3; i++) {
            form.addFormDataPart("poster.cardImage", "card" + i + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1}));
        }
        post(phone, password, "poster/create.json", form.build());
        AppRun.BACKEND.reviewPoster(phone, true);
        return AppRun.BACKEND.db.userByPhone(phone);
    }

    /** The order paid and taken by the courier (paying and taking are the order and courier jobs). */
    static void takenBy(Store.Order order, Store.User courier) {
        synchronized (AppRun.BACKEND) {
            order.paySuccess = true;
            order.actualPrice = order.totalPrice;
            order.ordersStatus = Store.TAKEN;
            order.posterUserId = courier.id;
            order.orderTime = System.currentTimeMillis();
        }
    }

    /** From the sender's main screen, 接单 opens the courier's one, whose location service then runs. */
    static WeikyMain2Activity courierScreen(WeikyMainActivity main) {
        main.findViewById(R.id.btn_right).performClick();
        WeikyMain2Activity serve = AppRun.next(WeikyMain2Activity.class);
        AppRun.service(BaiduLocationService.class);
        return serve;
    }

    /** 我的 → 设置 → 退出登录, back to the login screen. */
    static LoginActivity logOut(Activity main, int mineTab) {
        main.findViewById(mineTab).performClick();
        AppRun.until(() -> main.findViewById(R.id.tvSetManager) != null && main.findViewById(R.id.tvSetManager).isShown());
        main.findViewById(R.id.tvSetManager).performClick();
        AppRun.next(PersonalSetManagerActivity.class).findViewById(R.id.tvExitLogin).performClick();
        return AppRun.next(LoginActivity.class);
    }

    /** A view of the activity's fragment of the given class (pages of a ViewPager share ids). */
    static View view(FragmentActivity activity, Class<? extends Fragment> page, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not on " + activity.getClass().getSimpleName());
    }
}
