package com.lornero.bean.pay;

// 支付宝预下单
public class TradePrecreateBean {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
