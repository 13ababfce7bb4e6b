package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.util.List;

// 查询历史订单
public class QueryHistoryOrderBeanResult extends BaseBean {
    private String message;
    private PageBean page;

    public String getMessage() {
        return message;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String id;
            private String name;
            private String origin;
            private String destination;
            private int totalPrice;
            private String ordersStatus;
            private long signTime;
            private long completionTime;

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

            public String getOrdersStatus() {
                return ordersStatus;
            }

            public long getSignTime() {
                return signTime;
            }

            public long getCompletionTime() {
                return completionTime;
            }
        }
    }
}
