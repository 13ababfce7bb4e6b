// Stand-in for the Baidu map SDK's BaiduMap (a renderer; not available here): keeps the overlays,
// status and location settings the app sets, redraws its MapView, and calls the app's listeners
// for taps and moves (programmatic moves report on the main looper, like the SDK).
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    final List<Overlay> overlays = new ArrayList<>();
    MapStatus status = new MapStatus(new LatLng(0, 0), 12);
    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapClickListener onMapClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /** Null options add nothing and give null. */
    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        view.redraw();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        view.redraw();
    }

    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus from = status;
        final MapStatus to = update.applyTo(status);
        status = to;
        view.redraw();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onMapStatusChangeListener != null) {
                    onMapStatusChangeListener.onMapStatusChangeStart(from);
                    onMapStatusChangeListener.onMapStatusChange(to);
                    onMapStatusChangeListener.onMapStatusChangeFinish(to);
                }
            }
        });
    }

    /** The stand-in draws no frames in between, so an animated move is a plain one. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    /** A finger drag on the MapView: starts (first), moves the centre, and reports each step. */
    void drag(LatLng target, boolean first) {
        if (first && onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeStart(status);
        }
        status = new MapStatus(target, status.zoom);
        view.redraw();
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChange(status);
        }
    }

    void dragEnd() {
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    void click(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }
}
