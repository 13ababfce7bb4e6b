// Stand-in for the Baidu location SDK's BDLocation (a GPS device; not available here): one fix,
// its coordinates and its type code.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    int locType;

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

    public int getLocType() {
        return locType;
    }
}
