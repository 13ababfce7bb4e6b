package com.lornero.bean.locationInfo;

import java.io.Serializable;

// A point drawn as a marker on the order maps.
public class Infos implements Serializable {
    private double latitude;
    private double longitude;

    public Infos(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
