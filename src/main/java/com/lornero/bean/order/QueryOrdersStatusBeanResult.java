package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.util.List;

// 根据订单Id查询订单状态
public class QueryOrdersStatusBeanResult extends BaseBean {
    private String resultStatus;
    private OrdersBean orders;

    public String getResultStatus() {
        return resultStatus;
    }

    public OrdersBean getOrders() {
        return orders;
    }

    public static class OrdersBean {
        private int ordersStatus;
        private int ordersSignType;
        private long posterUserId;
        private long createTime;
        private long orderTime;
        private long confirmPickupTime;
        private long signTime;
        private long completionTime;
        private double sendLatitude;
        private double sendLongitude;
        private double reciLatitude;
        private double reciLongitude;
        private List<String> videoUrl;
        private UsersBean users;

        public int getOrdersStatus() {
            return ordersStatus;
        }

        public int getOrdersSignType() {
            return ordersSignType;
        }

        public long getPosterUserId() {
            return posterUserId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public long getConfirmPickupTime() {
            return confirmPickupTime;
        }

        public long getSignTime() {
            return signTime;
        }

        public long getCompletionTime() {
            return completionTime;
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

        public List<String> getVideoUrl() {
            return videoUrl;
        }

        public UsersBean getUsers() {
            return users;
        }

        public static class UsersBean {
            private String id;
            private String username;
            private String telephone;
            private String userUrl;
            private int star;
            private int receiveCount;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getUserUrl() {
                return userUrl;
            }

            public int getStar() {
                return star;
            }

            public int getReceiveCount() {
                return receiveCount;
            }
        }
    }
}
