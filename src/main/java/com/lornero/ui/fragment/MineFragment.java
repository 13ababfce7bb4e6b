/*
 * Shows the signed-in user's profile page and routes its menu taps to other screens. On each
 * resume it checks the stored account's poster status; that response then starts the user-info
 * request, unless it reports the login has expired. The user-info callback fills the header views,
 * stores the user in the local database and the chat helper, shows the avatar from the disk cache
 * or the server, and keeps the wallet balance. The callbacks fill shared fields that the click
 * listener later reads and forwards, so a tap made before a response arrives forwards null or
 * zero.
 */
package com.lornero.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.FindUserInformationBeanResult;
import com.lornero.bean.poster.CheckIfPosterBeanResult;
import com.lornero.db.LocalEaseUser;
import com.lornero.db.LocalEaseUserDao;
import com.lornero.easeSample.DemoHelper;
import com.lornero.net.OrderNetwork;
import com.lornero.net.PosterNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.manager.PosterManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.ui.ApplyForCourierActivity;
import com.lornero.ui.LoginActivity;
import com.lornero.ui.PersonalCouponActivity;
import com.lornero.ui.PersonalFAQActivityNew;
import com.lornero.ui.PersonalFeedbackActivity;
import com.lornero.ui.PersonalInformationActivity;
import com.lornero.ui.PersonalSetManagerActivity;
import com.lornero.ui.PersonalWalletActivity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.utils.FileUtils;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.util.MathUtils;
import com.lornero.widget.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    /**
     * Kept across view recreation so onCreateView can reuse the inflated layout instead of
     * inflating it again.
     */
    private View rootView;
    /**
     * 头像
     */
    @Bind(R.id.ivAvatar)
    CircleImageView ivAvatar;
    /**
     * 用户名
     */
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    /**
     * 手机号码
     */
    @Bind(R.id.tvUserPhone)
    TextView tvUserPhone;
    /**
     * 接单
     */
    @Bind(R.id.tvGetOrder)
    TextView tvGetOrder;
    /**
     * 发单
     */
    @Bind(R.id.tvSendOrder)
    TextView tvSendOrder;
    /**
     * 星级评分
     */
    @Bind(R.id.tvStars)
    RatingBar tvStars;
    /**
     * 钱包余额
     */
    @Bind(R.id.tvGetPoint)
    TextView tvGetPoint;
    /**
     * 个人信息
     */
    @Bind(R.id.layoutLogin)
    RelativeLayout goPersonalInformationBt;
    /**
     * 申请派员
     */
    @Bind(R.id.tvInviteFriend)
    TextView goApplyForCourierBt;
    /**
     * 我的钱包
     */
    @Bind(R.id.layoutIndividual)
    LinearLayout goPersonalWalletBt;
    /**
     * 联系我们
     */
    @Bind(R.id.tvConnectUs)
    TextView goConnectBt;
    /**
     * 跳转发单页
     */
    @Bind(R.id.tvAbout)
    TextView goWkyOrderBt;
    /**
     * 我的顾券
     */
    @Bind(R.id.tvFeedBack)
    TextView goPersonalCouponBt;
    /**
     * 意见反馈
     */
    @Bind(R.id.tvSuggest)
    TextView goPersonalFeedbackBt;
    /**
     * FAQ
     */
    @Bind(R.id.tvFAQ)
    TextView goPersonalFAQBt;
    /**
     * 设置
     */
    @Bind(R.id.tvSetManager)
    TextView goPersonalSetManagerBt;

    /**
     * Set only by a successful user-info response and passed as "info" to the personal information
     * screen, so it is still null if the user taps before that response arrives.
     */
    private FindUserInformationBeanResult findUserInformationBeanResult = null;
    private boolean isFlag = false;
    /**
     * Set only when the poster check reports "success". The courier application screen gets it as
     * an extra only when it is non-null.
     */
    private CheckIfPosterBeanResult checkIfPosterBeanResult = null;

    /**
     * Wallet balance after MathUtils.DoubleToInt. It stays 0 until user info arrives and is passed
     * on as "wallet_money".
     */
    private int mWalleyMoney = 0;
    /**
     * 内容点击事件监听
     */
    private View.OnClickListener contentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each case matches an id that the ViewBinder maps to a field. For example,
            // layoutLogin belongs to goPersonalInformationBt and tvFeedBack belongs to
            // goPersonalCouponBt.
            Intent intent = null;
            switch (view.getId()) {
                case R.id.layoutLogin:
                    intent = new Intent(getActivity(), PersonalInformationActivity.class);
                    Bundle bundle = new Bundle();
                    // The value may still be null here, because user info is loaded asynchronously
                    // after the poster check.
                    bundle.putSerializable("info", findUserInformationBeanResult);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.tvInviteFriend:
                    Intent intetnt_courier = new Intent(getActivity(), ApplyForCourierActivity.class);
                    // Without a poster result the courier screen starts with no extras, so it must
                    // cope with a missing "checkIfPosterBeanResult".
                    if (checkIfPosterBeanResult != null) {
                        Bundle bundle_courier = new Bundle();
                        bundle_courier.putSerializable("checkIfPosterBeanResult", checkIfPosterBeanResult);
                        intetnt_courier.putExtras(bundle_courier);
                    }
                    startActivity(intetnt_courier);
                    break;
                case R.id.layoutIndividual:
                    Intent intent_wallet = new Intent(getActivity(), PersonalWalletActivity.class);
                    intent_wallet.putExtra("wallet_money", mWalleyMoney);
                    startActivity(intent_wallet);
                    break;
                case R.id.tvFeedBack:
                    Intent inten_coupon = new Intent(getActivity(), PersonalCouponActivity.class);
                    startActivity(inten_coupon);
                    break;
                case R.id.tvConnectUs:
                    // This entry does not navigate anywhere; it only shows a toast.
                    showShortToast("我的积分");
                    break;
                case R.id.tvAbout:
                    Intent intent_error = new Intent(getActivity(), WeikyMainActivity.class);
                    // The "fadan" extra marks that WeikyMainActivity should open its order page.
                    // The host activity is finished afterwards, so back does not return to this
                    // page.
                    intent_error.putExtra("fadan", "fadan");
                    startActivity(intent_error);
                    getActivity().finish();
                    break;
                case R.id.tvSuggest:
                    Intent intent_Feedback = new Intent(getActivity(), PersonalFeedbackActivity.class);
                    startActivity(intent_Feedback);
                    break;
                case R.id.tvFAQ:
                    Intent intent_FAQ = new Intent(getActivity(), PersonalFAQActivityNew.class);
                    startActivity(intent_FAQ);
                    break;
                case R.id.tvSetManager:
                    Intent intent_set_manager = new Intent(getActivity(), PersonalSetManagerActivity.class);
                    startActivity(intent_set_manager);
                    break;
                // Ids not listed here are ignored. tvGetOrder and the other display fields never
                // get this listener.
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view may still be attached to its previous parent. It must be detached first,
        // because Android throws if a view that already has a parent is added again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated with no parent; the fragment container attaches the returned view itself.
            rootView = inflater.inflate(R.layout.fragment_mine, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind has to run before any setOnClickListener call below, since the fields
        // are null until they are bound.
        super.onViewCreated(view, savedInstanceState);
        //初始化控件
        ButterKnife.bind(this, view);
        //初始化监听事件
        goPersonalInformationBt.setOnClickListener(contentClickListener);
        //申请派员
        goApplyForCourierBt.setOnClickListener(contentClickListener);
        //我的钱包
        goPersonalWalletBt.setOnClickListener(contentClickListener);
        //我的顾券
        goPersonalCouponBt.setOnClickListener(contentClickListener);
        //联系我们
        goConnectBt.setOnClickListener(contentClickListener);
        //跳转发单页
        goWkyOrderBt.setOnClickListener(contentClickListener);

        //反馈
        goPersonalFeedbackBt.setOnClickListener(contentClickListener);
        //FAQ
        goPersonalFAQBt.setOnClickListener(contentClickListener);
        //个人设置
        goPersonalSetManagerBt.setOnClickListener(contentClickListener);
        // Shows the last known poster state from preferences before the network check in onResume
        // refreshes it. When "isPoster" is absent it defaults to false, so the apply entry is
        // shown and the order count is hidden.
        if (PreferenceUtils.getPrefBoolean(MyApplication.getInStance(), "isPoster", false)) {
            goApplyForCourierBt.setVisibility(View.GONE);
            tvGetOrder.setVisibility(View.VISIBLE);
        } else {
            goApplyForCourierBt.setVisibility(View.VISIBLE);
            tvGetOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is loaded lazily; all loading starts from onResume.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the poster status and user info are refreshed each time the
        // page returns. The account comes from preferences and defaults to "". The catch covers
        // only errors thrown while the request is built and enqueued.
        try {
            resquestCheckIfPoster(String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private void resquestFindUserInfo() {
        // With no network the method shows a toast and returns, so the views keep their previous
        // values.
        if (!NetWork.checkNetWork(getActivity())) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        //获取接口实现类
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        // A new Retrofit is built for each call, but it shares OrderNetwork.client and
        // UrlAPI.BASE_URL with the other requests.
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        //准备请求参数
        final Call<FindUserInformationBeanResult> findUserInformationCall = orderNetwork.findUserInformation(
                OrderManager.setFindUserInformationBeanResultData());
        // Retrofit on Android delivers these callbacks on the main thread, which lets them update
        // the views directly.
        findUserInformationCall.enqueue(new Callback<FindUserInformationBeanResult>() {
            @Override
            public void onResponse(Call<FindUserInformationBeanResult> call, Response<FindUserInformationBeanResult> response) {
                try {
                    // Only a "success" status fills the views. A null body throws here and ends in
                    // the catch below with the same toast.
                    if (!response.body().getResultStatus().equals("success")) {
                        showShortToast("网络繁忙");
                    } else {
                        findUserInformationBeanResult = response.body();
                        tvUserName.setText(response.body().getUsers().getUsername());
                        tvUserPhone.setText(response.body().getUsers().getTelephone());
                        tvGetOrder.setText(String.format("接单数量  %s", response.body().getUsers().getReceiveCount()));
                        tvSendOrder.setText(String.format("发单数量  %s", response.body().getUsers().getSendCount()));
                        tvStars.setRating(response.body().getUsers().getStar());

                        // Mirrors the user id, nickname and avatar file id into the local
                        // LocalEaseUser table; insertOrReplace overwrites any existing matching
                        // record.
                        LocalEaseUser nowEaseUser = new LocalEaseUser();
                        nowEaseUser.setEase_user_id(response.body().getUsers().getId());
                        nowEaseUser.setEase_user_nick(response.body().getUsers().getUsername());
                        nowEaseUser.setEase_user_imgurl(response.body().getUsers().getUserUrl());
                        getLocalEaseUserDao().insertOrReplace(nowEaseUser);


                        // Pushes the same id, nickname and avatar into DemoHelper so the chat
                        // profile matches the server profile.
                        DemoHelper.getInstance().setCurrentUserName(nowEaseUser.getEase_user_id());
                        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nowEaseUser.getEase_user_nick());
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(nowEaseUser.getEase_user_imgurl());
                        Log.d ("gj","==============更换用户头像:"+nowEaseUser.getEase_user_imgurl());
                        // The cache name comes from the avatar file id: for id "abc" it is
                        // SRC_CACHE_PATH + "WKY_abc_icon.jpg", the same name requestDownloadImg
                        // writes to. A later resume then finds the file and loads it locally.
                        String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + response.body().getUsers().getUserUrl() + "_icon.jpg";
                        File file = new File(filePic);
                        // When the file is missing, Glide shows the avatar straight from the
                        // download URL while requestDownloadImg separately saves a copy for later
                        // visits.
                        if (!file.exists()) {
                            Glide.with(getActivity())
                                    .load(UrlAPI.BASE_URL + "base/download/show?fileId="
                                            + response.body().getUsers().getUserUrl())
                                    .asBitmap()
                                    .dontTransform()
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .centerCrop()
                                    .placeholder(R.drawable.default_load)
                                    .into(ivAvatar);
                            //下载图片
                            requestDownloadImg(response.body().getUsers().getUserUrl());
                        } else {
                            Glide.with(getActivity()).load(filePic).asBitmap()
                                    .dontTransform()
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .centerCrop()
                                    .placeholder(R.mipmap.ic_default)
                                    .into(ivAvatar);
                        }
                        // The balance is turned into an int before display, so the text shows
                        // whole yuan. The same value is stored for the wallet screen on the next
                        // line.
                        tvGetPoint.setText(String.format("%s元", MathUtils.DoubleToInt(response.body().getUsers().getWallet().getBalance())));
                        mWalleyMoney = MathUtils.DoubleToInt(response.body().getUsers().getWallet().getBalance());
                        // Stores the work status as preference "switch": 1 when on, 0 when off.
                        if (response.body().getUsers().isWorkStatus()) {
                            //微派员当前是开启着的
                            PreferenceUtils.setPrefInt(MyApplication.getInStance(), "switch", 1);
                        } else {
                            //未开启
                            PreferenceUtils.setPrefInt(MyApplication.getInStance(), "switch", 0);
                        }
                        //菜单栏通知
                        Intent intent = new Intent();
                        // Sent after "switch" has been written, so a receiver of "com.title" reads
                        // the updated value.
                        intent.setAction("com.title");
                        getActivity().sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    // Any exception part way through leaves the steps before it applied, and still
                    // shows the busy toast.
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<FindUserInformationBeanResult> call, Throwable t) {
                // Transport failure: the views keep their previous values.
                t.printStackTrace();
                showShortToast("网络繁忙");
            }
        });
    }

    /**
     * Returns the DAO from MyApplication's static DaoSession. getActivity() is called first, so
     * this needs the fragment to be attached.
     */
    private LocalEaseUserDao getLocalEaseUserDao() {
        MyApplication applicationContext = (MyApplication) getActivity().getApplicationContext();
        return MyApplication.getDaoSession().getLocalEaseUserDao();
    }

    /**
     * 申请派员情况
     */
    private void resquestCheckIfPoster(String account) {
        // Shown before the request and dismissed at the start of both callbacks.
        showCircleProgressDialog();
        //获取接口实现类
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        PosterNetwork posterNetwork = retrofit.create(PosterNetwork.class);

        // The request body is built from the account alone.
        Call<CheckIfPosterBeanResult> call = posterNetwork.checkIfPoster(PosterManager.setCheckIfPosterBeanData(account));

        call.enqueue(new Callback<CheckIfPosterBeanResult>() {
            @Override
            public void onResponse(Call<CheckIfPosterBeanResult> call, Response<CheckIfPosterBeanResult> response) {
                // Dismissed first so the dialog closes even on the early return or an exception
                // below.
                dismissCircleProgressDialog();
                try {
                    // Only a failed result whose message contains "账户未登陆" sends the user to
                    // LoginActivity and finishes the host. Any other failure falls through to the
                    // user-info request.
                    if (!response.body().isSuccess()) {
                        if (response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            getActivity().finish();
                            return;
                        }
                    }
                    // The user-info request is chained after the poster check whatever the poster
                    // status is, so the two requests run in sequence rather than in parallel.
                    resquestFindUserInfo();
                    // Only status "success" with reviewed "4" counts as an approved poster: it
                    // saves "isPoster" as true, hides the apply entry and shows the order count.
                    // Every other outcome shows the apply entry instead. Nothing here writes
                    // "isPoster" back to false.
                    if (response.body().getResultStatus().equals("success")) {
                        checkIfPosterBeanResult = response.body();
                        // If getPoster() returns null this throws. The catch below then leaves the
                        // visibility unchanged, although checkIfPosterBeanResult has already been
                        // set.
                        if (checkIfPosterBeanResult.getPoster().getReviewed().equals("4")) {
                            isFlag = true;
                            PreferenceUtils.setPrefBoolean(MyApplication.getInStance(), "isPoster", true);
                            goApplyForCourierBt.setVisibility(View.GONE);
                            tvGetOrder.setVisibility(View.VISIBLE);
                        } else {
                            goApplyForCourierBt.setVisibility(View.VISIBLE);
                            tvGetOrder.setVisibility(View.GONE);
                            isFlag = false;
                        }
                    } else {
                        goApplyForCourierBt.setVisibility(View.VISIBLE);
                        tvGetOrder.setVisibility(View.GONE);
                        isFlag = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CheckIfPosterBeanResult> call, Throwable t) {
                // On failure only the dialog is closed. No user-info request is made, so the
                // header keeps its old values.
                t.printStackTrace();
                dismissCircleProgressDialog();
            }
        });
    }

    /**
     * 网络请求图片
     *
     * @param modifyPhotoURL 头像文件id
     */
    private void requestDownloadImg(String modifyPhotoURL) {
        // Must stay equal to the name checked in resquestFindUserInfo, or the cached file will
        // never be found.
        String  picDownloadUrl = "WKY_" + modifyPhotoURL + "_icon.jpg";
        // GET with the file id as a parameter and the saved cookie as a header (default " ").
        // FileCallBack writes the response into SRC_CACHE_PATH under picDownloadUrl.
        OkHttpUtils
                .get()
                .url(UrlAPI.BASE_URL + "base/download/show")
                .addParams("fileId", modifyPhotoURL)
                .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                .build()
                .execute(new FileCallBack(FileUtils.SRC_CACHE_PATH, picDownloadUrl) {

                    // No action is taken on error. A file that was never written just sends the
                    // next resume back to loading from the server and downloading again.
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {

                    }

                    // Nothing more is needed on success; the file's presence is all that
                    // resquestFindUserInfo checks.
                    @Override
                    public void onResponse(File file, int i) {

                    }

                    // Progress is passed to the parent callback and not shown anywhere.
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }
                });
    }
}
