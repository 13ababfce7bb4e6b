/*
 * Shows a remark image, identified by a file id passed in the launching intent under "url", and
 * closes when the image is tapped. initPageView calls initVideoView, which first looks for a
 * cached JPEG under FileUtils.SRC_CACHE_PATH and decodes it locally if found. Otherwise Glide
 * shows the image from the server's download endpoint while requestDownloadImg saves the same file
 * into the cache under the same name. A later opening with the same id then reads the local copy
 * instead of the network.
 */
package com.lornero.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.BitmapUtils;
import com.lornero.utils.FileUtils;
import com.lornero.utils.PreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class RemarkImageActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_main)
    ImageView iv_main;

    private Context mContext;
    private Intent intent;
    /**
     * The file id from the intent; it goes into both the cache file name and the request's fileId
     * parameter.
     */
    private String url;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_remarkimage;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The image is loaded before the listener is set, and both steps need iv_main to be bound
        // already.
        initVideoView();
        iv_main.setOnClickListener(this);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    /**
     * 显示备注图片，本地有缓存时直接加载，否则从网络加载并下载到缓存
     */
    public void initVideoView() {
        mContext = this;
        intent = getIntent();
        if (intent != null) {
            url = intent.getExtras().getString("url");
            // For example, url "42" gives SRC_CACHE_PATH + "WKY_42_remark.jpg"; this must stay
            // identical to the name built in requestDownloadImg or the cache is never hit.
            String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + url + "_remark.jpg";
            File file = new File(filePic);
            if (file.exists()) {
                Bitmap bitmap = BitmapUtils.getLocationBitmap(filePic);
                // If decoding returns null, the view keeps what it showed before and no network
                // fallback is tried.
                if (bitmap != null)
                    iv_main.setImageBitmap(bitmap);
            } else {
                // In this branch the same server file is requested twice: once by Glide for
                // display, with SOURCE disk caching of the original bytes, and once by
                // requestDownloadImg for the app's own cache.
                Glide.with(this)
                        .load(UrlAPI.BASE_URL + "base/download/show?fileId=" + url)
                        .asBitmap()
                        .dontTransform().dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .placeholder(R.drawable.default_load)
                        .into(iv_main);
                requestDownloadImg(url);
            }

        } else {
            // Only reached when getIntent() returns null.
            showLongToast("图片加载失败");
        }
    }

    /**
     * 下载图片
     */
    private void requestDownloadImg(final String url) {
        // Must match the file name checked in initVideoView.
        final String picDownloadUrl = "WKY_" + url + "_remark" + ".jpg";
        OkHttpUtils
                .get()
                .url(UrlAPI.BASE_URL + "base/download/show")
                .addParams("fileId", url)
                .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                .build()
                .execute(new FileCallBack(FileUtils.SRC_CACHE_PATH, picDownloadUrl) {
                    // Neither errors nor the finished file are acted on; the saved file only
                    // matters on a later opening of this screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(File response, int id) {
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Tapping the full image closes the screen; other ids fall through with no action.
        switch (view.getId()) {
            case R.id.iv_main:
                finish();
                break;
        }
    }
}
