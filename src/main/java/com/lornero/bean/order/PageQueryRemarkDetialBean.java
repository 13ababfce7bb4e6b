package com.lornero.bean.order;

// 查询订单留言
public class PageQueryRemarkDetialBean {
    private Long id;
    private PageBean page;

    public void setId(Long id) {
        this.id = id;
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
