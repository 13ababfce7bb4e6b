package com.lornero.map;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.service.BaiduLocationService;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.PersonalSetManagerActivity;
import com.lornero.ui.WeikyMain2Activity;
import com.lornero.ui.WeikyMainActivity;

/** Steps the map tests share: a courier account, an order taken by him, switching accounts. */
final class MapSetup {
    private MapSetup() {
    }

    /** A registered user whose courier application the platform passed (applying is another job). */
    static Store.User courier(String phone, String password) {
        AppRun.register(phone, password);
        synchronized (AppRun.BACKEND) {
            Store.User user = AppRun.BACKEND.db.userByPhone(phone);
            Store.Poster application = new Store.Poster();
            application.account = user.account;
            application.reviewed = "3";
            AppRun.BACKEND.db.posters.put(user.id, application);
            AppRun.BACKEND.reviewPoster(phone, true);
            return user;
        }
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

    /** From the sender's main screen, 接单 opens the courier's one, whose location service then runs. */
    static WeikyMain2Activity courierScreen(WeikyMainActivity main) {
        main.findViewById(R.id.btn_right).performClick();
        WeikyMain2Activity serve = AppRun.next(WeikyMain2Activity.class);
        AppRun.service(BaiduLocationService.class);
        return serve;
    }

    /** 我的 → 设置 → 退出登录, back to the login screen. */
    static LoginActivity logOut(Activity main, int mineTab) {
        main.findViewById(mineTab).performClick();
        AppRun.until(() -> main.findViewById(R.id.tvSetManager) != null && main.findViewById(R.id.tvSetManager).isShown());
        main.findViewById(R.id.tvSetManager).performClick();
        AppRun.next(PersonalSetManagerActivity.class).findViewById(R.id.tvExitLogin).performClick();
        return AppRun.next(LoginActivity.class);
    }

    /** A view of the activity's fragment of the given class (pages of a ViewPager share ids). */
    static View view(FragmentActivity activity, Class<? extends Fragment> page, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not on " + activity.getClass().getSimpleName());
    }
}
