package com.lornero.order;

import android.widget.ListView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.ui.HistoryActivityNew;
import com.lornero.ui.ImmeDiatelyOrderActivity;
import com.lornero.ui.ShipAddressActivity;
import com.lornero.ui.WeikyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lornero.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addressesArePickedOnTheMapAndFromTheHistory() {
        WeikyMainActivity main = PlaceOrderTest.logIn("13800000021");
        Store.Order earlier = AppRun.placeOrder(main, "西湖文化广场", "杭州东站", "13900000022");

        // the sender's address: the first place the map lists around the device
        String from = AppRun.pickAddress(main, R.id.tv_weiky_start_address, null);
        // the receiver's: the last order's, from the server's history of addresses
        main.findViewById(R.id.tv_weiky_end_address).performClick();
        ShipAddressActivity ship = AppRun.next(ShipAddressActivity.class);
        ship.findViewById(R.id.btn_right).performClick();
        HistoryActivityNew history = AppRun.next(HistoryActivityNew.class);
        ListView rows = (ListView) history.findViewById(R.id.lvHistoryAddress);
        AppRun.until(() -> rows.getCount() > 0);
        assertTrue(AppRun.screen(history).contains("收件人  13900000022\n  " + earlier.destination + "\n"));
        rows.performItemClick(null, 0, 0);
        AppRun.returnTo(ship, history);
        AppRun.returnTo(main, ship);
        main.findViewById(R.id.btn_weiky_place_order).performClick();
        ImmeDiatelyOrderActivity form = AppRun.next(ImmeDiatelyOrderActivity.class);
        assertEquals("收件人", text(form, R.id.etImShouRenName));
        assertEquals("13900000022", text(form, R.id.etImShouRenNumber));
        Store.Order order = AppRun.submit(form, "寄件人", "收件人", "13900000022", "文件");

        assertEquals(from, order.origin);
        assertEquals(30.27, order.sendLatitude, 0.01);
        assertEquals(earlier.destination, order.destination);
        assertEquals(earlier.reciLatitude, order.reciLatitude, 1e-6);
        assertEquals(earlier.reciLongitude, order.reciLongitude, 1e-6);
    }
}
