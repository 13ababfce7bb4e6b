package com.lornero.bean.pay;

// 通过短信验证码修改提现密码
public class ModifyWithdrawalsPwdBySmsBean {
    private String code;
    private String newPassword;
    private String telephone;

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
