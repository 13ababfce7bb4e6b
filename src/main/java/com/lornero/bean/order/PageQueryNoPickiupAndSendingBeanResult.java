package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.util.List;

// 查询无人接单和完成订单
public class PageQueryNoPickiupAndSendingBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private PageBean page;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public PageBean getPage() {
        return page;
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
            private long times;
            private boolean isCollectionPayment;
            private double cod;
            private String reciTelephone;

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

            public long getTimes() {
                return times;
            }

            public boolean isIsCollectionPayment() {
                return isCollectionPayment;
            }

            public double getCod() {
                return cod;
            }

            public String getReciTelephone() {
                return reciTelephone;
            }
        }
    }
}
