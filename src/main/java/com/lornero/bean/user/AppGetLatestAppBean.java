package com.lornero.bean.user;

// 获取最新版本信息
public class AppGetLatestAppBean {
    private String appType;
    private String version;

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
