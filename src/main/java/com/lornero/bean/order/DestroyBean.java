package com.lornero.bean.order;

// 删除订单
public class DestroyBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
