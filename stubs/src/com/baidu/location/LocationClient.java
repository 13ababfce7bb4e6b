// Stand-in for the Baidu location SDK's LocationClient (a GPS device; not available here): the
// fix is the point the run gives as -Dlornero.location=lat,lng, handed to the listeners on the
// main looper; without that setting every fix fails with type 62 (no position could be found).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Gazetteer;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation();
            LatLng point = Gazetteer.devicePoint();
            if (point == null) {
                location.locType = 62;
            } else {
                location.setLatitude(point.latitude);
                location.setLongitude(point.longitude);
                // 61 is a satellite fix, 161 a network one
                location.locType = option.openGps ? 61 : 161;
            }
            // a listener may unregister itself or stop the client while being called
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    /** Datum change between BD-09 and GCJ-02: the stand-ins keep every point in one datum. */
    public static BDLocation getBDLocationInCoorType(BDLocation from, String coorType) {
        BDLocation to = new BDLocation();
        to.setLatitude(from.getLatitude());
        to.setLongitude(from.getLongitude());
        to.locType = from.locType;
        return to;
    }
}
