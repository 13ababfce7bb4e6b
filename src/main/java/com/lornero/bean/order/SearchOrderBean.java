package com.lornero.bean.order;

// 查询我的收发件
public class SearchOrderBean {
    private OrdersBean orders;
    private PageBean page;

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class OrdersBean {
        private String userFlag;
        private String search;

        public void setUserFlag(String userFlag) {
            this.userFlag = userFlag;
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
