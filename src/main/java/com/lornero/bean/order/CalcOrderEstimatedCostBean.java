package com.lornero.bean.order;

// 计算订单预估费用
public class CalcOrderEstimatedCostBean {
    private Float range;
    private OrdersBean orders;

    public void setRange(Float range) {
        this.range = range;
    }

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public static class OrdersBean {
        private float goodsWeight;
        private String origin;
        private String destination;
        private long pickupTime;
        private long arriveTime;

        public void setGoodsWeight(float goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setPickupTime(long pickupTime) {
            this.pickupTime = pickupTime;
        }

        public void setArriveTime(long arriveTime) {
            this.arriveTime = arriveTime;
        }
    }
}
