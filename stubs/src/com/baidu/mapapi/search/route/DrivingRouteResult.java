// Stand-in for the Baidu search SDK's DrivingRouteResult (a server; not available here): the found
// route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines;

    DrivingRouteResult(DrivingRouteLine line) {
        routeLines = Collections.singletonList(line);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
