package com.lornero.bean.order;

// 查询我能接单列表
public class PageQueryIcanOrdersBean {
    private OrdersBean orders;
    private PageBean page;

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class OrdersBean {
        private String search;
        private double posterLatitude;
        private double posterLongitude;

        public void setSearch(String search) {
            this.search = search;
        }

        public void setPosterLatitude(double posterLatitude) {
            this.posterLatitude = posterLatitude;
        }

        public void setPosterLongitude(double posterLongitude) {
            this.posterLongitude = posterLongitude;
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
