package com.lornero.bean.order;

// 发送提现短信验证码
public class SendWithdrawalsSmsCodeBean {
    private String telephone;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
