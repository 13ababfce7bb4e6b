package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 企业注销账号 / 来电提醒
public class DestoryOrderIdResult extends BaseBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
