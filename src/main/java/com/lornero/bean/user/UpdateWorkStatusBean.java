package com.lornero.bean.user;

// 更新骑手接单状态
public class UpdateWorkStatusBean {
    private UserBean user;

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String id;
        private int workStatus;

        public void setId(String id) {
            this.id = id;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }
    }
}
