// Stand-in for the Baidu search SDK's RoutePlanSearch (a server; not available here): a route is
// the straight (great-circle) line between its ends, timed at a fixed speed per mode; results
// come on the main looper like the SDK's.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.Gazetteer;

public class RoutePlanSearch {
    // Speeds in km/h.
    private static final double WALKING_SPEED = 5;
    private static final double BIKING_SPEED = 15;
    private static final double TRANSIT_SPEED = 20;
    private static final double DRIVING_SPEED = 30;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        int distance = distance(option.from, option.to);
        final DrivingRouteResult result = new DrivingRouteResult(new DrivingRouteLine(distance, seconds(distance, DRIVING_SPEED)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        int distance = distance(option.from, option.to);
        final WalkingRouteResult result = new WalkingRouteResult(new WalkingRouteLine(distance, seconds(distance, WALKING_SPEED)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
    }

    public void bikingSearch(BikingRoutePlanOption option) {
        int distance = distance(option.from, option.to);
        final BikingRouteResult result = new BikingRouteResult(new BikingRouteLine(distance, seconds(distance, BIKING_SPEED)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetBikingRouteResult(result);
            }
        });
    }

    /** Bus lines belong to a city: without one there is no transit route. */
    public void transitSearch(TransitRoutePlanOption option) {
        int distance = distance(option.from, option.to);
        final TransitRouteResult result = new TransitRouteResult(TextUtils.isEmpty(option.city)
                ? null : new TransitRouteLine(distance, seconds(distance, TRANSIT_SPEED)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(result);
            }
        });
    }

    private static int distance(PlanNode from, PlanNode to) {
        return (int) Math.round(Gazetteer.distance(from.location, to.location));
    }

    private static int seconds(int metres, double kmPerHour) {
        return (int) Math.round(metres / (kmPerHour / 3.6));
    }
}
