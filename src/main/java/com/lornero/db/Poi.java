package com.lornero.db;

/**
 * A searched address kept locally: name, full address and coordinates as text.
 */
public class Poi {

    private Long id;
    private String address_name;
    private String address_message;
    private String latitude;
    private String longitude;

    public Poi() {
    }

    public Poi(Long id, String address_name, String address_message, String latitude, String longitude) {
        this.id = id;
        this.address_name = address_name;
        this.address_message = address_message;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_message() {
        return address_message;
    }

    public void setAddress_message(String address_message) {
        this.address_message = address_message;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
