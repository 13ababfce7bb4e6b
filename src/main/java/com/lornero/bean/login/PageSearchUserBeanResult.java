package com.lornero.bean.login;

import com.lornero.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

// 查询收件人结果
public class PageSearchUserBeanResult extends BaseBean {
    private PageBean page;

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
            private String account;
            private String username;
            private String userUrl;

            public String getId() {
                return id;
            }

            public String getAccount() {
                return account;
            }

            public String getUsername() {
                return username;
            }

            public String getUserUrl() {
                return userUrl;
            }
        }
    }
}
