package com.lornero.bean.order;

// 查询评价
public class PageQueryEvaluateDetialBean {
    private long refUserId;
    private PageBean page;

    public void setRefUserId(long refUserId) {
        this.refUserId = refUserId;
    }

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
