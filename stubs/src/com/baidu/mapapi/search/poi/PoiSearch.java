// Stand-in for the Baidu search SDK's PoiSearch (a server; not available here): a keyword search
// in a city finds the place named by the keyword and two of its gates, each at a point derived
// from its name, and adds them to the places the stand-ins know. Results come on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Gazetteer;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private static final String[] VARIANTS = {"", "(东门)", "(西门)"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (String variant : VARIANTS) {
            PoiInfo poi = new PoiInfo();
            poi.name = option.keyword + variant;
            poi.city = option.city;
            poi.address = option.city + poi.name;
            poi.location = Gazetteer.pointFor(poi.address);
            Gazetteer.remember(poi);
            found.add(poi);
        }
        // All fit on the first page.
        final PoiResult result = new PoiResult(option.pageNum == 0 ? found : Collections.<PoiInfo>emptyList(), found.size());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
