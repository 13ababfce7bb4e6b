// Stand-in for com.zhy.http.okhttp's GetBuilder: a GET request with the params as query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new RequestCall(new Request.Builder().url(urlBuilder.build()).headers(Headers.of(headers)).build());
    }
}
