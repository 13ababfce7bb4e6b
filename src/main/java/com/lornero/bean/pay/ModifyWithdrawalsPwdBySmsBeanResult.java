package com.lornero.bean.pay;

import com.lornero.bean.BaseBean;

// 通过短信验证码修改提现密码结果
public class ModifyWithdrawalsPwdBySmsBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
