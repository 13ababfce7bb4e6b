/*
 * In onCreate, this Application starts the map SDK and a helper, records the screen size and
 * density, and opens the local database and keeps its DAO session. It then configures the shared
 * HTTP client, starts push, and finally sorts stored News rows into three static lists. Static
 * fields and accessors hand these to the rest of the app, so they can only be used after onCreate
 * has run. It also handles uncaught exceptions by relaunching the main activity and exiting, and
 * it keeps a cached version code in the loadpage preferences.
 */
package com.lornero.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.lornero.db.DaoMaster;
import com.lornero.db.DaoSession;
import com.lornero.db.News;
import com.lornero.db.NewsDao;
import com.lornero.easeSample.DemoHelper;
import com.lornero.ui.WeikyMainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application implements Thread.UncaughtExceptionHandler {
    /**
     * Set in onCreate and null before it; getInStance and getInstance both return this same field.
     */
    public static MyApplication inStance;
    public static Context applicationContext;
    private   SQLiteDatabase db;
    private  DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static float density;//屏幕密度(适配)
    /**
     * Pixel size in the orientation the display had at startup; nothing here refreshes these
     * values on rotation.
     */
    public static int screenWidth,screenHeight;//屏幕尺寸
    public final String PREF_USERNAME = "username";

    /**
     * 当前用户nickname
     */
    public static String currentUserNick = "";

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        applicationContext = this;
        inStance = this;
         /*百度包*/
        SDKInitializer.initialize(inStance);

        // From here on, a throwable left uncaught on any thread of this process goes to
        // uncaughtException below; failures in the calls above happen before this line and are not
        // routed there.
        Thread.setDefaultUncaughtExceptionHandler(this);
        DemoHelper.getInstance().init(applicationContext);

        /*屏幕尺寸*/
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        screenHeight = mDisplayMetrics.heightPixels;
        screenWidth = mDisplayMetrics.widthPixels;
        density = mDisplayMetrics.density;

        /*DB*/
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
        // Opens or creates the notes-db file synchronously on the main thread; greenDAO's
        // DevOpenHelper drops and recreates all tables when the schema version rises, so stored
        // News rows do not survive an upgrade.
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        // The session must be stored before historyLocationSearch runs below, because getNewsDao
        // reads this static field.
        daoSession = daoMaster.newSession();

        /*okHttpClient配置*/
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        // Every OkHttpUtils request shares this client: 10000 ms, that is 10 s, to connect and 10
        // s for each read.
        OkHttpUtils.initClient(okHttpClient);

        /*极光推送*/
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush

      /*消息推送*/
        List<News> list_total=historyLocationSearch();
        // Rows arrive newest id first and keep that order within each list: ids 5 (style 1), 4
        // (style 0), 3 (style 1) give logistics [5, 3] and action [4]; a style other than 0, 1 or
        // 2 lands in no list.
        for(News news:list_total){
            switch (news.getStyle()){
                case 0: list_wky_action.add(news);break;
                case 1: list_wky_logistics.add(news);break;
                case 2: list_wky_notification.add(news);break;
            }
        }
    }

    /*消息推送*/
    public static List<News> list_wky_action=new ArrayList<>();
    public static List<News> list_wky_logistics=new ArrayList<>();
    public static List<News> list_wky_notification=new ArrayList<>();

    public static MyApplication getInStance(){
        return  inStance;
    }
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Logs the error, starts the main activity with NEW_TASK and CLEAR_TASK so the existing
        // activity stack is replaced, then exits, which ends this process and discards every
        // static field filled in onCreate.
        Log.e("dev", "捕获全局异常,等待重新设置回到微快运主页", throwable);
        Intent intent =new Intent(this,WeikyMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);//此代码将之前activity全部清除,
        startActivity(intent);
        System.exit(0);
    }

    public static float getDensity() {
        return density;
    }
    public static DaoSession getDaoSession() {
        return daoSession;
    }
    public static MyApplication getInstance() {
        return inStance;
    }

    //Multidex
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static NewsDao getNewsDao() {
        MyApplication application = (MyApplication) applicationContext;
        // Reads the static session, so calling this before onCreate has stored it throws
        // NullPointerException.
        return getDaoSession().getNewsDao();
    }

    //历史位置搜索
    private List<News> historyLocationSearch() {
        return getNewsDao().queryBuilder().orderDesc(NewsDao.Properties.Id).list();
    }

    public PackageInfo getPackageInfo() {
        PackageInfo pi = null;

        try {
            PackageManager pm = getPackageManager();
            pi = pm.getPackageInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A missing package yields an empty PackageInfo, so callers get a non-null object whose
        // versionCode reads 0 and versionName null.
        if (pi == null) {
            pi = new PackageInfo();
        }
        return pi;
    }

    public int getCacheVersionCode() {
        SharedPreferences sharedPreferences = getSharedPreferences("loadpage",Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored; cacheVersionCode writes the same file and key.
        int versionCode = sharedPreferences.getInt("cacheVersionCode",0);
        return versionCode;
    }
    public void cacheVersionCode(int versionCode) {
        SharedPreferences sharedPreferences = getSharedPreferences("loadpage",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("cacheVersionCode",versionCode);
        editor.commit();
    }
}
