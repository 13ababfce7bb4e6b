package com.lornero.bean.order;

// 订单签收
public class ConfirmSignBean {
    private OrdersBean orders;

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
