package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 取消订单
public class CancleBeanResult extends BaseBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
