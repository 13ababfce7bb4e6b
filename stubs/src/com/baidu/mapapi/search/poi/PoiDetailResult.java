// Stand-in for the Baidu search SDK's PoiDetailResult (a server; not available here): the app asks
// no POI details, so none is ever made; the type exists for the listener.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
