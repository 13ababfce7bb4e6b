package com.lornero.ui;

import android.support.v4.app.Fragment;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.ui.fragment.ClientOrderAcceptFragment;
import com.lornero.ui.fragment.ClientOrderSendFragment;
import com.lornero.ui.fragment.MineFragment;
import com.lornero.ui.fragment.ServeGetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lornero.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    private static List<Class<?>> fragments(android.support.v4.app.FragmentActivity a) {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f != null) {
                out.add(f.getClass());
            }
        }
        return out;
    }

    @Test
    public void senderMainScreenShowsOrdersPlacingAndTheUser() {
        AppRun.register("13800000501", "abc123");
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), "13800000501", "abc123");
        AppRun.until(() -> fragments(main).contains(ClientOrderSendFragment.class));
        assertTrue(main.findViewById(R.id.vp_weiky_main).isShown());
        assertTrue(main.findViewById(R.id.rbSendTab).isShown());

        main.findViewById(R.id.rbGetTab).performClick();
        AppRun.until(() -> fragments(main).contains(ClientOrderAcceptFragment.class));

        main.findViewById(R.id.rb_weiky_place).performClick();
        assertTrue(main.findViewById(R.id.btn_weiky_place_order).isShown());

        main.findViewById(R.id.rb_weiky_mine).performClick();
        AppRun.until(() -> fragments(main).contains(MineFragment.class)
                && main.findViewById(R.id.tvUserPhone) != null && "13800000501".equals(text(main, R.id.tvUserPhone)));
        assertEquals(AppRun.BACKEND.db.userByPhone("13800000501").username, text(main, R.id.tvUserName));
        assertEquals("0元", text(main, R.id.tvGetPoint));
        assertTrue(main.findViewById(R.id.tvInviteFriend).isShown());

        main.findViewById(R.id.btn_right).performClick();
        assertEquals("请先申请成为快运员", ShadowToast.getTextOfLatestToast());
        assertEquals(ApplyForCourierActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void courierSwitchesToTheCourierMainScreen() {
        AppRun.courier("13800000502", "abc123");
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), "13800000502", "abc123");
        assertEquals("接单", text(main, R.id.btn_right));
        main.findViewById(R.id.btn_right).performClick();
        WeikyMain2Activity courier = AppRun.next(WeikyMain2Activity.class);
        AppRun.until(() -> fragments(courier).contains(ServeGetFragment.class));
        assertTrue(courier.findViewById(R.id.rg_weiky_main2_tabs).isShown());
        assertTrue(AppRun.screen(courier).contains("接单"));
    }
}
