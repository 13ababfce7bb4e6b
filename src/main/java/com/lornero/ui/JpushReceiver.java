package com.lornero.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lornero.base.MyApplication;
import com.lornero.bean.Jpush.Jpush;
import com.lornero.db.News;
import com.lornero.utils.util.DateTimeUtils;

import java.util.List;

/**
 * 极光推送接收：收到的消息按 extra 里的 contentType 存为 News（0 活动、1 物流、2 通知，判断次序同 JpushActivity），
 * 并放到 MyApplication 对应列表的最前面；点开通知时打开 JpushActivity。
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Jpush jpush = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), Jpush.class);
            String type = jpush == null || jpush.getContentType() == null ? "" : jpush.getContentType();
            int style = type.contains("0") ? 0 : type.contains("1") ? 1 : type.contains("2") ? 2 : -1;
            if (style < 0) {
                return;
            }
            long time = jpush.getSendTime() == null ? System.currentTimeMillis() : Long.parseLong(jpush.getSendTime());
            News news = new News(null, bundle.getString(JPushInterface.EXTRA_TITLE),
                    bundle.getString(JPushInterface.EXTRA_MESSAGE), DateTimeUtils.getSimpleStringDate(time), style);
            MyApplication.getNewsDao().insert(news);
            List<News> list = style == 0 ? MyApplication.list_wky_action
                    : style == 1 ? MyApplication.list_wky_logistics : MyApplication.list_wky_notification;
            list.add(0, news);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent open = new Intent(context, JpushActivity.class);
            open.putExtras(bundle);
            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(open);
        }
    }
}
