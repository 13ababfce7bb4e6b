package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 订单催单
public class ReminderBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private String posterTelephone;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getPosterTelephone() {
        return posterTelephone;
    }
}
