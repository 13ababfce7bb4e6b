package com.lornero;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.lornero.backend.Backend;
import com.lornero.backend.Store;
import com.lornero.bean.login.RegisterBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.ui.ImmeDiatelyOrderActivity;
import com.lornero.ui.LoadingPageActivity;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.ShipAddressActivity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.ui.fragment.ClientOrderSendFragment;
import com.lornero.utils.MD5Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import cn.finalteam.galleryfinal.GalleryFinal;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the phone would, against the backend stand-in on loopback: launches the launcher
 * activity, lets the main looper run its timers and network replies, and follows each activity the
 * app starts.
 */
public final class AppRun {
    public static final Backend BACKEND = Backend.shared();

    static {
        System.setProperty("lornero.base_url", BACKEND.baseUrl());
    }

    private AppRun() {
    }

    /** Launches the manifest's launcher activity. */
    public static Activity start() {
        runOutEarlierReplies();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(intent);
    }

    /**
     * A reply to a request that an earlier test left in flight is posted to this test's main looper; its
     * screen is gone, so it is run out (and whatever it throws dropped) before this test's app starts.
     */
    private static void runOutEarlierReplies() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        for (int i = 0; i < 100; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            } catch (RuntimeException earlier) {
                // from an earlier test's screen
            }
        }
    }

    static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app on a fresh install and goes past the guide page to the login screen. */
    public static LoginActivity startToLogin() {
        start();
        next(LoadingPageActivity.class).findViewById(R.id.btn_loading_page_start).performClick();
        return next(LoginActivity.class);
    }

    /** Logs in on the login screen as a person would and returns the sender's main screen. */
    public static WeikyMainActivity logIn(LoginActivity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.etPhone)).setText(phone);
        ((TextView) login.findViewById(R.id.etPassWord)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return next(WeikyMainActivity.class);
    }

    /** Registers an account through the app's own request code, with the SMS code the backend made. */
    public static void register(String phone, String password) {
        OrderNetwork net = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UrlAPI.BASE_URL).build().create(OrderNetwork.class);
        try {
            net.sendPhoneEncoded(OrderManager.setSendPhoneEncodeBeanData(phone)).execute();
            RegisterBeanResult result = net.register(OrderManager.setRegisterBeanData(BACKEND.lastCode(phone),
                    MD5Utils.compute(password), phone)).execute().body();
            if (!"success".equals(result.getResultStatus())) {
                throw new AssertionError(result.getMessage());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result a finished activity set back to the activity that started it for a result. */
    public static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * On the 下单 tab: picks both addresses by typing them into ShipAddressActivity's search (null: the
     * first place near the device, "lornero.location"), types the weight and taps 立即下单.
     */
    public static ImmeDiatelyOrderActivity orderForm(WeikyMainActivity main, String from, String to, String weight) {
        main.findViewById(R.id.rb_weiky_place).performClick();
        pickAddress(main, R.id.tv_weiky_start_address, from);
        pickAddress(main, R.id.tv_weiky_end_address, to);
        ((TextView) main.findViewById(R.id.et_weiky_weight)).setText(weight);
        main.findViewById(R.id.btn_weiky_place_order).performClick();
        return next(ImmeDiatelyOrderActivity.class);
    }

    /** Picks an address for the field in ShipAddressActivity as orderForm does; returns the address picked. */
    public static String pickAddress(WeikyMainActivity main, int field, String text) {
        main.findViewById(field).performClick();
        ShipAddressActivity ship = next(ShipAddressActivity.class);
        ListView list = (ListView) ship.findViewById(R.id.addressLv);
        until(() -> list.getCount() > 0);
        if (text != null) {
            ((TextView) ship.findViewById(R.id.searchkeyWord)).setText(text);
            until(() -> ((com.lornero.bean.locationInfo.LocationInfo) list.getItemAtPosition(0)).getAddressName().equals(text));
        }
        list.performItemClick(null, 0, 0);
        ship.findViewById(R.id.btn_left).performClick();
        returnTo(main, ship);
        return ((TextView) main.findViewById(field)).getText().toString();
    }

    /** Fills the order form's names, phones and goods, submits it and returns the order the backend stored. */
    public static Store.Order submit(ImmeDiatelyOrderActivity form, String sender, String receiver, String receiverPhone, String goods) {
        ((TextView) form.findViewById(R.id.etImJianRenName)).setText(sender);
        ((TextView) form.findViewById(R.id.etImShouRenName)).setText(receiver);
        ((TextView) form.findViewById(R.id.etImShouRenNumber)).setText(receiverPhone);
        ((TextView) form.findViewById(R.id.etGoodsName)).setText(goods);
        int before = BACKEND.db.orders.size();
        form.findViewById(R.id.btnConfirm).performClick();
        until(form::isFinishing);
        Store.Order[] all = BACKEND.db.orders.values().toArray(new Store.Order[0]);
        if (all.length == before) {
            throw new AssertionError("no order stored");
        }
        return all[all.length - 1];
    }

    /** Places an order of 2 kg of 文件 from one searched place to another; returns the stored order. */
    public static Store.Order placeOrder(WeikyMainActivity main, String from, String to, String receiverPhone) {
        return submit(orderForm(main, from, to, "2"), "寄件人", "收件人", receiverPhone, "文件");
    }

    /**
     * Shows the 订单 tab, pulls the sender's order list (ClientOrderSendFragment) down to refresh it and waits for it
     * to show the order; returns its row.
     */
    public static View sentOrderRow(WeikyMainActivity main, long orderId) {
        main.findViewById(R.id.rb_weiky_orders).performClick();
        ListView[] list = new ListView[1];
        View[] row = new View[1];
        until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ClientOrderSendFragment && f.getView() != null && list[0] == null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.RecyclerView);
                    ((PtrFrameLayout) f.getView().findViewById(R.id.pf_list_view_orders)).autoRefresh(true);
                }
            }
            for (int i = 0; list[0] != null && i < list[0].getChildCount(); i++) {
                TextView id = (TextView) list[0].getChildAt(i).findViewById(R.id.tvOrderId);
                row[0] = id.getText().toString().equals(String.valueOf(orderId)) ? list[0].getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Picks photos (small images the run writes, one per format: "png", "jpg") through the GalleryFinal grid of a
     * screen and waits until Luban has compressed them all into the screen's PhotoZipLists, the files it uploads.
     */
    public static void pickPhotos(Activity screen, int grid, String... formats) {
        try {
            List<String> paths = new ArrayList<>();
            for (String format : formats) {
                File file = File.createTempFile("photo", "." + format);
                ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), format, file);
                paths.add(file.getPath());
            }
            GalleryFinal.queuePhotos(paths);
            ((AdapterView<?>) screen.findViewById(grid)).performItemClick(null, 0, 0);
            Field zipped = screen.getClass().getDeclaredField("PhotoZipLists");
            zipped.setAccessible(true);
            until(() -> {
                try {
                    return ((List<?>) zipped.get(screen)).size() == formats.length;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
        } catch (IOException | NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, 100 ms of clock at a time, until done holds (10 s of real time at most). */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity of the given class and launches it. */
    public static <T extends Activity> T next(Class<T> cls) {
        final Intent[] started = new Intent[1];
        until(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        return cls.cast(launch(started[0]));
    }

    /** Waits for the app to start a service of the given class and creates and starts it. */
    public static <T extends Service> T service(Class<T> cls) {
        final Intent[] started = new Intent[1];
        until(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        return Robolectric.buildService(cls, started[0]).create().startCommand(0, 1).get();
    }

    /** The texts a person sees on the activity's screen, one per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                out.append("  ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
