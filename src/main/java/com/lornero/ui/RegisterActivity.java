/*
 * Drives the sign-up screen: it checks the phone number, password, SMS code and agreement
 * checkbox, requests an SMS code, registers the account and then logs in with the same phone and
 * MD5-hashed password. A successful login stores the user data in preferences and queues a message
 * that sets the JPush alias and logs in to the Hyphenate IM client. The IM login then pulls
 * profiles for contacts that are missing from the local user table and downloads any avatars not
 * yet cached. The fields pm and pwd carry the values entered here into the registration callback.
 * The countdown timer mc locks and unlocks the code button across all these steps.
 */
package com.lornero.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.login.ExpressLoginBeanResult;
import com.lornero.bean.login.RegisterBeanResult;
import com.lornero.bean.login.SendPhoneEncodedBeanResult;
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
import com.lornero.utils.FileUtils;
import com.lornero.utils.JpushUtil;
import com.lornero.utils.MD5Utils;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.UpdateUtil;
import com.lornero.widget.CleanableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.etPhone)
    CleanableEditText etPhone;
    @Bind(R.id.etPassWord)
    CleanableEditText etPassWord;
    @Bind(R.id.etCode)
    CleanableEditText etCode;
    @Bind(R.id.btnCode)
    Button btnCode;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.ivRemember)
    ImageView ivRemember;
    @Bind(R.id.btnRememberPassWord)
    Button btnRememberPassWord;
    @Bind(R.id.ivKeJian)
    ImageView ivKeJian;
    /**
     * 60-second countdown for the code button. It is started when a code is requested and
     * cancelled when the code request fails, when registration succeeds, and when the registration
     * call fails.
     */
    private MyCount mc;
    /**
     * Set in initPageView. The JPush alias callback and handler read it, so they must not run
     * before the view has been set up.
     */
    private Context context;

    /**
     * The registration callback reads pm and pwd when it logs in. Each holds whatever onClick last
     * read from the fields. The password-visibility toggle also rewrites pwd from the password
     * field.
     */
    private String pm;//手机号
    private String pwd;//密码

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {


    }

    @Override
    protected void initPageView() {
        super.initPageView();

        context = this;
        titleBar.setWhileTitle("注册");
        titleBar.showLeftNavBack();
        // Ticks arrive about every 1000 ms for 60000 ms. The label shows the whole seconds left;
        // for example, 59400 ms remaining becomes 59400 / 1000 = 59, shown as "59S…".
        mc = new MyCount(60000, 1000);
        // The code button starts out unclickable. The phone TextWatcher makes it clickable on the
        // first edit. While the countdown runs, onTick also disables the button, so setting it
        // clickable alone does not reactivate it.
        btnCode.setClickable(false);
        btnConfirm.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        ivRemember.setOnClickListener(this);
        // The agreement checkbox starts out ticked. Registration is refused while it is unticked.
        ivRemember.setSelected(true);
        ivKeJian.setOnClickListener(this);
        btnRememberPassWord.setOnClickListener(this);

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.this.onBackPressed();
            }
        });

        // Each callback makes the code button clickable and refreshes pm, whatever the regex
        // result. The phone number is actually checked only when a button is tapped.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                btnCode.setClickable(true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                pm = etPhone.getText().toString().trim();
                // A valid number is 11 digits, starting with 1 and then a digit from 3 to 8. For
                // example, "13812345678" matches, while "12812345678" and "1381234567" do not.
                if (!Pattern.matches("^1[3-8][0-9]{9}$", pm)) {
                    btnCode.setClickable(true);
                } else {
                    btnCode.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                pm = etPhone.getText().toString().trim();
                if (!Pattern.matches("^1[3-8][0-9]{9}$", pm)) {
                    btnCode.setClickable(true);
                } else {
                    btnCode.setClickable(true);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // The checks run in the order phone, password, code, agreement. The first one that
            // fails shows its toast and returns without sending anything.
            case R.id.btnConfirm:
                pm = etPhone.getText().toString().trim();
                if (!Pattern.matches("^1[3-8][0-9]{9}$", pm)) {
                    showShortToast("请输入有效手机号");
                    return;
                }

                pwd = etPassWord.getText().toString().trim();
                // Commas inside the bracket are literal characters, so the allowed set is digits,
                // letters and commas, with a length from 6 to 15. For example, "abc123" passes and
                // "abc12" fails.
                if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd)) {
                    showShortToast("请输入6到16位的密码");
                    return;
                }

                String code = etCode.getText().toString().trim();
                // The code must be 4 to 8 digits only; for example, "1234" passes and "12a4"
                // fails.
                if (!Pattern.matches("^[0-9]{4,8}$", code)) {
                    showShortToast("请输入正确验证码");
                    return;
                }
                if (!ivRemember.isSelected()) {
                    showShortToast("同意用户协议才能注册");
                    return;
                }
                // Only the MD5 hash of the password goes to the server. The argument order is
                // code, hash, phone.
                MD5Utils md5Utils = new MD5Utils();
                String passwod = md5Utils.compute(pwd);
                resqustRegister(code, passwod, pm);
                break;
            case R.id.ivKeJian:
                // A selected eye icon means the password is currently masked. Tapping it switches
                // to the visible-password variation and deselects the icon; tapping it again masks
                // the text once more.
                if (ivKeJian.isSelected()) {
                    ivKeJian.setSelected(false);
                    etPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwd=etPassWord.getText().toString().trim();
                    // Puts the cursor after the trimmed text once the input type has changed. If
                    // the field ends in spaces, the cursor lands before those spaces.
                    etPassWord.setSelection(pwd.length());
                } else {
                    ivKeJian.setSelected(true);
                    etPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    pwd=etPassWord.getText().toString().trim();
                    etPassWord.setSelection(pwd.length());
                }
                break;
            case R.id.ivRemember:
                if (ivRemember.isSelected()) {
                    ivRemember.setSelected(false);
                } else {
                    ivRemember.setSelected(true);
                }
                break;
            case R.id.btnRememberPassWord:
                goToActivity(UserAgreementActivity.class);

                break;
            case R.id.btnCode:

                // Requesting a code also requires a valid password, so the user must fill in both
                // fields before a code can be sent.
                pm = etPhone.getText().toString().trim();
                if (!Pattern.matches("^1[3-8][0-9]{9}$", pm)) {
                    showShortToast("请输入有效手机号");
                    return;
                }

                pwd = etPassWord.getText().toString().trim();
                if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd)) {
                    showShortToast("请输入6到16位的密码");
                    return;
                }
                // The timer starts before the request is sent, so the button is locked at once.
                // Only a non-success reply or a call failure cancels the timer early and restores
                // the button.
                mc.start();
                registerCode(pm);
                break;
        }
    }

    /**
     * Checks connectivity, shows the progress dialog and sends the phone number through a newly
     * built Retrofit instance with the Gson converter. A success reply only shows the server
     * message and leaves the countdown running.
     */
    private void registerCode(String phone) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }

        showCircleProgressDialog();
        Retrofit retrofit = new Retrofit.
                Builder().
                addConverterFactory(GsonConverterFactory.create()).
                baseUrl(UrlAPI.BASE_URL).
                build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        Call<SendPhoneEncodedBeanResult> call = orderNetwork.sendPhoneEncoded(
                OrderManager.setSendPhoneEncodeBeanData(phone));
        call.enqueue(new Callback<SendPhoneEncodedBeanResult>() {
            @Override
            public void onResponse(Call<SendPhoneEncodedBeanResult> call, Response<SendPhoneEncodedBeanResult> response) {

                dismissCircleProgressDialog();

                try {
                    // For an unsuccessful HTTP response, Retrofit's body() is null. The resulting
                    // exception lands in the catch block, which shows a toast but leaves the
                    // countdown running.
                    if (response.body().getResultStatus().equals("success")) {

                        showShortToast(response.body().getMessage());

                    } else {

                        showShortToast(response.body().getMessage());

                        mc.cancel();
                        btnCode.setText("重新获取验证码");
                        btnCode.setClickable(true);
                        btnCode.setEnabled(true);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }

            }

            @Override
            public void onFailure(Call<SendPhoneEncodedBeanResult> call, Throwable t) {

                t.printStackTrace();

                dismissCircleProgressDialog();

                mc.cancel();
                btnCode.setText("重新获取验证码");
                btnCode.setClickable(true);
                btnCode.setEnabled(true);

                showShortToast("网络繁忙");

            }
        });

    }

    /**
     * Countdown timer that drives the code button. While it runs, each tick disables the button
     * and shows the remaining seconds. When it finishes, the retry label comes back and the button
     * is enabled again.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            btnCode.setText(String.format("%dS可重新获取", millisUntilFinished / 1000));
            btnCode.setClickable(false);
            btnCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Gives the button the same final state that the cancel paths set by hand, so the
            // button looks the same whichever way the countdown ends.
            btnCode.setText("重新获取验证码");
            btnCode.setClickable(true);
            btnCode.setEnabled(true);
        }
    }

    /**
     * Registers with the code, the hashed password and the phone number. A success reply stops the
     * countdown and goes straight on to login. A non-success reply only shows the message and
     * leaves the countdown running.
     */
    private void resqustRegister(String code, String password, String phone) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }

        showCircleProgressDialog();
        Retrofit retrofit = new Retrofit.
                Builder().
                addConverterFactory(GsonConverterFactory.create()).
                baseUrl(UrlAPI.BASE_URL).
                build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        Call<RegisterBeanResult> call = orderNetwork.register(
                OrderManager.setRegisterBeanData(code, password, phone));
        call.enqueue(new Callback<RegisterBeanResult>() {
            @Override
            public void onResponse(Call<RegisterBeanResult> call, Response<RegisterBeanResult> response) {
                dismissCircleProgressDialog();
                try {
                    if (response.body().getResultStatus().equals("success")) {
                        showShortToast(response.body().getMessage());

                        mc.cancel();

                        //注册成功后直接登录
                        MD5Utils md5Utils = new MD5Utils();
                        // Hashes the pwd field again rather than reusing the hash sent with the
                        // registration request. This gives the same value only while pwd still
                        // holds the password that onClick read.
                        String passwod = md5Utils.compute(pwd);

                        login(pm, passwod);
                    } else {
                        showShortToast(response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }


            }

            @Override
            public void onFailure(Call<RegisterBeanResult> call, Throwable t) {

                t.printStackTrace();
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
                mc.cancel();
                btnCode.setText("重新获取验证码");
                btnCode.setClickable(true);
                btnCode.setEnabled(true);
            }
        });
    }

    /**
     * The what value that loginIMHandler acts on. It is sent after a successful login.
     */
    public static final int EASE_IM_LOGIN_SUCCESS = 2001;

    //极光Tag设置
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Result code 0 means the alias was set. Code 6002, a timeout, schedules the same
            // alias again 15 s later, provided the device is connected, so repeated timeouts keep
            // retrying. Any other code is only logged as an error.
            switch (code) {
                case 0:
                    logs = "设置别名和标签成功！";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "设置超时，15s后重试！";
                    Log.i(TAG, logs);
                    if (JpushUtil.isConnected(context)) {
                        // The retry reuses message 1002. handleMessage casts obj to String, so
                        // the alias is passed here as the value the retry needs.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(1002, alias), 15 * 1000);
                    } else {
                        Log.i(TAG, "没有连接网络");
                    }
                    break;
                default:
                    logs = "失败代码 = " + code;
                    Log.e(TAG, logs);
                    break;
            }
        }
    };

    /**
     * Log tag shared by the JPush callback and the alias handler.
     */
    private static final String TAG = "JPush";

    /**
     * Created on the thread that builds the activity, so messages are handled on that thread's
     * looper. Only what 1002 is acted on: it sets msg.obj, cast to String, as the JPush alias.
     * Both the first attempt and the timeout retries use this message.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1002:
                    Log.d(TAG, "在handler里面设置tags");
                    JPushInterface.setAlias(context, (String) msg.obj, mTagsCallback);
                    break;
                default:
                    Log.i(TAG, "handler没有内容 - " + msg.what);
            }
        }
    };

    /**
     * Reads the IM account and password that login stored just before it sent this message. It
     * then queues the alias request and starts the IM login. Both preference reads default to
     * null, and requestEaseIMLogin stops early when either value is empty.
     */
    private Handler loginIMHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case EASE_IM_LOGIN_SUCCESS:
                    // 设置极光别名，并登录环信
                    String account = PreferenceUtils.getPrefString(MyApplication.getInStance(),
                            "ease_account",
                            null);
                    String pwd = PreferenceUtils.getPrefString(MyApplication.getInStance(),
                            "ease_pwd",
                            null);
                    // The alias is the ease_account value, which login stores as the user id
                    // turned into a string.
                    mHandler.sendMessage(mHandler.obtainMessage(1002,
                            account));
                    requestEaseIMLogin(account, pwd);
                    break;
            }
        }
    };

    /**
     * Sends the phone, the hashed password, null, "android" and the app version name. On success
     * it saves the user fields, the cookie and the IM credentials to preferences, signals the IM
     * login and opens the main screen.
     */
    private void login(String phone, String password) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }

        showCircleProgressDialog();

        Retrofit retrofit = new Retrofit.
                Builder().
                addConverterFactory(GsonConverterFactory.create()).
                baseUrl(UrlAPI.BASE_URL).
                build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        Call<ExpressLoginBeanResult> call = orderNetwork.expressLogin(OrderManager.setExpressLoginBeanData(phone, password, null,
                "android", UpdateUtil.getVersionName(this)));
        call.enqueue(new Callback<ExpressLoginBeanResult>() {

            @Override
            public void onResponse(Call<ExpressLoginBeanResult> call, Response<ExpressLoginBeanResult> response) {

                dismissCircleProgressDialog();

                try {
                    // Every get call below goes through response.body(), so a null body or a null
                    // user throws and lands in the catch block, which shows a "network busy"
                    // toast.
                    if (response.body().getResultStatus().equals("success")) {


                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "account",
                                response.body().getUser().getAccount());
                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "username",
                                response.body().getUser().getUsername());
                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "cookie",
                                response.body().getCookie());
                        PreferenceUtils.setSettingLong(MyApplication.getInStance(), "id",
                                response.body().getUser().getId());
                        PreferenceUtils.setPrefBoolean(MyApplication.getInStance(), "isPoster",
                                response.body().getUser().isPoster());
                        PreferenceUtils.setPrefBoolean(MyApplication.getInStance(), "isHaveWp",
                                response.body().getUser().isHaveWp());

                        showShortToast(response.body().getMessage());
                        // 环信登录相关信息
                        PreferenceUtils.setPrefString(MyApplication.getInStance(),
                                "ease_account",
                                String.valueOf(response.body().getUser().getId()));
                        PreferenceUtils.setPrefString(MyApplication.getInStance(),
                                "ease_pwd",
                                response.body().getUser().getPassword());
                        PreferenceUtils.setPrefString(MyApplication.getInStance(),
                                "ease_user_name",
                                response.body().getUser().getUsername());
                        PreferenceUtils.setPrefString(MyApplication.getInStance(),
                                "ease_image_url",
                                response.body().getUser().getUserUrl());


                        // The preferences must be written before this message, because the handler
                        // reads them. Retrofit delivers this callback on the main thread, and the
                        // message is handled only after it returns, so goToActivity runs before
                        // the IM login starts.
                        Message message = new Message();
                        message.what = EASE_IM_LOGIN_SUCCESS;
                        loginIMHandler.sendMessage(message);

                        goToActivity(WeikyMainActivity.class);

                    } else {
                        showShortToast(response.body().getMessage().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<ExpressLoginBeanResult> call, Throwable t) {

                // Only the dialog and a toast are handled here. The countdown is not touched,
                // since registration success has already cancelled it.
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }

    //环信登录，刷新好友
    private void requestEaseIMLogin(String currentUsername, String currentPassword) {
        // With a missing account or password, the IM login is skipped. The only cleanup is closing
        // the progress dialog.
        if (TextUtils.isEmpty(currentUsername) || TextUtils.isEmpty(currentPassword)) {

            dismissCircleProgressDialog();

            return;
        }

        // close it before login to make sure DemoDB not overlap
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(currentUsername);

        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
            @Override
            public void onSuccess() {

                // The contact sync starts before groups and conversations are loaded. It queries
                // the server on its own and does not wait for those loads.
                getAllContactIds();

                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // Builds the current user's local record from the saved preferences, with "" as
                // the default for each value. The same values then update the IM helper's current
                // name, nickname and avatar.
                LocalEaseUser nowEaseUser = new LocalEaseUser();
                nowEaseUser.setEase_user_id(PreferenceUtils.getPrefString(MyApplication.getInStance(),
                        "ease_account", ""));
                nowEaseUser.setEase_user_nick(PreferenceUtils.getPrefString(MyApplication.getInStance(),
                        "ease_user_name", ""));
                nowEaseUser.setEase_user_imgurl(PreferenceUtils.getPrefString(MyApplication.getInStance(),
                        "ease_image_url", ""));
                getLocalEaseUserDao().insertOrReplace(nowEaseUser);

                // 更新环信当前用户信息
                DemoHelper.getInstance().setCurrentUserName(nowEaseUser.getEase_user_id());
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nowEaseUser
                        .getEase_user_nick());
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(nowEaseUser.getEase_user_imgurl());

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(final int code, final String message) {

            }
        });
    }

    /**
     * 获取本地好友信息表的数据库操作对象
     */
    private LocalEaseUserDao getLocalEaseUserDao() {
        MyApplication myApplication = (MyApplication) this.getApplicationContext();
        // The DAO comes from the application's static DaoSession. Each call here fetches it again
        // rather than caching it.
        return MyApplication.getDaoSession().getLocalEaseUserDao();
    }

    /**
     * 根据环信id，查询本地还没有的好友信息
     */
    private void getAllContactIds() {
        // Builds a comma-separated list of contact ids that have no row in the local user table.
        // For example, contacts {a, b, c} with local rows {b} give "a,c," before trimming. When
        // the table is empty, every contact id is included. The match is a linear scan of the
        // local list for each contact.
        String allContactIds = "";

        List<LocalEaseUser> localEaseUserList = getLocalEaseUserDao().queryBuilder()
                .orderDesc(LocalEaseUserDao.Properties.Id)
                .list();

        Map<String, EaseUser> map = DemoHelper.getInstance().getContactList();
        for (Iterator<Map.Entry<String, EaseUser>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, EaseUser> entry = it.next();
            boolean isLocal = false;
            if (localEaseUserList.size() > 0) {
                for (int i = 0; i < localEaseUserList.size(); i++) {
                    if (entry.getKey().toString().equals(localEaseUserList.get(i).getEase_user_id())) {
                        isLocal = true;
                        break;
                    }
                }
                //该用户本地不存在
                if (!isLocal) {
                    allContactIds = allContactIds + entry.getKey().toString() + ",";
                }
            } else {
                //本地没有用户，则将所有的好友id查询
                allContactIds = allContactIds + entry.getKey().toString() + ",";
            }
        }

        if (!allContactIds.equals("")) {
            if (allContactIds.length() > 0) {
                // Removes the trailing comma, so "a,c," becomes "a,c". It then asks for page 1
                // with size 9999 so that all the ids come back in a single page.
                allContactIds = allContactIds.substring(0, allContactIds.length() - 1);
                Log.d("gj", "===== RegisterActivity所有好友的ids=" + allContactIds);
                resquestPageQueryUsersByIds(allContactIds, "1", "9999");
            }
        }
    }

    private void resquestPageQueryUsersByIds(String ids, String pageNo, String pageSize) {
        // Unlike the other requests in this class, this one uses the OkHttp client from
        // OrderNetwork instead of Retrofit's default client.
        Retrofit retrofit = new Retrofit.
                Builder().
                addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL).
                build();
        UserNetwork userNetwork = retrofit.create(UserNetwork.class);
        Call<PageQueryUsersByIdsBeanResult> call = userNetwork.pageQueryUsersByIds(
                UserManager.setPageQueryUsersByIdsBeanData(ids, pageNo, pageSize));
        call.enqueue(new Callback<PageQueryUsersByIdsBeanResult>() {
            @Override
            public void onResponse(Call<PageQueryUsersByIdsBeanResult> call, Response<PageQueryUsersByIdsBeanResult>
                    response) {
                try {
                    if (response.body().getResultStatus().equals("success")) {

                        // Each returned user is inserted or replaced in the local table. The
                        // cached avatar path is the cache directory plus "WKY_" + userUrl +
                        // "_icon.jpg", which matches the name requestDownloadImg saves under, so
                        // an avatar already on disk is not downloaded again.
                        if (response.body().getPage().getResult() != null
                                && response.body().getPage().getResult().size() > 0) {
                            for (int i = 0; i < response.body().getPage().getResult().size(); i++) {
                                LocalEaseUser localEaseUser = new LocalEaseUser();
                                localEaseUser.setEase_user_id(response.body().getPage().getResult().get(i).getId());
                                localEaseUser.setEase_user_nick(response.body().getPage().getResult().get(i).getUserName());
                                localEaseUser.setEase_user_imgurl(response.body().getPage().getResult().get(i).getUserUrl());
                                getLocalEaseUserDao().insertOrReplace(localEaseUser);
                                //判断该用户头像是否存在
                                String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + response.body()
                                        .getPage().getResult().get(i).getUserUrl() + "_icon" + ".jpg";
                                File file = new File(filePic);
                                if (!file.exists()) {
                                    requestDownloadImg(response.body().getPage().getResult().get(i).getUserUrl());//本地不存在该头像，则去下载
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors here and in onFailure are logged at most. The user is not told, and
                    // the local table keeps whatever rows were written before the error.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PageQueryUsersByIdsBeanResult> call, Throwable t) {


            }
        });
    }

    private void requestDownloadImg(String imgUrl) {
        // This name must match the path checked in resquestPageQueryUsersByIds; otherwise the
        // avatar would be downloaded again on every sync.
        final String picDownloadUrl = "WKY_" + imgUrl + "_icon" + ".jpg";

        // Fetches the file with fileId set to the user's avatar id and sends the saved cookie, or
        // " " if none is stored. FileCallBack writes the body into the cache directory under
        // picDownloadUrl. The progress, error and result callbacks take no further action.
        OkHttpUtils.get()
                .url(UrlAPI.BASE_URL + "base/download/show")
                .addParams("fileId", imgUrl)
                .addHeader("Cookie", PreferenceUtils.getPrefString
                        (MyApplication.getInStance(), "cookie", " "))
                .build()
                .execute(new FileCallBack(FileUtils.SRC_CACHE_PATH, picDownloadUrl) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(File response, int id) {
                    }
                });
    }

}
