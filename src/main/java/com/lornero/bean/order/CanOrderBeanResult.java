/*
 * Holds a reply on whether an order may be placed: resultStatus, message, int range and price, and
 * a nested OrdersBean. That nested bean carries the order id, codes, poster coordinates, int user
 * ids, prices, a flags String and status booleans. It has getters and setters only, so unset
 * fields keep null, 0, 0.0 or false.
 */
package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

/*查看是否可下单*/
public class CanOrderBeanResult extends BaseBean {

    private String resultStatus;
    private String message;
    private OrdersBean orders;
    /**
     * An int here, but a double in ByIdBeanResult and a Float in CalcOrderEstimatedCostBeanResult,
     * so values are not interchangeable without conversion.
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
     * Not Serializable, so unlike ByIdBeanResult.OrdersBean it cannot go into an Intent as a
     * Serializable extra; its name is shared with the other OrdersBean classes, so outside code
     * must qualify it by its outer class.
     */
    public static class OrdersBean {

        private String id;
        private int ordersTakeType;
        private boolean isCollectionPayment;
        private int ordersStatus;
        private int ordersSignType;
        private int ordersPayType;
        /**
         * Only the poster's coordinates appear here; a missing value reads as 0.0.
         */
        private double posterLatitude;
        private double posterLongitude;
        private boolean hasException;
        /**
         * Ids are ints, so a value above 2147483647 does not fit, whereas
         * ByIdBeanResult.OrdersBean uses long.
         */
        private int submitUserId;
        private int receiveUserId;
        private int posterUserId;
        private boolean isBankcar;
        /**
         * Prices are ints and hold whole numbers only.
         */
        private int guaranteeFee;
        private int totalPrice;
        private String flags;
        private int finer;
        private boolean destroyed;
        private boolean paySuccess;
        private String flowNumber;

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

        /**
         * The isIs naming gives the bean property isCollectionPayment, the same as the field.
         */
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

        public double getPosterLatitude() {
            return posterLatitude;
        }

        public void setPosterLatitude(double posterLatitude) {
            this.posterLatitude = posterLatitude;
        }

        public double getPosterLongitude() {
            return posterLongitude;
        }

        public void setPosterLongitude(double posterLongitude) {
            this.posterLongitude = posterLongitude;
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

        /**
         * Likewise maps to the property isBankcar.
         */
        public boolean isIsBankcar() {
            return isBankcar;
        }

        public void setIsBankcar(boolean isBankcar) {
            this.isBankcar = isBankcar;
        }

        public String getFlowNumber() {
            return flowNumber;
        }

        public void setFlowNumber(String flowNumber) {
            this.flowNumber = flowNumber;
        }

        public int getGuaranteeFee() {
            return guaranteeFee;
        }

        public void setGuaranteeFee(int guaranteeFee) {
            this.guaranteeFee = guaranteeFee;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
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

        /**
         * Reads the payPrice field declared at the end of the class; field position does not
         * matter in Java.
         */
        public boolean isPayPrice() {
            return payPrice;
        }

        public void setPayPrice(boolean payPrice) {
            this.payPrice = payPrice;
        }

        private boolean payPrice;
    }
}
