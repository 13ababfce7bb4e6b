package com.lornero.bean.order;

// 查询订单详情
public class QueryOrdersDetailBean {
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
