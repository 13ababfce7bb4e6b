package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 发单 / 修改订单; handed to the pay screen as Serializable
public class OrderListBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
