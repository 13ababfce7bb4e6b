package com.lornero.map;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.bean.locationInfo.LocationInfo;
import com.lornero.ui.ShipAddressActivity;
import com.lornero.ui.WeikyMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lornero.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PickPlaceOnMapTest {

    @After
    public void noLocation() {
        System.clearProperty("lornero.location");
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps the list row that shows the given place and confirms it with the title bar's 确定. */
    private static LocationInfo choose(WeikyMainActivity main, ShipAddressActivity ship, int row) {
        ListView list = (ListView) ship.findViewById(R.id.addressLv);
        AppRun.until(() -> list.getAdapter().getCount() > row);
        assertTrue(list.isShown());
        LocationInfo info = (LocationInfo) list.getAdapter().getItem(row);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals(info.getAddress(), text(ship, R.id.etAddress));
        ship.findViewById(R.id.btn_left).performClick();
        assertTrue(ship.isFinishing());
        AppRun.returnTo(main, ship);
        return info;
    }

    @Test
    public void twoPlacesPickedOnTheMapComeBackToTheOrderForm() {
        System.setProperty("lornero.location", "31.2304,121.4737");
        AppRun.register("13800001201", "abc123");
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), "13800001201", "abc123");
        main.findViewById(R.id.rb_weiky_place).performClick();

        // Start: the map opens on the device's position; the sender drags it about 100 m east and
        // takes the place under the pin.
        main.findViewById(R.id.tv_weiky_start_address).performClick();
        ShipAddressActivity ship = AppRun.next(ShipAddressActivity.class);
        MapView map = (MapView) ship.findViewById(R.id.bMapView);
        AppRun.until(() -> map.getMap() != null && ((ListView) ship.findViewById(R.id.addressLv)).getAdapter().getCount() > 0);
        float cx = map.getWidth() / 2f, cy = map.getHeight() / 2f;
        touch(map, MotionEvent.ACTION_DOWN, cx, cy);
        touch(map, MotionEvent.ACTION_MOVE, cx - 50, cy);
        touch(map, MotionEvent.ACTION_MOVE, cx - 100, cy);
        touch(map, MotionEvent.ACTION_UP, cx - 100, cy);
        ListView list = (ListView) ship.findViewById(R.id.addressLv);
        AppRun.until(() -> ((LocationInfo) list.getAdapter().getItem(0)).getLongitude() > 121.4737 + 0.0005);
        LocationInfo start = choose(main, ship, 0);

        // End: the sender searches a place by name and takes its east gate from the suggestions.
        main.findViewById(R.id.tv_weiky_end_address).performClick();
        ShipAddressActivity ship2 = AppRun.next(ShipAddressActivity.class);
        TextView search = (TextView) ship2.findViewById(R.id.searchkeyWord);
        touch(search, MotionEvent.ACTION_DOWN, 1, 1);
        touch(search, MotionEvent.ACTION_UP, 1, 1);
        search.setText("人民广场");
        ListView list2 = (ListView) ship2.findViewById(R.id.addressLv);
        AppRun.until(() -> list2.getAdapter().getCount() == 3);
        LocationInfo end = choose(main, ship2, 1);
        assertEquals("人民广场(东门)", end.getAddressName());

        assertEquals(start.getAddress(), text(main, R.id.tv_weiky_start_address));
        assertEquals(end.getAddress(), text(main, R.id.tv_weiky_end_address));
        assertNotEquals(start.getAddress(), end.getAddress());
    }
}
