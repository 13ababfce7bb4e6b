package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 删除订单
public class DestroyBeanRessult extends BaseBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
