// Stand-in for com.zhy.http.okhttp's request builder base: url, headers and params shared by GET and POST builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String name, String value) {
        headers.put(name, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String name, String value) {
        params.put(name, value);
        return (T) this;
    }

    public abstract RequestCall build();
}
