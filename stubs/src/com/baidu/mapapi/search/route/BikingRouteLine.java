// Stand-in for the Baidu search SDK's BikingRouteLine (a server; not available here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class BikingRouteLine extends RouteLine {
    BikingRouteLine(int distance, int duration) {
        super(distance, duration);
    }
}
