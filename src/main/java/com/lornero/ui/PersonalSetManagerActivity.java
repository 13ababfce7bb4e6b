/*
 * Settings screen that turns five rows into navigation to other screens, plus one logout action.
 * initPageView sets up the title bar and attaches a single shared listener to every row, and the
 * listener picks the action by the clicked view's id. The withdraw-password row and onResume both
 * read the "isHaveWp" preference: it chooses which password screen opens and relabels the row.
 * Logout sends a request through Retrofit. On a response or on a failure it opens the login
 * screen, closes this one and logs out the ease module, and on a success body it also wipes the
 * stored login values.
 */
package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.EMCallBack;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.login.LogoutBeanResult;
import com.lornero.easeSample.DemoHelper;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PersonalSetManagerActivity extends BaseActivity {

    @Bind(R.id.tvChangePhoneNumber)
    TextView goChangePhoneNumberBt;
    @Bind(R.id.tvChangeLoginPassword)
    TextView goChangeLoginPasswordBt;
    @Bind(R.id.tvSetWithdrawPassword)
    TextView goSetWithdrawBt;
    @Bind(R.id.tvAboutUs)
    TextView goAboutUsBt;
    @Bind(R.id.tvExitLogin)
    TextView goExitLoginBt;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mine_setmanager;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_set_manager));
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
         /*更换手机号码*/
        goChangePhoneNumberBt.setOnClickListener(contentListener);
                /*更改登陆密码*/
        goChangeLoginPasswordBt.setOnClickListener(contentListener);
                /*设置提现密码*/
        goSetWithdrawBt.setOnClickListener(contentListener);
                /*关于我们*/
        goAboutUsBt.setOnClickListener(contentListener);
        // The exit row starts the network logout in reLoginOut instead of opening another screen.
        goExitLoginBt.setOnClickListener(contentListener);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    /**
     * Instance field initializers run during construction, before any lifecycle callback, so this
     * listener already exists when initPageView attaches it.
     */
    private View.OnClickListener contentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvChangePhoneNumber: /*更换手机号码*/
                    startActivity(new Intent(PersonalSetManagerActivity.this, SetAlterPhoneNumberActivity.class));
                    break;
                case R.id.tvChangeLoginPassword:  /*更改登陆密码*/
                    startActivity(new Intent(PersonalSetManagerActivity.this, SetVerificationPhoneNumberActivity.class));
                    break;
                case R.id.tvSetWithdrawPassword:  /*设置提现密码*/
                    // The flag defaults to false when it was never stored, so a first-time user
                    // gets SetWithdrawPasswordActivity, and only a stored true leads to
                    // SetWithdrawPasswordNewActivity.
                    if (PreferenceUtils.getPrefBoolean(MyApplication.getInStance(),"isHaveWp",false)){
                        startActivity(new Intent(PersonalSetManagerActivity.this, SetWithdrawPasswordNewActivity.class));
                    }else {
                        startActivity(new Intent(PersonalSetManagerActivity.this, SetWithdrawPasswordActivity.class));
                    }
                    break;
                case R.id.tvAboutUs:                /*关于我们*/
                    startActivity(new Intent(PersonalSetManagerActivity.this, AboutWKYActivity.class));
                    break;
                case R.id.tvExitLogin:
                    reLoginOut();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the password screen picks up a newly stored
        // flag. There is no else branch, so with false the row keeps the text from the layout.
        if (PreferenceUtils.getPrefBoolean(MyApplication.getInStance(),"isHaveWp",false)){
            goSetWithdrawBt.setText("重置支付密码");
        }
    }

    private void reLoginOut(){
        // With no network only a toast is shown; no request is built and the screen stays open.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            // A new Retrofit instance is built on each logout, reusing the shared
            // OrderNetwork.client and parsing the reply with Gson.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(OrderNetwork.client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<LogoutBeanResult> call = orderNetwork.logout(OrderManager.setLogoutBeanData());
            call.enqueue(new Callback<LogoutBeanResult>() {
                @Override
                public void onResponse(Call<LogoutBeanResult> call, Response<LogoutBeanResult> response) {
                    // Navigation and finish happen before the body is read, so the user always
                    // leaves this screen on any HTTP response. A null body then throws inside the
                    // try, which skips both the ease logout and the clearing of preferences.
                    goToActivity(LoginActivity.class);
                    finish();
                    try {
                        if (response.body().isSuccess()) {
                            showShortToast(response.body().getMessage());
                            setEaseModuleLogout();
                            // Only a successful reply clears the saved values: the strings become
                            // empty, "id" becomes 0 and "isPoster" becomes false.
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), "PassWord", "");
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), "Phone", "");
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), "account", "");
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), "cookie", "");
                            PreferenceUtils.setSettingLong(MyApplication.getInStance(), "id", 0L);
                            PreferenceUtils.setPrefBoolean(MyApplication.getInStance(), "isPoster", false);
                        }else {
                            // A non-success reply still logs out the ease module but leaves the
                            // stored login values in place.
                            setEaseModuleLogout();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<LogoutBeanResult> call, Throwable t) {
                    // On a transport failure the ease logout runs before navigation, and the
                    // stored values are kept.
                    setEaseModuleLogout();
                    goToActivity(LoginActivity.class);
                    finish();
                }
            });
        }
    }
    private void setEaseModuleLogout() {
        // Every callback body is empty, so the outcome of the ease logout is ignored and nothing
        // here waits for it.
        DemoHelper.getInstance().logout(false,new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
