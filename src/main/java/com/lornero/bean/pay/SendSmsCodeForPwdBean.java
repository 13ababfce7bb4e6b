package com.lornero.bean.pay;

// 修改提现密码发送验证码
public class SendSmsCodeForPwdBean {
    private String telephone;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
