package com.lornero.bean.order;

// 修改提现密码
public class ModifyWithdrawalsPwdBean {
    private String code;
    private String telephone;
    private UserBean user;

    public void setCode(String code) {
        this.code = code;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String password;
        private String withdrawalsPwd;

        public void setPassword(String password) {
            this.password = password;
        }

        public void setWithdrawalsPwd(String withdrawalsPwd) {
            this.withdrawalsPwd = withdrawalsPwd;
        }
    }
}
