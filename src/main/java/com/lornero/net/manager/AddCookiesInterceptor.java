package com.lornero.net.manager;

import android.text.TextUtils;

import com.lornero.base.MyApplication;
import com.lornero.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the session cookie saved at login (pref "cookie") with every request. */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String cookie = PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", null);
        Request request = chain.request();
        if (!TextUtils.isEmpty(cookie)) {
            request = request.newBuilder().header("Cookie", cookie).build();
        }
        return chain.proceed(request);
    }
}
