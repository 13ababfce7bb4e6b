package com.lornero.bean.order;

// 查询无人接单和完成订单
public class PageQueryNoPickiupAndSendingBean {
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
        private String search;

        public void setFlags(String flags) {
            this.flags = flags;
        }

        public void setSearch(String search) {
            this.search = search;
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
