package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.util.List;

// 查询消息通知 (FAQ)
public class PageQueryAllBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private PageBean page;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String title;
            private String answer;

            public String getTitle() {
                return title;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
