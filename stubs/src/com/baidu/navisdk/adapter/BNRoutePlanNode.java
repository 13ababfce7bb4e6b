// Stand-in for the Baidu navigation SDK's BNRoutePlanNode (not available here): a route end the
// navigator is given.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {
    final double longitude;
    final double latitude;
    private final String name;

    public enum CoordinateType {
        GCJ02
    }

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }
}
