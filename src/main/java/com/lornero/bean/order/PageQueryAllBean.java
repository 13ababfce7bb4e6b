package com.lornero.bean.order;

// 查询消息通知
public class PageQueryAllBean {
    private PageBean page;

    public void setPage(PageBean page) {
        this.page = page;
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
