package com.lornero.bean.pay;

// 云闪付通道
public class UnitypaySendTnBean {
    private String txnAmt;
    private String txnType;
    private String txnSubType;
    private String accountId;
    private String orderId;
    private String paytype;
    private String wkyCouponId;

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setTxnSubType(String txnSubType) {
        this.txnSubType = txnSubType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setWkyCouponId(String wkyCouponId) {
        this.wkyCouponId = wkyCouponId;
    }
}
