package com.lornero.utils.util;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/**
 * Route search between two points with the Baidu route planner. Only routes that were found reach
 * the listener, so it can read the first route line directly; a failed search shows a toast.
 */
public class BaiduSearchUtils {

    private final Context context;
    private final RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
    private OnMyGetRoutePlanResultListener listener;

    public interface OnMyGetRoutePlanResultListener {
        void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult);

        void onGetTransitRouteResult(TransitRouteResult transitRouteResult);

        void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult);

        void onGetBikingRouteResult(BikingRouteResult bikingRouteResult);
    }

    public BaiduSearchUtils(Context context) {
        this.context = context;
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
                if (found(result)) {
                    listener.onGetWalkingRouteResult(result);
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
                if (found(result)) {
                    listener.onGetTransitRouteResult(result);
                }
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                if (found(result)) {
                    listener.onGetDrivingRouteResult(result);
                }
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
                if (found(result)) {
                    listener.onGetBikingRouteResult(result);
                }
            }
        });
    }

    public void setOnMyGetRoutePlanResultListener(OnMyGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Searches a route from start to end. mode: 0 walking, 1 driving, 2 transit (needs city),
     * 3 biking.
     */
    public void SearchProcess(LatLng start, LatLng end, String city, int mode) {
        PlanNode from = PlanNode.withLocation(start);
        PlanNode to = PlanNode.withLocation(end);
        switch (mode) {
            case 0:
                routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(from).to(to));
                break;
            case 1:
                routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
                break;
            case 2:
                routePlanSearch.transitSearch(new TransitRoutePlanOption().from(from).to(to).city(city));
                break;
            case 3:
                routePlanSearch.bikingSearch(new BikingRoutePlanOption().from(from).to(to));
                break;
        }
    }

    private boolean found(SearchResult result) {
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            return true;
        }
        Toast.makeText(context, "抱歉，未找到路线", Toast.LENGTH_SHORT).show();
        return false;
    }
}
