// Stand-in for the Baidu navigation SDK's BaiduNaviManager (not available here): init reports a
// passed key check and a started engine; planning a route between nodes far enough apart hands
// over to the app's own guide screen through onJumpToNavigator. Callbacks come on the main looper.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Gazetteer;

import java.util.List;

public class BaiduNaviManager {
    /** Ends closer than this (metres) give no route to guide along. */
    private static final double MIN_ROUTE = 50;
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
    private static boolean naviInited;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface TTSPlayStateListener {
        void playStart();

        void playEnd();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return naviInited;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName, final NaviInitListener listener,
                     BNOuterTTSPlayerCallback ttsCallback, Handler ttsHandler, TTSPlayStateListener ttsPlayStateListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthResult(0, "");
                listener.initStart();
                naviInited = true;
                listener.initSuccess();
            }
        });
    }

    public void launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGpsNavi,
                                final RoutePlanListener listener) {
        boolean planned = false;
        if (nodes.size() >= 2) {
            BNRoutePlanNode start = nodes.get(0);
            BNRoutePlanNode end = nodes.get(nodes.size() - 1);
            planned = Gazetteer.distance(new LatLng(start.latitude, start.longitude), new LatLng(end.latitude, end.longitude)) >= MIN_ROUTE;
        }
        final boolean found = planned;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (found) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
    }
}
