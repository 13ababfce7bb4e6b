package com.lornero.bean.order;

// 查询历史订单
public class QueryHistoryOrderBean {
    private OrdersBean orders;
    private PageBean page;

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class OrdersBean {
        private String flags;
        private Long startDate;  // null: open range
        private Long endDate;

        public void setFlags(String flags) {
            this.flags = flags;
        }

        public void setStartDate(Long startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(Long endDate) {
            this.endDate = endDate;
        }
    }

    public static class PageBean {
        private String pageNo;
        private String pageSize;

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }
}
