/*
 * Holds a result made of a status string, a message, two int values and a nested OrdersBean. The
 * outer layout matches ConfirmSignBeanResult, but the nested order is its own class. Compared with
 * that class it lacks star, exceptionMsg and code, and adds three user ids, isBankcar,
 * guaranteeFee, flowNumber and totalPrice. Accessors only store and return values, so orders stays
 * null and primitives keep their zero or false defaults until a setter runs.
 */
package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

/**
 * Extends BaseBean, so anything declared there is inherited alongside the five values below.
 */
public class ValidatePayResultBean extends BaseBean{

    private String resultStatus;
    private String message;
    /**
     * Keeps the reference passed to setOrders; changes made through getOrders show up in this
     * result.
     */
    private OrdersBean orders;
    /**
     * range and price belong to the outer result and are not linked to the nested order's
     * totalPrice; setting price to 30 leaves totalPrice untouched.
     */
    private int range;
    private int price;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrdersBean getOrders() {
        return orders;
    }

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Static nested and separate from ConfirmSignBeanResult.OrdersBean, so an order read from one
     * result type must be copied field by field to fill the other.
     */
    public static class OrdersBean {

        private String id;
        private int ordersTakeType;
        /**
         * The accessors isIsCollectionPayment and setIsCollectionPayment expose the property as
         * isCollectionPayment; isIsBankcar follows the same pattern.
         */
        private boolean isCollectionPayment;
        private int ordersStatus;
        private int ordersSignType;
        private int ordersPayType;
        private boolean hasException;
        /**
         * The only String besides id; it stays null until set, unlike the int and boolean fields
         * around it.
         */
        private String flags;
        private int finer;
        private boolean destroyed;
        private boolean paySuccess;
        private boolean payPrice;
        /**
         * The user ids are ints, so each can hold at most 2,147,483,647.
         */
        private int submitUserId;
        private int receiveUserId;
        private int posterUserId;
        private boolean isBankcar;
        private int guaranteeFee;
        /**
         * An int, so leading zeros are lost and large values overflow: a flow number of 0012 is
         * stored as 12, and anything above 2,147,483,647 cannot be held.
         */
        private int flowNumber;
        /**
         * Stored apart from guaranteeFee; no accessor adds the two together or checks one against
         * the other.
         */
        private int totalPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOrdersTakeType() {
            return ordersTakeType;
        }

        public void setOrdersTakeType(int ordersTakeType) {
            this.ordersTakeType = ordersTakeType;
        }

        public boolean isIsCollectionPayment() {
            return isCollectionPayment;
        }

        public void setIsCollectionPayment(boolean isCollectionPayment) {
            this.isCollectionPayment = isCollectionPayment;
        }

        public int getOrdersStatus() {
            return ordersStatus;
        }

        public void setOrdersStatus(int ordersStatus) {
            this.ordersStatus = ordersStatus;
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

        public String getFlags() {
            return flags;
        }

        public void setFlags(String flags) {
            this.flags = flags;
        }

        public int getFiner() {
            return finer;
        }

        public void setFiner(int finer) {
            this.finer = finer;
        }

        public boolean isDestroyed() {
            return destroyed;
        }

        public void setDestroyed(boolean destroyed) {
            this.destroyed = destroyed;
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

        public int getSubmitUserId() {
            return submitUserId;
        }

        public void setSubmitUserId(int submitUserId) {
            this.submitUserId = submitUserId;
        }

        public int getReceiveUserId() {
            return receiveUserId;
        }

        public void setReceiveUserId(int receiveUserId) {
            this.receiveUserId = receiveUserId;
        }

        public int getPosterUserId() {
            return posterUserId;
        }

        public void setPosterUserId(int posterUserId) {
            this.posterUserId = posterUserId;
        }

        public boolean isIsBankcar() {
            return isBankcar;
        }

        public void setIsBankcar(boolean isBankcar) {
            this.isBankcar = isBankcar;
        }

        public int getGuaranteeFee() {
            return guaranteeFee;
        }

        public void setGuaranteeFee(int guaranteeFee) {
            this.guaranteeFee = guaranteeFee;
        }

        public int getFlowNumber() {
            return flowNumber;
        }

        public void setFlowNumber(int flowNumber) {
            this.flowNumber = flowNumber;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
