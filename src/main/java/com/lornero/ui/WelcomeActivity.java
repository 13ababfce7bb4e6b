/*
 * Shows a splash screen, waits through two chained two-second countdowns, then routes the user: to
 * LoadingPageActivity when the installed version code is above the cached one, otherwise to
 * LoginActivity or through an automatic login with the phone and password saved in preferences. A
 * successful login stores the returned user fields, posts a message to loginIMHandler and opens
 * WeikyMainActivity. That handler asks mHandler to set the stored IM account as the JPush alias
 * and starts the IM client login, which on success saves the current user and contacts through the
 * local DAO. mHandler also shows IM failure toasts and retries alias setting after timeouts.
 */
package com.lornero.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.login.ExpressLoginBeanResult;
import com.lornero.bean.user.PageQueryUsersByIdsBeanResult;
import com.lornero.db.LocalEaseUser;
import com.lornero.db.LocalEaseUserDao;
import com.lornero.easeSample.DemoHelper;
import com.lornero.easeSample.db.DemoDBManager;
import com.lornero.net.OrderNetwork;
import com.lornero.net.UserNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.manager.UserManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.JpushUtil;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.UpdateUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WelcomeActivity extends BaseActivity {


    /**
     * Application singleton, set in initView and used by the second timer to store the new version
     * code.
     */
    private MyApplication ac;
    /**
     * Installed version code, read once in initView before the timers start, so the comparison
     * uses values from launch time.
     */
    private int currentVersionCode;
    /**
     * Version code cached by the application; compared against currentVersionCode when the second
     * timer finishes.
     */
    private int cacheVersionCode;
    private Context context;
    /**
     * Message code matched by loginIMHandler; it is sent only after a successful server login.
     */
    public static final int EASE_IM_LOGIN_SUCCESS = 2001;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_welcome;
    }


    protected void initPageData(Bundle savedInstanceState) {
    }

    /**
     * Sets context before initView so the JPush calls in onResume, onPause and mTagsCallback have
     * it.
     */
    @Override
    protected void initPageView() {
        super.initPageView();
        context = this;
        initView();
    }


    private void initView() {
        ac = MyApplication.getInstance();
        currentVersionCode = ac.getPackageInfo().versionCode;
        cacheVersionCode = ac.getCacheVersionCode();
        // The tick interval does nothing because onTick is empty; only onFinish matters, after
        // 2000 ms.
        CountDownTimer timer1 = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Started from the first timer's finish, so routing happens about 4000 ms after
                // launch.
                CountDownTimer timer2 = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // Example: installed 12, cached 11, so 12 is cached and the loading page
                        // opens; on the next launch 12 > 12 is false and the login path runs.
                        if (currentVersionCode > cacheVersionCode) {
                            ac.cacheVersionCode(currentVersionCode);
                            Intent intent = new Intent(WelcomeActivity.this, LoadingPageActivity.class);

                            startActivity(intent);
                            // Finishing here keeps the welcome screen out of the back stack on
                            // every route.
                            finish();
                        } else {
                            // Auto login runs only when both a stored phone and a stored password
                            // are present. The password is stored as the MD5 hash that login sends.
                            if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MyApplication.getInStance(), "Phone", "")) &&
                                    !TextUtils.isEmpty(PreferenceUtils.getPrefString(MyApplication.getInStance(), "PassWord", ""))) {
                                // Both values are read again from preferences; the check above
                                // guarantees neither is empty.
                                login(PreferenceUtils.getPrefString(MyApplication.getInStance(), "Phone", ""), PreferenceUtils.getPrefString(MyApplication.getInStance(), "PassWord", ""));
                            } else {
                                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }

                    }
                };
                timer2.start();
            }
        };
        timer1.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(context);
    }

    /**
     * With no network it shows a toast, opens LoginActivity and returns without any request;
     * otherwise it posts the login asynchronously and routes from the callback.
     */
    private void login(String phone, String pass) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            goToActivity(LoginActivity.class);
            return;
        }
        // Unlike resquestPageQueryUsersByIds, this builder sets no custom client, so Retrofit's
        // default client is used.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UrlAPI.BASE_URL) // 设置 网络请求 Url
                .build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        //创建 网络请求接口 的实例
        Call<ExpressLoginBeanResult> call = orderNetwork.expressLogin(OrderManager.setExpressLoginBeanData(phone, pass, null, "android", UpdateUtil.getVersionName(this)));
        call.enqueue(new Callback<ExpressLoginBeanResult>() {
            @Override
            public void onResponse(Call<ExpressLoginBeanResult> call, Response<ExpressLoginBeanResult> response) {
                try {
                    // A null body or null status throws here and lands in the catch below, which
                    // sends the user to LoginActivity.
                    if (response.body().getResultStatus().equals("success")) {
                        //保存登录信息
                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "account", response.body().getUser().getAccount());
                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "username", response.body().getUser().getUsername());
                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "cookie", response.body().getCookie());
                        // The user id is stored as a long setting here and again as a string under
                        // ease_account below.
                        PreferenceUtils.setSettingLong(MyApplication.getInStance(), "id", response.body().getUser().getId());
                        PreferenceUtils.setPrefBoolean(MyApplication.getInStance(),"isPoster",response.body().getUser().isPoster());
                        PreferenceUtils.setPrefBoolean(MyApplication.getInStance(),"isHaveWp",response.body().getUser().isHaveWp());
                        // The work status becomes an int flag: 1 when true, 0 when false.
                        if(response.body().getUser().isWorkStatus()){
                            PreferenceUtils.setPrefInt(MyApplication.getInStance(),"switch",1);
                        }else{
                            PreferenceUtils.setPrefInt(MyApplication.getInStance(),"switch",0);
                        }

                        showShortToast(response.body().getMessage());
                        //请求环信登录
                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "ease_account", String.valueOf(response.body().getUser().getId()));
                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "ease_pwd", response.body().getUser().getPassword());
                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "ease_user_name", response.body().getUser().getUsername());
                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "ease_image_url", response.body().getUser().getUserUrl());
                        // sendMessage only queues the message, so the IM login runs after this
                        // callback returns, after goToActivity below has already been called.
                        Message message = new Message();
                        message.what = EASE_IM_LOGIN_SUCCESS;
                        loginIMHandler.sendMessage(message);

                        goToActivity(WeikyMainActivity.class);

                    } else {
                        // Any status other than "success" falls back to the manual login screen
                        // without a toast.
                        goToActivity(LoginActivity.class);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissCircleProgressDialog();
                    goToActivity(LoginActivity.class);
                    showShortToast("网络繁忙");
                }

            }

            // Transport failures take the same route as a parse error in onResponse: toast, then
            // LoginActivity.
            @Override
            public void onFailure(Call<ExpressLoginBeanResult> call, Throwable t) {
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
                goToActivity(LoginActivity.class);
            }

        });
    }

    /**
     * Handles the post-login message from login; any other what value is ignored.
     */
    private Handler loginIMHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EASE_IM_LOGIN_SUCCESS: //登录成功后请求环信即时通讯登录
                    // Null defaults reach requestEaseIMLogin, which treats null or empty as
                    // nothing to log in with.
                    String currentUsername = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", null);
                    String currentPassword = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_pwd", null);
                    // The alias is requested through mHandler before the IM login starts, so it is
                    // set whether or not that login succeeds.
                    mHandler.sendMessage(mHandler.obtainMessage(1002, currentUsername));
                    requestEaseIMLogin(currentUsername, currentPassword);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Returns early when either credential is null or empty; otherwise it logs in the IM client,
     * and the callbacks decide what follows.
     */
    private void requestEaseIMLogin(String currentUsername, String currentPassword) {
        if (TextUtils.isEmpty(currentUsername) || TextUtils.isEmpty(currentPassword)) {
            dismissCircleProgressDialog();
            return;
        }
        //关闭本地数据库
        DemoDBManager.getInstance().closeDB();
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                //获取所有好友信息
                getAllContactIds();
                // ** manually load all local groups and conversations
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                //保存 当前用户信息 到本地数据库
                LocalEaseUser nowEaseUser = new LocalEaseUser();
                nowEaseUser.setEase_user_id(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", ""));
                nowEaseUser.setEase_user_nick(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_user_name", ""));
                nowEaseUser.setEase_user_imgurl(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_image_url", ""));
                getLocalEaseUserDao().insertOrReplace(nowEaseUser);
                //更新内存中当前用户信息
                DemoHelper.getInstance().setCurrentUserName(nowEaseUser.getEase_user_id());
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nowEaseUser.getEase_user_nick());
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(nowEaseUser.getEase_user_imgurl());

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                Message message1 = new Message();
                // Code 9001 makes mHandler show the obj text as a short toast.
                message1.what = 9001;
                message1.obj = "即时通讯加载失败，重新加载";
                mHandler.sendMessage(message1);
            }
        });

    }

    /**
     * 即时通讯获取数据库
     */
    private LocalEaseUserDao getLocalEaseUserDao(){
        // Casts the application context to MyApplication to reach its DAO session; each call
        // fetches the DAO afresh.
        MyApplication myApplication= ((MyApplication)getApplicationContext());
        return  myApplication.getDaoSession().getLocalEaseUserDao();
    }

    /**
     * 获取所有contactIds
     */
    private void getAllContactIds() {
        // Builds a comma-joined id list: keys "a" and "b" give "a,b," and the trailing comma is
        // cut to "a,b".
        String appAllContactIds = "";
        Map<String, EaseUser> contactList = DemoHelper.getInstance().getContactList();
        Iterator<Entry<String, EaseUser>> iterator = contactList.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, EaseUser> entry = iterator.next();
            appAllContactIds += entry.getKey().toString() + ",";
        }
        // Both checks mean the string is non-empty; with no contacts, no request is sent.
        if (!appAllContactIds.equals("") && appAllContactIds.length() > 0) {
            appAllContactIds = appAllContactIds.substring(0, appAllContactIds.length() - 1);
            // One request for page 1 with size 9999 fetches all contacts in a single page of up to
            // 9999 entries.
            resquestPageQueryUsersByIds(appAllContactIds, "1", "9999");
        }
    }


    /**
     * 发起查询好友信息(按好友ID查询好友)信息请求获取好友数据集合
     *
     * @param ids          用户ID
     * @param pageNo       页号
     * @param pageSize     每页显示数量
     */
    private void resquestPageQueryUsersByIds(String ids, String pageNo, String pageSize) {
        //创建Retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL) // 设置 网络请求 Url
                .build();
        //创建 网络请求接口 的实例
        UserNetwork userNetwork = retrofit.create(UserNetwork.class);
        //获取 该网络请求接口 的一个实例call, 并传入网络请求参数
        Call<PageQueryUsersByIdsBeanResult> call = userNetwork.pageQueryUsersByIds(UserManager.setPageQueryUsersByIdsBeanData(ids, pageNo, pageSize));
        //发送网络请求(异步)
        call.enqueue(new Callback<PageQueryUsersByIdsBeanResult>() {
            //请求成功时回调
            @Override
            public void onResponse(Call<PageQueryUsersByIdsBeanResult> call, Response<PageQueryUsersByIdsBeanResult> response) {
                // 处理返回的数据结果
                try {
                    // Rows are written only for a success status with a non-empty result list;
                    // each returned user is inserted or replaced, exceptions are only printed, and
                    // onFailure does nothing.
                    if (response.body().getResultStatus().equals("success") && response.body().getPage().getResult() != null && response.body().getPage().getResult().size() > 0) {
                        for (int i = 0; i < response.body().getPage().getResult().size(); i++) {
                            LocalEaseUser localEaseUser = new LocalEaseUser();
                            localEaseUser.setEase_user_id(response.body().getPage().getResult().get(i).getId());
                            localEaseUser.setEase_user_nick(response.body().getPage().getResult().get(i).getUserName());
                            localEaseUser.setEase_user_imgurl(response.body().getPage().getResult().get(i).getUserUrl());
                            getLocalEaseUserDao().insertOrReplace(localEaseUser);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //请求失败时回调
            @Override
            public void onFailure(Call<PageQueryUsersByIdsBeanResult> call, Throwable throwable) {
            }
        });
    }


    /**
     * Log tag used by mTagsCallback.
     */
    private static final String TAG = "JPush";
    /**
     * Code 0 logs success; code 6002, a timeout, reschedules message 1002 with the same alias
     * after 25 * 1000 = 25000 ms, but only while JpushUtil reports a connection. Because mHandler
     * passes this callback again, repeated timeouts keep retrying. Other codes are only logged as
     * errors.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "设置别名和标签成功！";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "设置超时，25s后重试！";
                    Log.i(TAG, logs);
                    if (JpushUtil.isConnected(context)) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(1002, alias), 25 * 1000);
                    } else {
                        Log.i(TAG, "没有连接网络");
                    }
                    break;

                default:
                    logs = "失败代码 = " + code;
                    Log.e(TAG, logs);
            }

        }

    };





    /**
     * Code 1002 sets the JPush alias from msg.obj, which must be a String, with mTagsCallback as
     * the result callback; code 9001 shows msg.obj as a toast; other codes are ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1002:

                    JPushInterface.setAlias(context, (String) msg.obj, mTagsCallback);
                    break;
                case 9001:
                    showShortToast(String.valueOf(msg.obj));
                    break;

                default:
                    break;
            }
        }
    };


}
