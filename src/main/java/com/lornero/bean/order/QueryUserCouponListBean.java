package com.lornero.bean.order;

// 查询用户优惠券
public class QueryUserCouponListBean {
    private CouponBean coupon;

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public static class CouponBean {
        private long userId;

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
