package com.lornero.bean.login;

// 忘记提现密码发送短信
public class SendValidateCodeForChangePwdBean {
    private String telephone;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
