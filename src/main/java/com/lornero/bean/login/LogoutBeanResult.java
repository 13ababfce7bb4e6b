package com.lornero.bean.login;

import com.lornero.bean.BaseBean;

// 登出结果
public class LogoutBeanResult extends BaseBean {
    private String message;

    public String getMessage() {
        return message;
    }

}
