package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 注册用户发送短信验证码
public class SendPhoneEncodedBeanNewResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
