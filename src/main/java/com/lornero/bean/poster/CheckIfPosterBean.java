package com.lornero.bean.poster;

// 检查配送员申请
public class CheckIfPosterBean {
    private String account;

    public void setAccount(String account) {
        this.account = account;
    }
}
