// Stand-in for the Baidu search SDK's OnGetGeoCoderResultListener (a server; not available here).
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
