package com.lornero.bean.order;

// 订单支付
public class ConfirmPayBean {
    private Long couponId;  // null: no coupon used
    private String withdrawalsPwd;
    private OrdersBean orders;

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setWithdrawalsPwd(String withdrawalsPwd) {
        this.withdrawalsPwd = withdrawalsPwd;
    }

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public static class OrdersBean {
        private String id;
        private String flags;

        public void setId(String id) {
            this.id = id;
        }

        public void setFlags(String flags) {
            this.flags = flags;
        }
    }
}
