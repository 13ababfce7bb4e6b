// Stand-in for the Baidu search SDK's GeoCoder (a server; not available here): answers a reverse
// geocode from the places the stand-ins know near the point, else from the coordinates
// themselves, on the main looper like the SDK. The listener is read when the answer arrives, so
// it may be set after the request.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Gazetteer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GeoCoder {
    /** Known places this close (metres) to the point are its address and its nearby list. */
    private static final double NEAR = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = lookUp(option.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (point == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        // Areas without a known name are named by their grid cell: 1 degree, 0.1 and 0.01.
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = String.format(Locale.US, "Province %.0f,%.0f", point.latitude, point.longitude);
        detail.city = String.format(Locale.US, "City %.1f,%.1f", point.latitude, point.longitude);
        detail.district = String.format(Locale.US, "District %.2f,%.2f", point.latitude, point.longitude);
        List<PoiInfo> near = Gazetteer.near(point, NEAR);
        if (near.isEmpty()) {
            PoiInfo here = new PoiInfo();
            here.name = String.format(Locale.US, "%.5f,%.5f", point.latitude, point.longitude);
            here.address = detail.city + " " + detail.district + " " + here.name;
            here.city = detail.city;
            here.location = point;
            near = Collections.singletonList(here);
        } else if (!TextUtils.isEmpty(near.get(0).city)) {
            detail.city = near.get(0).city;
        }
        result.location = point;
        result.addressDetail = detail;
        result.address = near.get(0).address;
        result.poiList = near;
        return result;
    }
}
