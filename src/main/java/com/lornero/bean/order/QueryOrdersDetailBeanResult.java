package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 查询订单详情
public class QueryOrdersDetailBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private OrdersBean orders;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public OrdersBean getOrders() {
        return orders;
    }

    public static class OrdersBean {
        private String id;
        private String name;
        private String origin;
        private String destination;
        private String sendName;
        private String sendTelephone;
        private String reciName;
        private String reciTelephone;
        private double payMoney;
        private double addPrice;
        private long pickupTime;
        private float distance;
        private String goodsRemarks;
        private String qrCodeValue;
        private long submitUserId;
        private long receiveUserId;
        private double sendLatitude;
        private double sendLongitude;
        private double reciLatitude;
        private double reciLongitude;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrigin() {
            return origin;
        }

        public String getDestination() {
            return destination;
        }

        public String getSendName() {
            return sendName;
        }

        public String getSendTelephone() {
            return sendTelephone;
        }

        public String getReciName() {
            return reciName;
        }

        public String getReciTelephone() {
            return reciTelephone;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public double getAddPrice() {
            return addPrice;
        }

        public long getPickupTime() {
            return pickupTime;
        }

        public float getDistance() {
            return distance;
        }

        public String getGoodsRemarks() {
            return goodsRemarks;
        }

        public String getQrCodeValue() {
            return qrCodeValue;
        }

        public long getSubmitUserId() {
            return submitUserId;
        }

        public long getReceiveUserId() {
            return receiveUserId;
        }

        public double getSendLatitude() {
            return sendLatitude;
        }

        public double getSendLongitude() {
            return sendLongitude;
        }

        public double getReciLatitude() {
            return reciLatitude;
        }

        public double getReciLongitude() {
            return reciLongitude;
        }
    }
}
