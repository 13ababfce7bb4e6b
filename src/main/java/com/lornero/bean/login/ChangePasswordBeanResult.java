package com.lornero.bean.login;

import com.lornero.bean.BaseBean;

// 改变密码结果
public class ChangePasswordBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

}
