package com.lornero.bean.coupon;

// 优惠券使用
public class CouponUseCouponBean {
    private CouponBean coupon;
    private long orderId;

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public static class CouponBean {
        private long userId;
        private long id;

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
