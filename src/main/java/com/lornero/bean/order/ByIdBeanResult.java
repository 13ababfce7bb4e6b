/*
 * Holds an order-detail reply. The outer class carries id, resultStatus, message, range and price,
 * and the nested OrdersBean carries the order's parties, goods, prices, coordinates, user ids,
 * times and status flags. Both levels have only fields with getters and setters and no logic, so
 * every field keeps its Java default (null, 0, 0.0 or false) until something writes it. The outer
 * class extends BaseBean, and OrdersBean is Serializable on its own.
 */
package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.io.Serializable;

//查看订单详情
public class ByIdBeanResult extends BaseBean {
        private String id;
        private String resultStatus;
        private String message;
        private OrdersBean orders;
        /**
         * A double here, while CanOrderBeanResult keeps range as int and
         * CalcOrderEstimatedCostBeanResult as a boxed Float, so values with this name cannot be
         * copied between the three replies without conversion.
         */
        private double range;
        /**
         * Holds whole numbers only, while OrdersBean keeps payMoney, goodsWorth, cod and money as
         * doubles.
         */
        private int price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public double getRange() {
            return range;
        }

        public void setRange(double range) {
            this.range = range;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }



    /**
     * Serializable, so an order can be carried in an Intent or Bundle as a Serializable extra;
     * every field is a primitive or a String, which default serialization handles. No
     * serialVersionUID is declared, so adding, removing or retyping a field changes the computed
     * id, and forms serialized earlier fail to read back.
     */
    public static class OrdersBean  implements Serializable{
        private String id;
        private String origin;
        private String destination;
        private String sendName;
        private String sendTelephone;
        private String reciTelephone;
        private String reciName;
        /**
         * Like ordersSignType, ordersPayType and ordersStatus, this is a bare int code with no
         * constants defined here; an absent value reads as 0.
         */
        private int ordersTakeType;
        /**
         * Money amounts use mixed types: payMoney, goodsWorth, cod, addPrice and money are
         * doubles, while guaranteeFee, totalPrice and actualPrice are ints.
         */
        private double payMoney;
        private String name;
        private String goodsName;
        /**
         * A float here but a double in CalcOrderEstimatedCostBeanResult.OrdersBean.
         */
        private float goodsWeight;
        private double goodsWorth;
        private  double cod;
        private double addPrice;
        private String submitTelephone;
        private int ordersSignType;
        private int ordersPayType;
        private boolean isCollectionPayment;//是否代收货款

        private int ordersStatus;

        /**
         * Sender, receiver and poster positions are separate doubles; a missing point reads as
         * 0.0, 0.0 rather than null, so absence cannot be told apart from that position.
         */
        private double sendLatitude;
        private double sendLongitude;
        private double reciLatitude;
        private double reciLongitude;
        private double posterLatitude;
        private double posterLongitude;
        /**
         * distance and ranges are floats, while the outer range is a double.
         */
        private float distance;
        private float ranges;
        private boolean hasException;
        /**
         * User ids are long here but int in the other two OrdersBean classes, so values above
         * 2147483647 fit only this one.
         */
        private long submitUserId;
        private long receiveUserId;
        private long posterUserId;
        private boolean isBankcar; //isBankcar	是否显示车辆供选择
        /**
         * Kept as a String, unlike the numeric user ids, so its text is held exactly as given.
         */
        private String flowNumber;
        private int guaranteeFee;
        private int totalPrice;
        private int actualPrice;
        private boolean isEvaluate;
        /**
         * The five times are primitive longs, so an absent time reads as 0, not null.
         */
        private long createTime;
        private long pickupTime;
        private long arriveTime;
        private long cancelTime;
        private long republishTime;
        private double money;
        private int finer;
        private String goodsRemarks;
        private boolean destroyed;
        private boolean paySuccess;

        public double getCod() {
            return cod;
        }

        public void setCod(double cod) {
            this.cod = cod;
        }

        public long getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(long arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getSendName() {
            return sendName;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public String getSendTelephone() {
            return sendTelephone;
        }

        public void setSendTelephone(String sendTelephone) {
            this.sendTelephone = sendTelephone;
        }

        public String getReciName() {
            return reciName;
        }

        public void setReciName(String reciName) {
            this.reciName = reciName;
        }

        public String getReciTelephone() {
            return reciTelephone;
        }

        public void setReciTelephone(String reciTelephone) {
            this.reciTelephone = reciTelephone;
        }

        public int getOrdersTakeType() {
            return ordersTakeType;
        }

        public void setOrdersTakeType(int ordersTakeType) {
            this.ordersTakeType = ordersTakeType;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        /**
         * Named isIs so that JavaBean introspection derives the property isCollectionPayment,
         * matching the field; a plain isCollectionPayment() getter would map to collectionPayment
         * instead.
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public float getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(float goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public double getGoodsWorth() {
            return goodsWorth;
        }

        public void setGoodsWorth(double goodsWorth) {
            this.goodsWorth = goodsWorth;
        }

        public double getAddPrice() {
            return addPrice;
        }

        public void setAddPrice(double addPrice) {
            this.addPrice = addPrice;
        }

        public String getSubmitTelephone() {
            return submitTelephone;
        }

        public void setSubmitTelephone(String submitTelephone) {
            this.submitTelephone = submitTelephone;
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

        public double getSendLatitude() {
            return sendLatitude;
        }

        public void setSendLatitude(double sendLatitude) {
            this.sendLatitude = sendLatitude;
        }

        public double getSendLongitude() {
            return sendLongitude;
        }

        public void setSendLongitude(double sendLongitude) {
            this.sendLongitude = sendLongitude;
        }

        public double getReciLatitude() {
            return reciLatitude;
        }

        public void setReciLatitude(double reciLatitude) {
            this.reciLatitude = reciLatitude;
        }

        public double getReciLongitude() {
            return reciLongitude;
        }

        public void setReciLongitude(double reciLongitude) {
            this.reciLongitude = reciLongitude;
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

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public float getRanges() {
            return ranges;
        }

        public void setRanges(float ranges) {
            this.ranges = ranges;
        }

        public boolean isHasException() {
            return hasException;
        }

        public void setHasException(boolean hasException) {
            this.hasException = hasException;
        }

        public long getSubmitUserId() {
            return submitUserId;
        }

        public void setSubmitUserId(long submitUserId) {
            this.submitUserId = submitUserId;
        }

        public long getReceiveUserId() {
            return receiveUserId;
        }

        public void setReceiveUserId(long receiveUserId) {
            this.receiveUserId = receiveUserId;
        }

        public long getPosterUserId() {
            return posterUserId;
        }

        public void setPosterUserId(long posterUserId) {
            this.posterUserId = posterUserId;
        }

        /**
         * Same isIs pattern: the derived property is isBankcar, the field's own name.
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

        public int getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(int actualPrice) {
            this.actualPrice = actualPrice;
        }

        /**
         * Same isIs pattern, giving the property isEvaluate.
         */
        public boolean isIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(boolean isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getPickupTime() {
            return pickupTime;
        }

        public void setPickupTime(long pickupTime) {
            this.pickupTime = pickupTime;
        }

        public long getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(long cancelTime) {
            this.cancelTime = cancelTime;
        }

        public long getRepublishTime() {
            return republishTime;
        }

        public void setRepublishTime(long republishTime) {
            this.republishTime = republishTime;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getFiner() {
            return finer;
        }

        public void setFiner(int finer) {
            this.finer = finer;
        }

        public String getGoodsRemarks() {
            return goodsRemarks;
        }

        public void setGoodsRemarks(String goodsRemarks) {
            this.goodsRemarks = goodsRemarks;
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
        }



}
