// Stand-in for com.zhy.http.okhttp's PostFormBuilder: a url-encoded form POST, or a multipart form once files are added.
// The builder keeps what was added, so reusing one sends earlier files again.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FileInput input : files) {
                multipart.addFormDataPart(input.name, input.filename, RequestBody.create(OCTET_STREAM, input.file));
            }
            body = multipart.build();
        }
        return new RequestCall(new Request.Builder().url(url).headers(Headers.of(headers)).post(body).build());
    }

    private static class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
