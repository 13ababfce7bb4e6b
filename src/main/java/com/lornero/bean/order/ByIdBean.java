package com.lornero.bean.order;

// 订单页面加载订单信息
public class ByIdBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
