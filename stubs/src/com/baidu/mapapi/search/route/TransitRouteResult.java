// Stand-in for the Baidu search SDK's TransitRouteResult (a server; not available here): the found
// route, or none with RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class TransitRouteResult extends SearchResult {
    private final List<TransitRouteLine> routeLines;

    TransitRouteResult(TransitRouteLine line) {
        routeLines = line == null ? null : Collections.singletonList(line);
        if (line == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
