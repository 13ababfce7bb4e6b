package com.lornero.bean.order;

// 重新发单
public class RepublishBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
