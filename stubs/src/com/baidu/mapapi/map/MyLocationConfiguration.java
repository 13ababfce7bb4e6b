// Stand-in for the Baidu map SDK's MyLocationConfiguration (a renderer; not available here): how
// the own-location layer is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
