package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 上传头像
public class ModifyUserBeanBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
