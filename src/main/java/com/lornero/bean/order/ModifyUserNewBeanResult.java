package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 修改用户信息(新)
public class ModifyUserNewBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
