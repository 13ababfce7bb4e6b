// Stand-in for the Baidu map SDK's CoordinateConverter (not available here): the datum shift to
// BD-09 is only a few hundred metres and the stand-ins keep every point in one datum, so the
// conversion keeps the point.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    private LatLng coord;

    public enum CoordType {
        COMMON
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        return coord;
    }
}
