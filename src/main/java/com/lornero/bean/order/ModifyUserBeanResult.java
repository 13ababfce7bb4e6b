package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 修改用户信息
public class ModifyUserBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
