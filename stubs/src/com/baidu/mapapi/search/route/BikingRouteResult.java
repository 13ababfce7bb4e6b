// Stand-in for the Baidu search SDK's BikingRouteResult (a server; not available here): the found
// route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class BikingRouteResult extends SearchResult {
    private final List<BikingRouteLine> routeLines;

    BikingRouteResult(BikingRouteLine line) {
        routeLines = Collections.singletonList(line);
    }

    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }
}
