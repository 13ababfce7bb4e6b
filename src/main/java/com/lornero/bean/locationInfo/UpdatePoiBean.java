package com.lornero.bean.locationInfo;

// 更新用户实时坐标
public class UpdatePoiBean {
    private UserBean user;
    private String address;
    private String latitude;
    private String longitude;

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public static class UserBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
