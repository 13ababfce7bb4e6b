package com.lornero.bean.login;

// 用户注册
public class RegisterBean {
    private String code;
    private UserBean user;

    public void setCode(String code) {
        this.code = code;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String password;
        private String telephone;

        public void setPassword(String password) {
            this.password = password;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
