package com.lornero.bean.pay;

// 通过原密码修改提现密码
public class ModifyWithdrawalsPwdByPwdBean {
    private String newPassword;
    private String withdrawalsPwd;
    private UserBean user;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setWithdrawalsPwd(String withdrawalsPwd) {
        this.withdrawalsPwd = withdrawalsPwd;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
