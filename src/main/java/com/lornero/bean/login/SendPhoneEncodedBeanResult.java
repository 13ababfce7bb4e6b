package com.lornero.bean.login;

import com.lornero.bean.BaseBean;

// 手机号注册发送验证码结果
public class SendPhoneEncodedBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
