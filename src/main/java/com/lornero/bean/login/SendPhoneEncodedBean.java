package com.lornero.bean.login;

// 手机号注册发送验证码
public class SendPhoneEncodedBean {
    private String telephone;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
