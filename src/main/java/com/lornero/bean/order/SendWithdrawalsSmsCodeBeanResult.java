package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 发送提现短信验证码
public class SendWithdrawalsSmsCodeBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
