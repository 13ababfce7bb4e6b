package com.lornero.bean.login;

import com.lornero.bean.BaseBean;

// 用户注册结果
public class RegisterBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
