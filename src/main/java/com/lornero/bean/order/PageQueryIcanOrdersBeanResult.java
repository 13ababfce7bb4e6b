package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.util.List;

// 查询我能接单列表
public class PageQueryIcanOrdersBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private OrdersBean orders;
    private PageBean page;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public OrdersBean getOrders() {
        return orders;
    }

    public PageBean getPage() {
        return page;
    }

    public static class OrdersBean {
        private boolean isPoster;

        public boolean isPoster() {
            return isPoster;
        }
    }

    public static class PageBean {
        private boolean hasNext;
        private List<ResultBean> result;

        public boolean isHasNext() {
            return hasNext;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String id;
            private String name;
            private String origin;
            private String destination;
            private int totalPrice;
            private double frozeMoney;
            private int finer;
            private float distance;
            private float ranges;
            private long pickupTime;
            private String goodsRemarks;
            private boolean isBank;
            private String submitTelephone;
            private String sendTelephone;
            private String reciTelephone;
            private long submitUserId;
            private double sendLatitude;
            private double sendLongitude;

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

            public int getTotalPrice() {
                return totalPrice;
            }

            public double getFrozeMoney() {
                return frozeMoney;
            }

            public int getFiner() {
                return finer;
            }

            public float getDistance() {
                return distance;
            }

            public float getRanges() {
                return ranges;
            }

            public long getPickupTime() {
                return pickupTime;
            }

            public String getGoodsRemarks() {
                return goodsRemarks;
            }

            public boolean isBank() {
                return isBank;
            }

            public String getSubmitTelephone() {
                return submitTelephone;
            }

            public String getSendTelephone() {
                return sendTelephone;
            }

            public String getReciTelephone() {
                return reciTelephone;
            }

            public long getSubmitUserId() {
                return submitUserId;
            }

            public double getSendLatitude() {
                return sendLatitude;
            }

            public double getSendLongitude() {
                return sendLongitude;
            }
        }
    }
}
