package com.lornero.bean.order;

// 根据订单Id查询订单状态
public class QueryOrdersStatusBean {
    private OrdersBean orders;

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public static class OrdersBean {
        private String id;
        private String userFlag;

        public void setId(String id) {
            this.id = id;
        }

        public void setUserFlag(String userFlag) {
            this.userFlag = userFlag;
        }
    }
}
