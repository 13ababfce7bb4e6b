package com.lornero.bean.user;

import com.lornero.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

// 用户列表 (chat id, nickname, avatar)
public class PageQueryUsersByIdsBeanResult extends BaseBean {
    private String resultStatus;
    private PageBean page;

    public String getResultStatus() {
        return resultStatus;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean implements Serializable {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean implements Serializable {
            private String id;
            private String userName;
            private String userUrl;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserUrl() {
                return userUrl;
            }
        }
    }
}
