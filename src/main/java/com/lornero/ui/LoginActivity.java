/*
 * Drives the phone-and-password sign-in screen and the chained logins that follow it. A login
 * click checks both fields, saves the phone and the password's MD5 in preferences, and posts an
 * express-login request. A successful reply saves the user's account data to preferences and
 * signals loginIMHandler. That handler reads the saved values back to set a JPush alias through
 * mHandler and to log in to the Hyphenate chat client. Chat login success then caches the current
 * user, plus the contacts returned by a second request, in the local LocalEaseUser table.
 */
package com.lornero.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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
import com.lornero.utils.MD5Utils;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.UpdateUtil;
import com.lornero.widget.CleanableEditText;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in initPageView. The alias call in mHandler and the connectivity check
     * in mTagsCallback both read it, so they rely on initPageView having run first.
     */
    private Context context;

    @Bind(R.id.btnLogin)
    Button btnLogin;
    @Bind(R.id.btnRegister)
    Button btnRegister;
    @Bind(R.id.etPhone)
    CleanableEditText etPhone;
    @Bind(R.id.etPassWord)
    CleanableEditText etPassWord;
    @Bind(R.id.btnForgetPassWord)
    Button btnForgetPassWord;
    @Bind(R.id.ivKeJian)
    ImageView ivKeJian;

    /**
     * Holds the last phone and plain password text read from the fields. Clicks and onPause fill
     * them and onResume writes them back, so typed input survives a pause. Both stay null until
     * one of those runs.
     */
    private String pm;
    private String pwd;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        context = this;
        titleBar.setWhileTitle("登录");
        btnRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnForgetPassWord.setOnClickListener(this);
        ivKeJian.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {

                } else {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnLogin:
                // Reads the trimmed phone and moves the cursor to its end before checking it.
                pm = etPhone.getText().toString().trim();
                int phoneLength = pm.length();
                etPhone.setSelection(phoneLength);
                // Accepts exactly 11 digits that start with 1, with a second digit from 3 to 8. So
                // 13812345678 passes, while 12812345678 and 1381234567 fail. A failure shows a
                // toast and leaves the switch without reading the password.
                if (!Pattern.matches("^1[3-8][0-9]{9}$", pm)) {
                    showShortToast("请输入有效手机号");
                    break;
                } else {
                    pwd = etPassWord.getText().toString().trim();
                    int pwdLength = pwd.length();
                    etPassWord.setSelection(pwdLength);
                    // Accepts 6 to 15 characters from the bracketed class: abc123 passes and abc12
                    // (five characters) fails. The check runs on trimmed text, so surrounding
                    // spaces are dropped before counting.
                    if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd)) {
                        showShortToast("请输入6到16位的密码");
                        break;
                    } else {
                        //保存手机号和密码的MD5到本地
                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "Phone", etPhone.getText().toString().trim());
                        // The MD5 digest saved here is also what login sends below as the
                        // password, so the server receives the hash, not the typed text.
                        PreferenceUtils.setPrefString(MyApplication.getInStance(), "PassWord", MD5Utils.compute(pwd));
                        MD5Utils md5Utils = new MD5Utils();
                        String pmssword = md5Utils.compute(pwd);
                        login(pm, pmssword);
                    }
                }
                break;
            // Switches between two input types keyed off the icon's selected state, flipping that
            // state each tap. It then puts the cursor back at the end of the text.
            case R.id.ivKeJian:
                if (ivKeJian.isSelected()) {
                    ivKeJian.setSelected(false);
                    etPassWord.setInputType(0x90);
                    pwd = etPassWord.getText().toString().trim();
                    int pwdLength = pwd.length();
                    etPassWord.setSelection(pwdLength);
                } else {
                    ivKeJian.setSelected(true);
                    etPassWord.setInputType(0x81);
                    pwd = etPassWord.getText().toString().trim();
                    int pwdLength = pwd.length();
                    etPassWord.setSelection(pwdLength);
                }
                break;
            case R.id.btnForgetPassWord:
                // Passes whatever phone is typed, valid or not, to the password screen under the
                // key telthone.
                pm = etPhone.getText().toString().trim();
                Intent intent = new Intent(this, PassWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("telthone", pm);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btnRegister:
                goToActivity(RegisterActivity.class);
                break;
        }
    }

    /**
     * Sends the express login with the phone, the already hashed password, the platform name
     * android and the app version. With no network it only shows a toast and never opens the
     * progress dialog. Otherwise the dialog opens here, and both callbacks close it.
     */
    private void login(String phone, String pass) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    //设置数据解析器
                    .addConverterFactory(GsonConverterFactory.create())
                    //设置网络请求的Url地址
                    .baseUrl(UrlAPI.BASE_URL).build();
            //创建网络访问接口的实例
            OrderNetwork loginInterface = retrofit.create(OrderNetwork.class);
            //对发送请求进行封装
            Call<ExpressLoginBeanResult> call = loginInterface.expressLogin(OrderManager.setExpressLoginBeanData(phone, pass, null, "android", UpdateUtil.getVersionName(this)));
            //不能放在主线程里面执行耗时操作
            call.enqueue(new Callback<ExpressLoginBeanResult>() {
                //执行成功回调
                @Override
                public void onResponse(Call<ExpressLoginBeanResult> call, Response<ExpressLoginBeanResult> response) {
                    dismissCircleProgressDialog();
                    try {
                        // A null body, for example on an HTTP error status, throws inside this try
                        // and ends in the same busy toast as onFailure. Any other status than
                        // success shows the server's message instead.
                        if (response.body().getResultStatus().equals("success")) {
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), "account", response.body().getUser().getAccount());
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), "username", response.body().getUser().getUsername());
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), "cookie", response.body().getCookie());
                            PreferenceUtils.setSettingLong(MyApplication.getInStance(), "id", response.body().getUser().getId());
                            PreferenceUtils.setPrefBoolean(MyApplication.getInStance(), "isPoster", response.body().getUser().isPoster());
                            PreferenceUtils.setPrefBoolean(MyApplication.getInStance(), "isHaveWp", response.body().getUser().isHaveWp());
                            showShortToast(response.body().getMessage());
                            // The chat account is the numeric user id as text, and the chat
                            // password is the one the server returned. loginIMHandler reads these
                            // keys back, so they must be written before the message below is sent.
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), "ease_account", String.valueOf(response.body().getUser().getId()));
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), "ease_pwd", response.body().getUser().getPassword());
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), "ease_user_name", response.body().getUser().getUsername());
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), "ease_image_url", response.body().getUser().getUserUrl());
                            Message loginIMMessage = new Message();
                            loginIMMessage.what = EASE_IM_LOGIN_SUCCESS;
                            // loginIMHandler handles this message only after this callback
                            // returns, so starting the main screen does not wait on the chat
                            // login.
                            loginIMHandler.sendMessage(loginIMMessage);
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

                //执行失败回调
                @Override
                public void onFailure(Call<ExpressLoginBeanResult> call, Throwable t) {
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            });
        }
    }

    /**
     * Logs the given account in to the Hyphenate chat client. An empty name or password closes the
     * progress dialog and returns without trying.
     */
    private void requestEaseIMLogin(String currentUsername, String pass) {
        String currentPassword = pass;
        if (TextUtils.isEmpty(currentUsername) || TextUtils.isEmpty(currentPassword)) {
            dismissCircleProgressDialog();
            return;
        }
        // After logout，the DemoDB may still be accessed due to async callback, so the DemoDB will be re-opened again.
        // close it before login to make sure DemoDB not overlap
        DemoDBManager.getInstance().closeDB();
        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Starts the contact profile fetch before groups and conversations load. That
                // fetch is itself asynchronous, so its rows may be written after this method
                // finishes.
                getAllContactIds();
                //登录成功
                // 加载所有群组到内存，如果使用了群组的话
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // Caches the current user's id, nickname and avatar in the local table, read back
                // from the values login saved, and hands them to DemoHelper. Keys that are missing
                // fall back to empty strings.
                LocalEaseUser nowEaseUser = new LocalEaseUser();
                nowEaseUser.setEase_user_id(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", ""));
                nowEaseUser.setEase_user_nick(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_user_name", ""));
                nowEaseUser.setEase_user_imgurl(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_image_url", ""));
                getLocalEaseUserDao().insertOrReplace(nowEaseUser);
                DemoHelper.getInstance().setCurrentUserName(nowEaseUser.getEase_user_id());
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nowEaseUser.getEase_user_nick());
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(nowEaseUser.getEase_user_imgurl());
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * get all contacts
     */
    private void getAllContactIds() {
        // Builds a comma-separated id list from the contact map's keys. Keys 12 and 34 give
        // "12,34,", and the trailing comma is then cut to leave "12,34". An empty map leaves the
        // string empty and sends no request.
        String allContactIds = "";
        Map<String, EaseUser> contacts = DemoHelper.getInstance().getContactList();
        Iterator<Map.Entry<String, EaseUser>> iterator = contacts.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapi = iterator.next();
            allContactIds = allContactIds + mapi.getKey().toString() + ",";
        }
        if (!allContactIds.equals("") && allContactIds.length() > 0) {
            allContactIds = allContactIds.substring(0, allContactIds.length() - 1);
            // Asks for page 1 with a page size of 9999, so one reply can cover the whole contact
            // list.
            resquestPageQueryUsersByIds(allContactIds, "1", "9999");
        }

    }


    /**
     * Returns the LocalEaseUser DAO from the static DaoSession held by MyApplication.
     */
    private LocalEaseUserDao getLocalEaseUserDao() {
        MyApplication application = (MyApplication) getApplicationContext();
        LocalEaseUserDao noteDao = MyApplication.getDaoSession().getLocalEaseUserDao();
        return noteDao;
    }

    /**
     * Fetches user records for the given ids and writes each returned id, name and avatar URL to
     * the local table. Unlike login, this Retrofit instance uses the shared OrderNetwork client. A
     * failure or a non-success status leaves the table unchanged, and an exception is only
     * printed.
     */
    private void resquestPageQueryUsersByIds(String ids, String pageNo, String pageSize) {
        Retrofit retrofit = new Retrofit.Builder()
                //设置数据解析器
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                // 设置Url地址
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        UserNetwork userInterface = retrofit.create(UserNetwork.class);
        Call<PageQueryUsersByIdsBeanResult> call = userInterface.pageQueryUsersByIds(UserManager.setPageQueryUsersByIdsBeanData(ids, pageNo, pageSize));
        call.enqueue(new Callback<PageQueryUsersByIdsBeanResult>() {
            //执行成功回调
            @Override
            public void onResponse(Call<PageQueryUsersByIdsBeanResult> call, Response<PageQueryUsersByIdsBeanResult> response) {
                try {
                    if (response.body().getResultStatus().equals("success")) {
                        // A null or empty result list stores nothing.
                        if (response.body().getPage().getResult() != null && response.body().getPage().getResult().size() > 0) {
                            for (int i = 0; i < response.body().getPage().getResult().size(); i++) {
                                LocalEaseUser nowEaseUser = new LocalEaseUser();
                                nowEaseUser.setEase_user_id(response.body().getPage().getResult().get(i).getId());
                                nowEaseUser.setEase_user_nick(response.body().getPage().getResult().get(i).getUserName());
                                nowEaseUser.setEase_user_imgurl(response.body().getPage().getResult().get(i).getUserUrl());
                                getLocalEaseUserDao().insertOrReplace(nowEaseUser);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            //执行失败回调
            @Override
            public void onFailure(Call<PageQueryUsersByIdsBeanResult> call, Throwable t) {
            }
        });
    }

    /**
     * Created with the activity, so it handles messages on that thread. For EASE_IM_LOGIN_SUCCESS
     * it reads the saved chat account and password and queues a 1002 message so mHandler sets the
     * account as the JPush alias. It then starts the chat login.
     */
    private Handler loginIMHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                //登录成功
                case EASE_IM_LOGIN_SUCCESS:
                    String easeAccount = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", null);
                    String easePwd = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_pwd", null);
                    mHandler.sendMessage(mHandler.obtainMessage(1002, easeAccount));
                    requestEaseIMLogin(easeAccount, easePwd);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // Restores the text saved by onPause or by the last click.
        etPhone.setText(pm);
        etPassWord.setText(pwd);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        // Saves the trimmed field text so onResume can put it back.
        pm = etPhone.getText().toString().trim();
        pwd = etPassWord.getText().toString().trim();
    }


    /**
     * 退出提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a confirm dialog: the positive button calls exitApp and the negative one only
        // dismisses it. The method returns false for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定退出示例应用？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitApp();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();

        }
        return false;
    }

/************************************************JPUSH REGISTER************************************************/

    //for receive customer msg from jpush server
    public static final String MESSAGE_RECEIVED_ACTION = "com.why.jpush.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Static flag that is true only between onResume and onPause of this screen.
     */
    public static boolean isForeground = false;
    public static final int WKY_LOGIN_SUCCESS = 1001;
    /**
     * Message code that login's onResponse sends to loginIMHandler to start the chat login.
     */
    public static final int EASE_IM_LOGIN_SUCCESS = 2001;

    private static final String TAG = "JPush";

    /**
     * Receives the result of setAlias. Code 0 only logs success. Code 6002 reschedules the same
     * alias as a 1002 message after 25 seconds (1000 * 25 ms), but only when JpushUtil reports a
     * connection. So each further 6002 result retries again, and any other code is ignored.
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
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(1002, alias), 1000 * 25);
                    } else {
                        Log.i(TAG, "没有连接网络");
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Code 1002 sets msg.obj, a String, as the JPush alias, with mTagsCallback receiving the
     * result. Code 9001 shows msg.obj as a toast.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 设置推送别名
                case 1002:
                    Log.d(TAG, "在handler里面设置tags");
                    JPushInterface.setAlias(context, (String) msg.obj, mTagsCallback);
                    break;
                // 显示提示
                case 9001:
                    LoginActivity.this.showShortToast(String.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }
    };

}
