// Stand-in for the Baidu search SDK's GeoCodeResult (a server; not available here): the app asks
// no address-to-point lookups, so none is ever made; the type exists for the listener.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
