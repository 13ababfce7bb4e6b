package com.lornero.bean.login;

// 忘记密码发送短信
public class SendValidateCodeBean {
    private String telephone;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
