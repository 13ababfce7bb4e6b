// Stand-in for com.zhy.http.okhttp's FileCallBack: writes the response body to destDir/destName, reporting progress
// on the main thread, and hands back that file.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    private final String destDir;
    private final String destName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallBack(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, destName);
        final long total = response.body().contentLength();
        byte[] buf = new byte[8192];
        long written = 0;
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                written += n;
                final float progress = total > 0 ? written * 1f / total : 0f;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total, id);
                    }
                });
            }
        }
        return file;
    }
}
