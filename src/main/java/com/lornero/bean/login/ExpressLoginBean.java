package com.lornero.bean.login;

// 企业用户登录
public class ExpressLoginBean {
    private String account;
    private String password;
    private String tenantid;
    private String client;
    private String version;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
