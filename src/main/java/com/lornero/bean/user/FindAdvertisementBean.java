package com.lornero.bean.user;

// 推广页面
public class FindAdvertisementBean {
    private String version;

    public void setVersion(String version) {
        this.version = version;
    }
}
