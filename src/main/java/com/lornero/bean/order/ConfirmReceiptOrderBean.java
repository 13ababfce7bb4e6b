package com.lornero.bean.order;

// 确认收货
public class ConfirmReceiptOrderBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
