package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 发送验证码
public class SendCodeBeanResult extends BaseBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
