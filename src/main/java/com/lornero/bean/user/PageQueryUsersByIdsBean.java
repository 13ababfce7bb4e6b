package com.lornero.bean.user;

// 根据用户id获取用户列表
public class PageQueryUsersByIdsBean {
    private String ids; // comma separated
    private PageBean page;

    public void setIds(String ids) {
        this.ids = ids;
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
