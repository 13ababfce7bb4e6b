package com.lornero.bean.login;

// 查询收件人
public class PageSearchUserBean {
    private String search;
    private PageBean page;

    public void setSearch(String search) {
        this.search = search;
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
