package com.lornero.bean.order;

// 订单催单
public class ReminderBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
