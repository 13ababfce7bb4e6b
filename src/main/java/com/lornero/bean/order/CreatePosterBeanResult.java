package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 申请成为快运员
public class CreatePosterBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
