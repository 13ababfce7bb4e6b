package com.lornero.bean.login;

// 改变密码
public class ChangePasswordBean {
    private String newPwd;
    private String code;
    private String telephone;

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
