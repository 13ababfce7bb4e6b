// Not an SDK class: the shared place table behind the Baidu location, geocode, POI, route and
// navigation stand-ins (those services are a device and a server; not available here). It holds
// the places the POI search has returned, derives a stable point for a place name, and measures
// distances.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Gazetteer {
    private static final double EARTH_RADIUS = 6371000;
    /** Named places lie at most this many degrees (about 3 km) from the device position. */
    private static final double SPREAD = 0.03;
    private static final List<PoiInfo> PLACES = new ArrayList<>();

    private Gazetteer() {
    }

    /** The device position the run gives as -Dlornero.location=lat,lng, or null without one. */
    public static LatLng devicePoint() {
        String setting = System.getProperty("lornero.location");
        if (setting == null) {
            return null;
        }
        String[] parts = setting.split(",");
        return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }

    /** A point derived from the text alone, around the device position (or 0,0 without one). */
    public static LatLng pointFor(String text) {
        LatLng base = devicePoint();
        if (base == null) {
            base = new LatLng(0, 0);
        }
        int hash = text.hashCode();
        return new LatLng(base.latitude + ((hash & 0xffff) / 32767.5 - 1) * SPREAD,
                base.longitude + ((hash >>> 16) / 32767.5 - 1) * SPREAD);
    }

    public static synchronized void remember(PoiInfo place) {
        for (PoiInfo known : PLACES) {
            if (known.name.equals(place.name) && known.city.equals(place.city)) {
                return;
            }
        }
        PLACES.add(place);
    }

    /** Known places within radius metres of the point, nearest first. */
    public static synchronized List<PoiInfo> near(final LatLng point, double radius) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo known : PLACES) {
            if (distance(point, known.location) <= radius) {
                found.add(known);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return found;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
