package com.lornero.bean.order;

// 注册用户发送短信验证码
public class SendPhoneEncodedNewBean {
    private String telephone;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
