/*
 * Shows evaluation entries, each with an avatar, a display name, a star count, the evaluation text
 * and its time. For the avatar, getView first looks for a cached file named after the entry's
 * evaluateUrl id. If that file is missing, it has Glide load the picture from the server's
 * download endpoint and also calls requestDownloadImg, which uses OkHttpUtils to fetch the file
 * into the same cache folder under a separate name, sending the stored cookie. The list starts
 * empty, and setList replaces it with the caller's list rather than a copy.
 */
package com.lornero.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.PageQueryEvaluateDetialBeanResult;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.BitmapUtils;
import com.lornero.utils.FileUtils;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.StringUtils;
import com.lornero.widget.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class EvaluteDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so getCount works before setList is called. The two-argument
     * constructor and setList replace it with the caller's list.
     */
    private ArrayList<PageQueryEvaluateDetialBeanResult.PageBean.ResultBean> list = new ArrayList<>();  //列表集合

    public EvaluteDetailAdapter(Context context) {
        this.context = context;
    }

    public EvaluteDetailAdapter(Context context, ArrayList<PageQueryEvaluateDetialBeanResult.PageBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(ArrayList<PageQueryEvaluateDetialBeanResult.PageBean.ResultBean> list) {
        // A null list is ignored, so the previous entries stay on screen and no redraw is
        // triggered.
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void requestDownloadImg(String imgUrl) {
        // Builds the target file name: for example, id "abc" gives WKY_abc_remark.jpg inside
        // FileUtils.SRC_CACHE_PATH.
        String picDownloadUrl = "WKY_" + imgUrl + "_remark.jpg";

        // The request sends the cookie saved in preferences under "cookie", using a single space
        // when none is stored. The callbacks do nothing with the result, so the call only writes
        // the file to disk.
        OkHttpUtils.get()
                .url(UrlAPI.BASE_URL + "base/download/show")
                .addParams("fileId", imgUrl)
                .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                .build()
                .execute(new FileCallBack(FileUtils.SRC_CACHE_PATH, picDownloadUrl) {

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_evalute, null);
            viewHolder.itemPic = (CircleImageView) convertView.findViewById(R.id.item_evalute_pic);  //头像
            viewHolder.itemNick = (TextView) convertView.findViewById(R.id.item_evalute_nick);  //姓名
            viewHolder.itemLevel = (TextView) convertView.findViewById(R.id.item_evalute_levelType);  //给了几星评价
            viewHolder.itemContent = (TextView) convertView.findViewById(R.id.item_evalute_content);  //评价内容
            viewHolder.itemTime = (TextView) convertView.findViewById(R.id.item_evalute_time);  //评价时间
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PageQueryEvaluateDetialBeanResult.PageBean.ResultBean bean = list.get(position);

        // 使用 glide 加载图
        String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + bean.getEvaluateUrl() + "_icon.jpg";
        // Builds the cache path: for example, id "abc" gives WKY_abc_icon.jpg. When that file
        // exists, the bitmap is decoded from it and the network is not used.
        File file = new File(filePic);
        if (file.exists()) {
            Bitmap bitmap = BitmapUtils.getLocationBitmap(filePic);
            if (bitmap != null) {
                viewHolder.itemPic.setImageBitmap(bitmap);
            }
        } else {
            // Without a cached file, Glide loads the picture from the server and keeps the source
            // in its disk cache, showing default_load until the picture arrives. The separate
            // download below is started as well.
            Glide.with(context)
                    .load(UrlAPI.BASE_URL + "base/download/show?fileId=" + bean.getEvaluateUrl())
                    .asBitmap()
                    .dontTransform()  //不需要对图片进行转换
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)  //缓存"资源"
                    .centerCrop()
                    .placeholder(R.drawable.default_load)
                    .into(viewHolder.itemPic);

            requestDownloadImg(bean.getEvaluateUrl());
        }

        // Any exception while reading the user or the name, such as a null user object or
        // username, falls back to the 匿名用户 label. A name that is blank after trimming gets the
        // same label.
        try {
            if (bean.getEvaluateUserId().getUsername().trim().equals("")) {
                viewHolder.itemNick.setText("匿名用户");
            } else {
                viewHolder.itemNick.setText(bean.getEvaluateUserId().getUsername());
            }
        } catch (Exception e) {
            viewHolder.itemNick.setText("匿名用户");
        }
        // The star count is shown as 给了N星评价; for example, level type 4 gives 给了4星评价.
        viewHolder.itemLevel.setText("给了" + bean.getServiceLevelType() + "星评价");
        viewHolder.itemContent.setText(bean.getEvaluateContent());
        viewHolder.itemTime.setText(StringUtils.longToDateTypeTwo(bean.getCreateTime()));

        return convertView;
    }

    private class ViewHolder {
        public CircleImageView itemPic;
        public TextView itemNick;  //姓名
        public TextView itemLevel;  //给了几星评价
        public TextView itemContent;  //评价内容
        public TextView itemTime;  //评价时间
    }
}
