package com.lornero.map;

import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Gazetteer;
import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.OrderDetailNewActivity;
import com.lornero.ui.OrderPayActivity;
import com.lornero.ui.WeikyMain2Activity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.ui.fragment.ServeOrderSendFragmentPickUp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @After
    public void noLocation() {
        System.clearProperty("lornero.location");
    }

    @Test
    public void theCourierSeesTheRouteFromATakenOrderToItsSender() {
        System.setProperty("lornero.location", "31.2304,121.4737");
        Store.User courier = AppRun.courier("13800001221", "abc123");
        AppRun.register("13800001222", "abc123");
        Store.Order order = AppRun.placeOrder(AppRun.logIn(AppRun.startToLogin(), "13800001222", "abc123"), "人民广场", "外滩", "13911112222");
        MapSetup.takenBy(order, courier);
        AppRun.next(OrderPayActivity.class);
        LoginActivity login = AppRun.logOut(AppRun.next(WeikyMainActivity.class), R.id.rb_weiky_mine);

        // The courier opens the order from his 待取件 list.
        WeikyMain2Activity serve = AppRun.courierScreen(AppRun.logIn(login, "13800001221", "abc123"));
        AppRun.until(() -> courier.latitude != null);
        serve.findViewById(R.id.rb_weiky2_pickup).performClick();
        ListView list = (ListView) AppRun.view(serve, ServeOrderSendFragmentPickUp.class, R.id.RecyclerView);
        AppRun.until(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        OrderDetailNewActivity detail = AppRun.next(OrderDetailNewActivity.class);

        // The detail shows the route length from here to the sender.
        TextView distance = (TextView) detail.findViewById(R.id.tvStart);
        AppRun.until(() -> !distance.getText().toString().equals("0km"));
        double metres = Gazetteer.distance(new LatLng(31.2304, 121.4737), new LatLng(order.sendLatitude, order.sendLongitude));
        assertEquals(metres / 1000, Double.parseDouble(distance.getText().toString().replace("km", "")), 0.006);
    }
}
