package com.lornero.bean.order;

// 取消订单
public class CancleBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
