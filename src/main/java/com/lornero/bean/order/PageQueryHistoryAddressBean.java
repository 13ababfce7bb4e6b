package com.lornero.bean.order;

// 查询历史地址
public class PageQueryHistoryAddressBean {
    private HistoryAddressBean historyAddress;
    private PageBean page;

    public void setHistoryAddress(HistoryAddressBean historyAddress) {
        this.historyAddress = historyAddress;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class HistoryAddressBean {
        private String type;

        public void setType(String type) {
            this.type = type;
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
