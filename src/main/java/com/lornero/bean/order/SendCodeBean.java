package com.lornero.bean.order;

// 发送验证码
public class SendCodeBean {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
