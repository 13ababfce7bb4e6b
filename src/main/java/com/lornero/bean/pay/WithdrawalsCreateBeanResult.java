package com.lornero.bean.pay;

import com.lornero.bean.BaseBean;

// 提现结果
public class WithdrawalsCreateBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

}
