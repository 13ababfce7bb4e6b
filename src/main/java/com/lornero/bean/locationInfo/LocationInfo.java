package com.lornero.bean.locationInfo;

import java.io.Serializable;

// A located or chosen address; stored as JSON and passed between screens.
public class LocationInfo implements Serializable {
    private String country;
    private String province;
    private String city;
    private String area;
    private String address;
    private String addressName;
    private String additionalAddress; // extra detail typed by the user, e.g. room number
    private String linkManName;
    private String linkManPhoneNumber;
    private double latitude;
    private double longitude;

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAdditionalAddress(String additionalAddress) {
        this.additionalAddress = additionalAddress;
    }

    public String getLinkManName() {
        return linkManName;
    }

    public String getLinkManPhoneNumber() {
        return linkManPhoneNumber;
    }

    public void setLinkManName(String linkManName) {
        this.linkManName = linkManName;
    }

    public void setLinkManPhoneNumber(String linkManPhoneNumber) {
        this.linkManPhoneNumber = linkManPhoneNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
