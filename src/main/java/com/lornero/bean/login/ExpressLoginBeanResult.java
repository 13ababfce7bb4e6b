package com.lornero.bean.login;

import com.lornero.bean.BaseBean;

import java.io.Serializable;

// 登录结果: session cookie and the signed-in user
public class ExpressLoginBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private String cookie;
    private UserBean user;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getCookie() {
        return cookie;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean implements Serializable {
        private long id;
        private String account;
        private String username;
        private String password;
        private String userUrl; // avatar file id
        private boolean poster;
        private boolean workStatus;
        private boolean haveWp; // has a withdrawals password

        public long getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public boolean isPoster() {
            return poster;
        }

        public boolean isWorkStatus() {
            return workStatus;
        }

        public boolean isHaveWp() {
            return haveWp;
        }
    }
}
