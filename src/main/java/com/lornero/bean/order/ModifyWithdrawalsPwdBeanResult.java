package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 修改提现密码
public class ModifyWithdrawalsPwdBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
