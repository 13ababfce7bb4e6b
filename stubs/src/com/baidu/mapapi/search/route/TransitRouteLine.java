// Stand-in for the Baidu search SDK's TransitRouteLine (a server; not available here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class TransitRouteLine extends RouteLine {
    TransitRouteLine(int distance, int duration) {
        super(distance, duration);
    }
}
