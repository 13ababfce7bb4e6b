package com.lornero.bean.login;

import com.lornero.bean.BaseBean;

// 忘记密码发送短信结果
public class SendValidateCodeBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
