package com.lornero.bean.pay;

import com.lornero.bean.BaseBean;

// 云闪付通道结果
public class UnitypaySendTnBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private String tn; // UnionPay transaction number

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getTn() {
        return tn;
    }
}
