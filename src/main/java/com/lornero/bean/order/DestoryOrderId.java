package com.lornero.bean.order;

// 企业注销账号 / 来电提醒
public class DestoryOrderId {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
