package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.io.Serializable;

// 查询base用户信息; put into Intents, so the nested beans are Serializable too
public class FindUserInformationBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private UsersBean users;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public UsersBean getUsers() {
        return users;
    }

    public static class UsersBean implements Serializable {
        private String id;
        private String username;
        private String telephone;
        private String userUrl;
        private String sex;
        private String area;
        private String address;
        private String personSign;
        private int receiveCount;
        private int sendCount;
        private int star;
        private boolean workStatus;
        private WalletBean wallet;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public String getSex() {
            return sex;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getPersonSign() {
            return personSign;
        }

        public void setPersonSign(String personSign) {
            this.personSign = personSign;
        }

        public int getReceiveCount() {
            return receiveCount;
        }

        public int getSendCount() {
            return sendCount;
        }

        public int getStar() {
            return star;
        }

        public boolean isWorkStatus() {
            return workStatus;
        }

        public WalletBean getWallet() {
            return wallet;
        }

        public static class WalletBean implements Serializable {
            private double balance;

            public double getBalance() {
                return balance;
            }
        }
    }
}
