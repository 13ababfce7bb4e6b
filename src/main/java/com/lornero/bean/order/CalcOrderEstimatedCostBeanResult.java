/*
 * Holds an estimated-cost reply: resultStatus, a nullable Float range, an int price, a telephone,
 * and a nested OrdersBean with order codes, flags and user ids. There is no logic, and fields keep
 * Java defaults until set. Several OrdersBean fields are declared among the accessors, which Java
 * allows in any order without changing behaviour.
 */
package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

/*计算订单预估费用*/
public class CalcOrderEstimatedCostBeanResult extends BaseBean {

    private String resultStatus;
    private OrdersBean orders;
    /**
     * Boxed, so it is null when never set; unboxing that null, as in float r = getRange(), throws
     * NullPointerException.
     */
    private Float range;
    private int price;
    private String telephone;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public OrdersBean getOrders() {
        return orders;
    }

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public Float getRange() {
        return range;
    }

    public void setRange(Float range) {
        this.range = range;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Not Serializable, unlike ByIdBeanResult.OrdersBean, and has no id; despite the shared name,
     * it is a separate type from the other OrdersBean classes.
     */
    public static class OrdersBean {

        private int ordersTakeType;
        /**
         * A double here, and a float in ByIdBeanResult.OrdersBean.
         */
        private double goodsWeight;
        private int ordersSignType;
        private int ordersPayType;
        private boolean isCollectionPayment;
        private boolean hasException;
        /**
         * Ids are ints here, whereas ByIdBeanResult.OrdersBean stores them as long.
         */
        private int posterUserId;
        private boolean destroyed;
        private int star;

        public int getOrdersStatus() {
            return ordersStatus;
        }

        public void setOrdersStatus(int ordersStatus) {
            this.ordersStatus = ordersStatus;
        }

        private int ordersStatus;

        public int getOrdersTakeType() {
            return ordersTakeType;
        }

        public void setOrdersTakeType(int ordersTakeType) {
            this.ordersTakeType = ordersTakeType;
        }

        /**
         * The isIs getter name yields the bean property isCollectionPayment, matching the field.
         */
        public boolean isIsCollectionPayment() {
            return isCollectionPayment;
        }

        public void setIsCollectionPayment(boolean isCollectionPayment) {
            this.isCollectionPayment = isCollectionPayment;
        }

        private int finer;
        private boolean paySuccess;
        private boolean payPrice;

        public double getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(double goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public int getOrdersSignType() {
            return ordersSignType;
        }

        public void setOrdersSignType(int ordersSignType) {
            this.ordersSignType = ordersSignType;
        }

        public int getOrdersPayType() {
            return ordersPayType;
        }

        public void setOrdersPayType(int ordersPayType) {
            this.ordersPayType = ordersPayType;
        }

        public boolean isHasException() {
            return hasException;
        }

        public void setHasException(boolean hasException) {
            this.hasException = hasException;
        }

        public int getSubmitUserId() {
            return submitUserId;
        }

        public void setSubmitUserId(int submitUserId) {
            this.submitUserId = submitUserId;
        }

        /**
         * Declared after its accessors; its position makes no difference to how they work.
         */
        private int submitUserId;

        public int getPosterUserId() {
            return posterUserId;
        }

        public void setPosterUserId(int posterUserId) {
            this.posterUserId = posterUserId;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getFiner() {
            return finer;
        }

        public void setFiner(int finer) {
            this.finer = finer;
        }

        public boolean isPaySuccess() {
            return paySuccess;
        }

        public void setPaySuccess(boolean paySuccess) {
            this.paySuccess = paySuccess;
        }

        public boolean isPayPrice() {
            return payPrice;
        }

        public void setPayPrice(boolean payPrice) {
            this.payPrice = payPrice;
        }

        public boolean isDestroyed() {
            return destroyed;
        }

        public void setDestroyed(boolean destroyed) {
            this.destroyed = destroyed;
        }
    }
}
