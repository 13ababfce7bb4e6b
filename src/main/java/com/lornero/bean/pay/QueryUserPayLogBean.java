package com.lornero.bean.pay;

// 查询交易记录列表
public class QueryUserPayLogBean {
    private String userId;
    private PageBean page;

    public void setUserId(String userId) {
        this.userId = userId;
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
