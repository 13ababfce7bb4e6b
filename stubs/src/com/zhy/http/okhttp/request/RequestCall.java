// Stand-in for com.zhy.http.okhttp's RequestCall: runs a built request on the okhttp3 client (per-call timeouts
// optional); parseNetworkResponse runs on okhttp's worker thread, onResponse / onError on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final int ID = 0;

    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(mainHandler, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + request.url());
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (Exception e) {
                    postError(mainHandler, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postError(Handler mainHandler, final Callback<?> callback, final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }
}
