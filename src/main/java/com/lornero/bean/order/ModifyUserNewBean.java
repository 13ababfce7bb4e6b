package com.lornero.bean.order;

// 修改用户信息(新)
public class ModifyUserNewBean {
    private String code;
    private String propertyName;
    private UserBean user;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String telephone;
        private long id;

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
