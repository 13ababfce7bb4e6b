package com.lornero.bean.pay;

import com.lornero.bean.BaseBean;

// 支付宝预下单结果
public class TradePrecreateBeanResult extends BaseBean {
    private String message;
    private String qsrCode; // content of the pay QR code

    public String getMessage() {
        return message;
    }

    public String getQsrCode() {
        return qsrCode;
    }
}
