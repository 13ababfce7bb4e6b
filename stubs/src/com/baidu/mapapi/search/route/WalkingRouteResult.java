// Stand-in for the Baidu search SDK's WalkingRouteResult (a server; not available here): the found
// route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class WalkingRouteResult extends SearchResult {
    private final List<WalkingRouteLine> routeLines;

    WalkingRouteResult(WalkingRouteLine line) {
        routeLines = Collections.singletonList(line);
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
