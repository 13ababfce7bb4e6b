package com.lornero.bean.order;

import java.io.File;

// 修改用户信息
public class ModifyUserBean {
    private String propertyName;
    private transient File file;  // not sent as JSON; images go up as multipart
    private UserBean user;

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String id;
        private String username;
        private String personSign;
        private String sex;
        private String address;
        private String area;

        public void setId(String id) {
            this.id = id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPersonSign(String personSign) {
            this.personSign = personSign;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
