package com.lornero.bean.order;

// 我可以接单
public class CanOrderBean {
    private OrdersBean orders;

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public static class OrdersBean {
        private String id;
        private String flags;
        private double posterLatitude;
        private double posterLongitude;
        private float ranges;
        private String flowNumber;

        public void setId(String id) {
            this.id = id;
        }

        public void setFlags(String flags) {
            this.flags = flags;
        }

        public void setPosterLatitude(double posterLatitude) {
            this.posterLatitude = posterLatitude;
        }

        public void setPosterLongitude(double posterLongitude) {
            this.posterLongitude = posterLongitude;
        }

        public void setRanges(float ranges) {
            this.ranges = ranges;
        }

        public void setFlowNumber(String flowNumber) {
            this.flowNumber = flowNumber;
        }
    }
}
