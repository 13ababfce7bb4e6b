package com.lornero.bean.order;

// 更新骑手状态
public class UpdateIsAgenteryBean {
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
