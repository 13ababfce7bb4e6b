package com.lornero.bean.coupon;

import com.lornero.bean.BaseBean;

// 优惠券使用结果
public class CouponUseCouponBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private double amount; // amount left to pay after the coupon

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public double getAmount() {
        return amount;
    }
}
