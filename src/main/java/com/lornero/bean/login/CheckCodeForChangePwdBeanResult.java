package com.lornero.bean.login;

import com.lornero.bean.BaseBean;

// 忘记提现密码检测验证码结果
public class CheckCodeForChangePwdBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private String code;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
