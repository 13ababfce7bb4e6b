package com.lornero.bean.Jpush;

// Extra JSON carried by a push notification.
public class Jpush {
    private String sendTime;    // milliseconds, as a decimal string
    private String contentType; // 0 activity, 1 logistics, 2 notification

    public String getSendTime() {
        return sendTime;
    }

    public String getContentType() {
        return contentType;
    }
}
