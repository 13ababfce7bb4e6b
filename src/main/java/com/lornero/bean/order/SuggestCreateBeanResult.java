package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 意见反馈
public class SuggestCreateBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
