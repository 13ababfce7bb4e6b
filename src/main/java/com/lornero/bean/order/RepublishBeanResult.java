package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 重新发单
public class RepublishBeanResult extends BaseBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
