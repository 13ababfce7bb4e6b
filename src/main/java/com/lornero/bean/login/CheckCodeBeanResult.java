package com.lornero.bean.login;

import com.lornero.bean.BaseBean;

// The checked telephone and code come back for the change-password step.
public class CheckCodeBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private String telephone;
    private String code;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCode() {
        return code;
    }
}
