package com.lornero;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lornero.backend.Backend;
import com.lornero.backend.Store;
import com.lornero.bean.login.RegisterBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.service.BaiduLocationService;
import com.lornero.ui.ImmeDiatelyOrderActivity;
import com.lornero.ui.LoadingPageActivity;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.PersonalSetManagerActivity;
import com.lornero.ui.ShipAddressActivity;
import com.lornero.ui.WeikyMain2Activity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.ui.fragment.ClientOrderSendFragment;
import com.lornero.ui.fragment.MineFragment;
import com.lornero.utils.MD5Utils;
import com.lornero.widget.PswInputView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassWord, password);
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

    /** Registers the phone (password abc123), logs in from the start and opens 我的 (see openMine). */
    public static MineFragment registerAndOpenMine(String phone) {
        register(phone, "abc123");
        return openMine(logIn(startToLogin(), phone, "abc123"), phone);
    }

    /** Opens 我的 on the sender's main screen; returns its page once it shows the user's name. */
    public static MineFragment openMine(WeikyMainActivity main, String phone) {
        main.findViewById(R.id.rb_weiky_mine).performClick();
        MineFragment mine = fragment(main, MineFragment.class);
        String name = BACKEND.db.userByPhone(phone).username;
        until(() -> mine.getView() != null && name.equals(text(mine.getView(), R.id.tvUserName)));
        return mine;
    }

    /** 我的 (the main screen's tab mineTab) → 设置. */
    public static PersonalSetManagerActivity openSettings(Activity main, int mineTab) {
        main.findViewById(mineTab).performClick();
        until(() -> main.findViewById(R.id.tvSetManager) != null && main.findViewById(R.id.tvSetManager).isShown());
        main.findViewById(R.id.tvSetManager).performClick();
        return next(PersonalSetManagerActivity.class);
    }

    /** 我的 → 设置 → 退出登录, back to the login screen. */
    public static LoginActivity logOut(Activity main, int mineTab) {
        openSettings(main, mineTab).findViewById(R.id.tvExitLogin).performClick();
        return next(LoginActivity.class);
    }

    /** A registered user whose courier application the platform passed (applying is BecomeCourierTest's job). */
    public static Store.User courier(String phone, String password) {
        register(phone, password);
        synchronized (BACKEND) {
            Store.User user = BACKEND.db.userByPhone(phone);
            Store.Poster application = new Store.Poster();
            application.account = user.account;
            application.reviewed = "3";
            BACKEND.db.posters.put(user.id, application);
            BACKEND.reviewPoster(phone, true);
            return user;
        }
    }

    /** From the sender's main screen, 接单 opens the courier's one, whose location service then runs. */
    public static WeikyMain2Activity courierScreen(WeikyMainActivity main) {
        main.findViewById(R.id.btn_right).performClick();
        WeikyMain2Activity serve = next(WeikyMain2Activity.class);
        service(BaiduLocationService.class);
        return serve;
    }

    /** Taps the screen's send-code button and returns the new code the backend made for the phone. */
    public static String sendCode(Activity screen, String phone) {
        String before = BACKEND.lastCode(phone);
        screen.findViewById(R.id.btnCode).performClick();
        until(() -> BACKEND.lastCode(phone) != null && !BACKEND.lastCode(phone).equals(before));
        return BACKEND.lastCode(phone);
    }

    /** Types the digits into the pay password box of the dialog the app shows. */
    public static void typePayPassword(String digits) {
        View[] box = new View[1];
        until(() -> ShadowDialog.getLatestDialog() != null
                && (box[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PswInputView.class::isInstance)) != null);
        for (char c : digits.toCharArray()) {
            box[0].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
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
        type(main, R.id.et_weiky_weight, weight);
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
            type(ship, R.id.searchkeyWord, text);
            until(() -> ((com.lornero.bean.locationInfo.LocationInfo) list.getItemAtPosition(0)).getAddressName().equals(text));
        }
        list.performItemClick(null, 0, 0);
        ship.findViewById(R.id.btn_left).performClick();
        returnTo(main, ship);
        return text(main, field);
    }

    /** Fills the order form's names, phones and goods, submits it and returns the order the backend stored. */
    public static Store.Order submit(ImmeDiatelyOrderActivity form, String sender, String receiver, String receiverPhone, String goods) {
        type(form, R.id.etImJianRenName, sender);
        type(form, R.id.etImShouRenName, receiver);
        type(form, R.id.etImShouRenNumber, receiverPhone);
        type(form, R.id.etGoodsName, goods);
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
        GalleryFinal.queuePhotos(photos(formats));
        ((AdapterView<?>) screen.findViewById(grid)).performItemClick(null, 0, 0);
        until(() -> compressedPhotos(screen) == formats.length);
    }

    /** As pickPhotos, but the first photo is deleted in the grid as soon as it shows, before Luban has compressed it. */
    public static void pickPhotosDeletingTheFirstAtOnce(Activity screen, int grid, String... formats) {
        AdapterView<?> view = (AdapterView<?>) screen.findViewById(grid);
        int shown = view.getAdapter().getCount();
        GalleryFinal.queuePhotos(photos(formats));
        view.performItemClick(null, 0, 0);
        while (view.getAdapter().getCount() == shown) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        view.getAdapter().getView(0, null, view).findViewById(R.id.item_del_photo).performClick();
        until(() -> compressedPhotos(screen) == formats.length - 1);
    }

    /** Presses the record button and lets go at once, as a too short voice remark. */
    public static void tapRecord(Activity screen) {
        View record = screen.findViewById(R.id.btnVoiceRecord);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** How many photos Luban has compressed into the screen's PhotoZipLists, the files it uploads. */
    public static int compressedPhotos(Activity screen) {
        try {
            Field zipped = screen.getClass().getDeclaredField("PhotoZipLists");
            zipped.setAccessible(true);
            return (int) ((List<?>) zipped.get(screen)).stream().filter(Objects::nonNull).count();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** One small image file, 40 wide, per format. */
    private static List<String> photos(String... formats) {
        List<String> paths = new ArrayList<>();
        for (String format : formats) {
            paths.add(photo(format, 40));
        }
        return paths;
    }

    /** A small image file of the given format (png, jpg) and width. */
    public static String photo(String format, int width) {
        try {
            File file = File.createTempFile("photo", "." + format);
            ImageIO.write(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), format, file);
            return file.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The text a QR code shows. */
    public static String decodeQrCode(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // the app draws a clean code, read as such: the finder misses about one random code in fifty
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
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

    /** Runs the main looper until the latest toast shows this text. */
    public static void waitForToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the app to start an activity of the given class and launches it. */
    public static <T extends Activity> T next(Class<T> cls) {
        return cls.cast(launch(started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))));
    }

    /** Waits for the app to start an activity that matches; returns the intent (the last, if several did). */
    public static Intent started(Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(i)) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen below comes to the front again, as after back: paused while covered, then resumed. */
    public static void backTo(Activity activity) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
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

    /** The activity's fragment of the given class (pages of a ViewPager share view ids, so look views up in it). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not on " + activity.getClass().getSimpleName());
    }

    /** A view of the activity's fragment of the given class. */
    public static View view(FragmentActivity activity, Class<? extends Fragment> page, int id) {
        return fragment(activity, page).getView().findViewById(id);
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with this id under parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Types the value into the screen's field with this id. */
    public static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /** The first view under root that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), match);
            if (v != null) {
                return v;
            }
        }
        return null;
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
