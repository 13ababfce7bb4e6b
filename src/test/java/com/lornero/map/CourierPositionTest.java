package com.lornero.map;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Gazetteer;
import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.bean.locationInfo.Infos;
import com.lornero.ui.BaiduMapLocationAcitivity;
import com.lornero.ui.OrderDetailActivty;
import com.lornero.ui.OrderPayActivity;
import com.lornero.ui.WeikyMain2Activity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.ui.fragment.ClientOrderDetailFragment;
import com.lornero.ui.fragment.ClientOrderSendFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CourierPositionTest {

    @After
    public void noLocation() {
        System.clearProperty("lornero.location");
    }

    @Test
    public void theCourierPositionReachesTheServerAndTheSenderMap() {
        System.setProperty("lornero.location", "31.2304,121.4737");
        Store.User courier = AppRun.courier("13800001211", "abc123");
        AppRun.register("13800001212", "abc123");

        // The courier goes to his own main screen; its location service sends the position.
        WeikyMain2Activity serve = AppRun.courierScreen(AppRun.logIn(AppRun.startToLogin(), "13800001211", "abc123"));
        AppRun.until(() -> courier.latitude != null);
        assertEquals(31.2304, courier.latitude, 1e-9);
        assertEquals(121.4737, courier.longitude, 1e-9);

        // A sender on this phone places an order, the courier takes it, the sender opens it.
        WeikyMainActivity main = AppRun.logIn(AppRun.logOut(serve, R.id.rb_weiky2_mine), "13800001212", "abc123");
        Store.Order order = AppRun.placeOrder(main, "人民广场", "外滩", "13911112222");
        MapSetup.takenBy(order, courier);
        AppRun.next(OrderPayActivity.class);
        WeikyMainActivity sender = AppRun.next(WeikyMainActivity.class);
        ListView list = (ListView) AppRun.view(sender, ClientOrderSendFragment.class, R.id.RecyclerView);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        OrderDetailActivty detail = AppRun.next(OrderDetailActivty.class);

        // The status page's map holds the courier's mark; tapping the map opens the map page with it.
        MapView map = (MapView) detail.findViewById(R.id.bMapView1);
        AppRun.until(map::isShown);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        AppRun.next(BaiduMapLocationAcitivity.class);
        assertEquals(3, BaiduMapLocationAcitivity.infos.size());
        Infos courierMark = BaiduMapLocationAcitivity.infos.get(2);
        assertEquals(31.2304, courierMark.getLatitude(), 1e-9);
        assertEquals(121.4737, courierMark.getLongitude(), 1e-9);

        // The detail page shows the route length from the courier to the pickup point.
        detail.findViewById(R.id.rbGetTab).performClick();
        TextView distance = (TextView) AppRun.view(detail, ClientOrderDetailFragment.class, R.id.tvStart);
        AppRun.until(() -> !distance.getText().toString().equals("0km"));
        double metres = Gazetteer.distance(new LatLng(31.2304, 121.4737), new LatLng(order.sendLatitude, order.sendLongitude));
        assertEquals(metres / 1000, Double.parseDouble(distance.getText().toString().replace("km", "")), 0.006);
    }
}
