package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 订单确认揽件
public class ConfirmPickupBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
