package com.lornero.map;

import com.lornero.AppRun;
import com.lornero.backend.Store;

/** A step the map tests share: an order taken by the courier. */
final class MapSetup {
    private MapSetup() {
    }

    /** The order paid and taken by the courier (paying and taking are the order and courier jobs). */
    static void takenBy(Store.Order order, Store.User courier) {
        synchronized (AppRun.BACKEND) {
            order.paySuccess = true;
            order.actualPrice = order.totalPrice;
            order.ordersStatus = Store.TAKEN;
            order.posterUserId = courier.id;
            order.orderTime = System.currentTimeMillis();
        }
    }
}
