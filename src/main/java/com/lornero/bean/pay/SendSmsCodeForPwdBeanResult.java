package com.lornero.bean.pay;

import com.lornero.bean.BaseBean;

// 修改提现密码发送验证码结果
public class SendSmsCodeForPwdBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
