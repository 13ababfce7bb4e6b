/*
 * Holds one result made of a status string, a message, two int values and one nested order record.
 * Every value is set and read through plain accessors that do no checking, copying or conversion.
 * The outer object and its nested OrdersBean share only the reference held in orders, which stays
 * null until setOrders runs, so a caller chaining getOrders().getId() must handle that null first.
 * Until a setter runs, primitive fields read 0 or false and strings read null.
 */
package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

/**
 * Extends BaseBean, so whatever that type declares is inherited alongside the five values below.
 */
public class ConfirmSignBeanResult extends BaseBean{

    private String resultStatus;
    private String message;
    /**
     * Keeps the very reference handed to setOrders, so a change made later through the object
     * returned by getOrders is seen through this result as well.
     */
    private OrdersBean orders;
    /**
     * range and price are independent ints; neither setter touches the other or the nested order,
     * so setting price to 50 leaves range at whatever it held.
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
     * Static nested, so an OrdersBean can be created and filled without an enclosing result. It is
     * a different type from the OrdersBean nested in ValidatePayResultBean even though many field
     * names match, so one cannot be assigned to the other.
     */
    public static class OrdersBean {

        private String id;
        private int ordersTakeType;
        /**
         * The accessors are named isIsCollectionPayment and setIsCollectionPayment, so JavaBeans
         * introspection reports a boolean property called isCollectionPayment, keeping the field's
         * name and its is prefix.
         */
        private boolean isCollectionPayment;
        private int ordersStatus;
        private int ordersSignType;
        private int ordersPayType;
        /**
         * hasException and exceptionMsg are stored independently and neither setter changes the
         * other, so a true flag may sit beside a null message.
         */
        private boolean hasException;
        private String exceptionMsg;
        private String flags;
        private int star;
        private int finer;
        private String code;
        private boolean destroyed;
        private boolean paySuccess;
        private boolean payPrice;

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

        public String getExceptionMsg() {
            return exceptionMsg;
        }

        public void setExceptionMsg(String exceptionMsg) {
            this.exceptionMsg = exceptionMsg;
        }

        public String getFlags() {
            return flags;
        }

        public void setFlags(String flags) {
            this.flags = flags;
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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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
    }
}
