package com.lornero.bean.coupon;

// 查询最佳优惠券
public class QuerySearchBestCouponBean {
    private String userId;
    private String orderAmount;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
}
