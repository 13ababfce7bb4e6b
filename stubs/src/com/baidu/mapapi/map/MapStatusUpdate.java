// Stand-in for the Baidu map SDK's MapStatusUpdate (a renderer; not available here): a move of
// the centre and/or the zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;

    /** A null target keeps the centre, a NaN zoom keeps the zoom. */
    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(target != null ? target : status.target, Float.isNaN(zoom) ? status.zoom : zoom);
    }
}
