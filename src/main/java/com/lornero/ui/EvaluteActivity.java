/*
 * Lets the user rate and review an order and open an instant-messaging chat with the order's
 * poster. initPageView reads the order id and poster record from the launching Intent, shows the
 * poster's name and avatar, stores the poster in the local user table, and wires the star bar and
 * text counter. A submit click checks text and stars, then requestOrderEvalute posts them with
 * Retrofit and, on success, broadcasts a refresh and closes. A chat click opens ChatActivity at
 * once when the IM client is logged in; otherwise requestEaseIMLogin logs in with stored
 * credentials first.
 */
package com.lornero.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.EvaluateOrderBeanResult;
import com.lornero.bean.order.SearchOrderBeanResult;
import com.lornero.db.LocalEaseUser;
import com.lornero.db.LocalEaseUserDao;
import com.lornero.easeSample.DemoHelper;
import com.lornero.easeSample.db.DemoDBManager;
import com.lornero.easeSample.ui.ChatActivity;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.BitmapUtils;
import com.lornero.utils.FileUtils;
import com.lornero.utils.MyLogger;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.widget.CircleImageView;
import com.lornero.widget.CleanableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EvaluteActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btnLogin)
    Button btnLogin;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvNum)
    TextView tvNum;
    @Bind(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @Bind(R.id.etSuggest)
    CleanableEditText etSuggest;
    @Bind(R.id.ivChatFriend)
    ImageView ivChatFriend;

    /**
     * Stays 0 when the "evalute" extra is absent.
     */
    long orderid;
    SearchOrderBeanResult.PageBean.ResultBean resultBean;
    /**
     * Whole-number star rating; 0 means none chosen and blocks submission.
     */
    int starts;
    MyLogger logger = MyLogger.getLogger("EvaluteActivity");
    /**
     * Stays null unless the poster record carries a non-zero id; both chat paths check it before
     * opening a conversation.
     */
    String posterUserId=null;

    /**
     * The handler is created with the activity, so the IM login error callback posts code 9001
     * here and the toast shows on the looper of the thread that built the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9001:
                    showShortToast(String.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Captured when the activity object is created and sent unchanged as deliverTime with every
     * evaluation request.
     */
    long times=System.currentTimeMillis();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setOrangeTitle("评价");
        titleBar.showLeftNavBackNew();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnLogin.setOnClickListener(this);
        ivChatFriend.setOnClickListener(this);
        //订单id
        if (getIntent().hasExtra("evalute")) {
            // The id arrives as a String extra; a non-numeric value makes Long.parseLong throw.
            orderid = Long.parseLong(getIntent().getStringExtra("evalute"));
        }
        //用户信息
        if (getIntent().hasExtra("infoues")) {
            resultBean = (SearchOrderBeanResult.PageBean.ResultBean) getIntent().getSerializableExtra("infoues");
            String posterNick=null;
            String posterUserUrl=null;
            if(resultBean!=null){
                if(resultBean.getPosterUserId()!=0){
                    posterUserId=String.valueOf(resultBean.getPosterUserId());
                }

                if(resultBean.getUsers()!=null){
                    if(resultBean.getUsers().getUsername()!=null){
                        posterNick = resultBean.getUsers().getUsername();
                        tvName.setText(posterNick);
                    }

                    if(resultBean.getUsers().getUserUrl()!=null){
                        posterUserUrl=resultBean.getUsers().getUserUrl();
                        // The cache name wraps the fileId, e.g. fileId abc gives SRC_CACHE_PATH +
                        // "WKY_abc_icon.jpg", the same name requestDownloadImg writes to.
                        String filePic = FileUtils.SRC_CACHE_PATH+"WKY_"+resultBean.getUsers().getUserUrl()+"_icon.jpg";
                        File file = new File(filePic);
                        // With no cached copy, Glide shows the server image now and
                        // requestDownloadImg saves a copy, so later visits take the else branch
                        // and decode the local file.
                        if(!file.exists()){
                            //下载发布者头像，并载入缓存读取头像
                            Glide.with(this)
                                    .load(UrlAPI.BASE_URL + "base/download/show?fileId=" + resultBean.getUsers().getUserUrl()).asBitmap().dontTransform().dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                                    .placeholder(R.drawable.default_load)
                                    .into(ivAvatar);

                            requestDownloadImg(resultBean.getUsers().getUserUrl());
                        }else {
                            Bitmap bitmap=BitmapUtils.getLocationBitmap(filePic);
                            // If the cached file can't be decoded, the avatar view keeps whatever
                            // it already shows.
                            if(bitmap!=null){
                                ivAvatar.setImageBitmap(bitmap);
                            }
                        }
                    }
                }

                // Failures writing the poster row are logged and swallowed so the page still
                // opens.
                if(posterUserId!=null&&!posterUserId.equals("0")){
                    try {
                        insertPosterInformation(posterUserId,posterNick,posterUserUrl);
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.d("gj","======插入数据异常:"+e.getLocalizedMessage());
                    }

                }
            }
            // The text and rating listeners are attached only when the "infoues" extra exists;
            // without it starts stays 0 and every submit stops at the star check.
            RatingBar rbStas = (RatingBar) findViewById(R.id.rbStars);
            etSuggest.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Shows the current length over 120, e.g. 37 characters gives "37/120".
                    tvNum.setText(etSuggest.getText().length()+"/120");
                }
            });
            rbStas.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // The rating is truncated to int, so 3.5 stars counts as 3 and a half star
                    // counts as 0, which submit rejects.
                    starts = (int) rbStas.getRating();
                }
            });
        }
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    /**
     * 登录环信后打开与发布者的会话
     */
    private void requestEaseIMLogin(final String currentUsername, final String currentPassword) {
        //在做打开聊天页面操作时，应该先判断用户是否已经登录，没有登录需要登录用户
        showCircleProgressDialog();
        // The progress dialog is already showing at this point, so each exit path below dismisses
        // it.
        if(posterUserId==null||posterUserId.equals("0")){
            showShortToast("加载用户信息失败");
            dismissCircleProgressDialog();
            return;
        }

        // Empty or null credentials skip the login; onClick reads them with null defaults, so
        // unsaved preferences land in the else branch.
        if (!TextUtils.isEmpty(currentUsername) && !TextUtils.isEmpty(currentPassword)) {
            //Close the database
            DemoDBManager.getInstance().closeDB();
            //调用即时通讯登陆
            EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
                @Override
                public void onSuccess() {
                    dismissCircleProgressDialog();
                    // Groups and conversations are loaded before the chat opens, and the current
                    // user's name, nick and avatar come from saved preferences.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    DemoHelper.getInstance().setCurrentUserName(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", ""));
                    DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_user_name", ""));
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_image_url", ""));
                    // Same extras as the already-logged-in path in onClick: the poster's id and
                    // chatType 1.
                    Intent intent = new Intent(EvaluteActivity.this, ChatActivity.class);
                    intent.putExtra("userId", posterUserId);
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, String s) {
                    dismissCircleProgressDialog();
                    // The text travels in msg.obj and handleMessage turns it into a toast for code
                    // 9001.
                    Message msg = new Message();
                    msg.what = 9001;
                    msg.obj = "即时通讯加载失败，重新加载";
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            showShortToast("加载用户信息失败");
            dismissCircleProgressDialog();
        }
    }

    /**
     * 下载图片
     */
    private void requestDownloadImg(final String imgUrl) {
        // Follows the naming pattern initPageView checks, so a finished download is found on the
        // next visit.
        String picDownloadUrl = "WKY_" + imgUrl + "_icon" + ".jpg";
        // The stored cookie is sent as a header, falling back to a single space when none is
        // saved; the callbacks ignore progress, errors and the saved file.
        OkHttpUtils.get().url(UrlAPI.BASE_URL + "base/download/show").
                addParams("fileId", imgUrl).addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " ")).build()
                .execute(new FileCallBack(FileUtils.SRC_CACHE_PATH, picDownloadUrl) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(File response, int id) {

                    }
                });

    }

    /**
     * 插入发布订单用户数据
     */
    private void insertPosterInformation(String posterId,String posterNick,String posterImgUrl) {
        LocalEaseUser posterEaseUser=new LocalEaseUser();
        posterEaseUser.setEase_user_id(posterId);
        posterEaseUser.setEase_user_nick(posterNick);
        posterEaseUser.setEase_user_imgurl(posterImgUrl);
        // insertOrReplace overwrites a row with the same key, so revisiting the page for the same
        // poster doesn't fail on a duplicate.
        getLocalEaseUserDao().insertOrReplace(posterEaseUser);

    }

    /**
     * 获取本地用户表
     */
    private LocalEaseUserDao getLocalEaseUserDao() {
        MyApplication application = (MyApplication) this.getApplicationContext();
        // The DAO comes from the application's shared DaoSession.
        LocalEaseUserDao localPersonDao = MyApplication.getDaoSession().getLocalEaseUserDao();
        return localPersonDao;
    }

    private void requestOrderEvalute(String evaluateContent, int serviceLevelType, long deliverTime, long ordersId) {
        // The connectivity check runs before the progress dialog appears, so an offline attempt
        // leaves no dialog to dismiss.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        showCircleProgressDialog();
        // A new Retrofit instance is built for each submission over the shared
        // OrderNetwork.client, with Gson conversion.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        // OrderManager packs the text, star count, deliverTime and order id into the argument
        // passed to createEvaluate.
        retrofit2.Call<EvaluateOrderBeanResult> call = orderNetwork.createEvaluate(OrderManager.setCreateEvaluateData(evaluateContent, serviceLevelType, deliverTime, ordersId));
        call.enqueue(new retrofit2.Callback<EvaluateOrderBeanResult>() {
            @Override
            public void onResponse(retrofit2.Call<EvaluateOrderBeanResult> call, Response<EvaluateOrderBeanResult> response) {
                dismissCircleProgressDialog();
                try {
                    // A failed result whose message contains the not-logged-in text sends the user
                    // to LoginActivity; any other result is judged by resultStatus. A null body
                    // throws here and falls into the catch, which shows the busy toast.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        //退出登录
                        goToActivity(LoginActivity.class);
                        finish();
                    } else {
                        if (response.body().getResultStatus().equals("success")) {
                            showShortToast(response.body().getMessage());
                            btnLogin.setSelected(false);
                            //发送广播刷新
                            Intent refushIntent = new Intent("android.intent.action.CART_BROADCAST");
                            // The refresh goes through LocalBroadcastManager, so only receivers
                            // registered with it for that action get it.
                            LocalBroadcastManager.getInstance(EvaluteActivity.this).sendBroadcast(refushIntent);
                            finish();
                        } else {
                            showShortToast(response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<EvaluateOrderBeanResult> call, Throwable t) {
                t.printStackTrace();
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivChatFriend:
                // Only null is checked here; requestEaseIMLogin also rejects "0".
                if(posterUserId==null){
                    Toast.makeText(this,"加载用户信息失败，请稍后再试",Toast.LENGTH_LONG).show();
                    return;
                }

                if (DemoHelper.getInstance().isLoggedIn()) {
                    //发布订单者
                    //开启会话
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", posterUserId);
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                } else {
                    //未登录即时通讯，先登录
                    String currentUsername = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_account", null);
                    // Both values default to null, so requestEaseIMLogin's isEmpty check catches
                    // credentials that were never saved.
                    String currentPassword = PreferenceUtils.getPrefString(MyApplication.getInStance(), "ease_pwd", null);
                    requestEaseIMLogin(currentUsername, currentPassword);
                }
                break;
            case R.id.btnLogin:
                // The text is trimmed first, so whitespace-only input counts as empty.
                String etsuggest = etSuggest.getText().toString().trim();
                if (TextUtils.isEmpty(etsuggest)) {
                    showShortToast("请输入你的评价");
                    return;
                }
                if (starts <= 0) {
                    showShortToast("请选择星级评价");
                    return;
                }
                // Runs only after both checks pass; times is the creation timestamp and orderid
                // the parsed extra.
                requestOrderEvalute(etsuggest, starts, times, orderid);
                break;
            default:
                break;
        }
    }

}
