package com.lornero.bean.login;

// 忘记密码检测验证码
public class CheckCodeBean {
    private String telephone;
    private String code;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
