/*
 * Forgotten-password screen: the user enters a phone number, requests an SMS code, and confirms
 * that code before being sent to AmendPassWordActivity. onClick checks both inputs with regular
 * expressions before any request is made. btnCode and the 60-second MyCount timer share state: a
 * code request starts the timer, which disables btnCode and counts down on it, and any failed
 * request or the end of the timer cancels it and enables the button again. Each request first
 * checks for a network, shows a progress dialog, and builds a new Retrofit instance.
 */
package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.bean.login.CheckCodeBeanResult;
import com.lornero.bean.login.SendValidateCodeBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.NetWork;
import com.lornero.widget.CleanableEditText;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PassWordActivity extends BaseActivity  implements View.OnClickListener{
    @Bind(R.id.etPhone) CleanableEditText etPhone;
    @Bind(R.id.etCode) CleanableEditText etCode;
    @Bind(R.id.btnCode) Button btnCode;
    @Bind(R.id.btnConfirm) Button btnConfirm;


    @Override protected int initPageLayoutID() {
        return R.layout.activity_pass_word;
    }

    /**
     * Created once in initPageView, so its start and cancel calls act on the same countdown
     * throughout the screen.
     */
    private MyCount mc;
    /**
     * Holds the trimmed phone number from the last click; the TextWatcher methods declare their
     * own local pm and do not touch this field.
     */
    String pm;
    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("忘记密码");
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 60000 ms with a 1000 ms tick, so onTick runs about once per second for a minute before
        // onFinish.
        mc = new MyCount(60000, 1000);
        btnCode.setClickable(false);

        btnCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // A phone number passed as "telthone" is filled in and the cursor placed after it; this
        // runs before the TextWatcher is attached.
        if (getIntent().hasExtra("telthone")){


            etPhone.setText(getIntent().getStringExtra("telthone"));
            etPhone.setSelection(etPhone.getText().toString().trim().length());
        }



        // Every branch here sets btnCode clickable, so typing leaves it clickable whatever the
        // text is; the number is checked again when btnCode is clicked.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                btnCode.setClickable(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String pm = etPhone.getText().toString().trim();
                // Accepts 11 digits beginning with 1 and then 3 to 8, e.g. 13812345678 matches
                // while 12812345678 and 1381234567 do not.
                if (!Pattern.matches("^1[3-8][0-9]{9}$", pm)) {
                    btnCode.setClickable(true);
                } else {
                    btnCode.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pm = etPhone.getText().toString().trim();
                if (!Pattern.matches("^1[3-8][0-9]{9}$", pm)) {
                    btnCode.setClickable(true);
                } else {
                    btnCode.setClickable(true);
                }
            }
        });
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnConfirm://======确认===//
                // The phone is checked before the code, so a bad phone only shows the phone toast
                // even if the code is also wrong.
                pm = etPhone.getText().toString().trim();
                int z = pm.length();
                etPhone.setSelection(z);
                if (!Pattern.matches("^1[3-8][0-9]{9}$", pm)) {
                    showShortToast("请输入有效手机号");
                } else {
                    String code = etCode.getText().toString().trim();
                    int leng = code.length();
                    etCode.setSelection(leng);
                    // The code must be 4 to 8 digits only, e.g. 1234 passes while 123 or 12a4
                    // fail.
                    if (!Pattern.matches("^[0-9]{4,8}$", code)) {
                        showShortToast("请输入正确验证码");
                    } else {
                       resqustCommin(code,pm);
                    }
                }

                break;
            case R.id.btnCode:
                pm = etPhone.getText().toString().trim();
                if (!Pattern.matches("^1[3-8][0-9]{9}$", pm)) {
                    showShortToast("请输入有效手机号");
                } else {
                    // The countdown starts before the request, so btnCode is disabled from the
                    // first tick; registerCode cancels it again if the request fails or returns a
                    // non-success status.
                    mc.start();
                    registerCode(pm);
                }
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void registerCode(String phone) {
        // When NetWork.checkNetWork reports no network, only a long toast is shown and no request
        // is made; for btnCode the timer has already started and keeps running.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            OrderNetwork orderNetwork;
            // No client is set here, so Retrofit uses its own default HTTP client, not
            // OrderNetwork.client.
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            orderNetwork = retrofit.create(OrderNetwork.class);
            Call<SendValidateCodeBeanResult> call = orderNetwork.sendValidateCode(OrderManager.setSendValidateCodeBeanData(phone));
            call.enqueue(new Callback<SendValidateCodeBeanResult>() {
                @Override
                public void onResponse(Call<SendValidateCodeBeanResult> call, Response<SendValidateCodeBeanResult> response) {
                    dismissCircleProgressDialog();
                    try {
                        // A success status leaves the countdown running; any other status cancels
                        // it and makes btnCode usable at once with the retry text. A null body or
                        // null status throws and shows only the busy toast, leaving the timer
                        // running.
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
                public void onFailure(Call<SendValidateCodeBeanResult> call, Throwable t) {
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
    }

    /**
     * 提交
     */
    private void resqustCommin(final String code, final String phone) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            OrderNetwork orderNetwork;
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            orderNetwork = retrofit.create(OrderNetwork.class);
            Call<CheckCodeBeanResult> call = orderNetwork.checkCode(OrderManager.setCheckCodeBeanData(phone,code));
            call.enqueue(new Callback<CheckCodeBeanResult>() {
                @Override
                public void onResponse(Call<CheckCodeBeanResult> call, Response<CheckCodeBeanResult> response) {
                    dismissCircleProgressDialog();
                    try {
                        // The not-logged-in check runs first; only when it does not apply is
                        // resultStatus compared to "success".
                        if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            finish();
                        } else {
                            // On success the telephone and code come from the response body, not
                            // from the inputs, and are passed as "tele_phone" and "code". This
                            // activity stays open under AmendPassWordActivity.
                            if (response.body().getResultStatus().equals("success")) {
                                mc.cancel();
                                showShortToast(response.body().getMessage());
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("tele_phone",response.body().getTelephone());
                                bundle.putString("code",response.body().getCode());
                                intent.putExtras(bundle);
                                intent.setClass(PassWordActivity.this, AmendPassWordActivity.class);
                                startActivity(intent);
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
                public void onFailure(Call<CheckCodeBeanResult> call, Throwable t) {
                    // A failed check also resets btnCode and cancels the timer, so a new code can
                    // be requested at once.
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                    btnCode.setText("重新获取验证码");
                    btnCode.setClickable(true);
                    btnCode.setEnabled(true);
                    mc.cancel();
                }
            });
        }
    }

    /**
     * Inner class, so its callbacks can change btnCode directly; the countdown state lives only in
     * this timer and the button's text and enabled state.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btnCode.setText("重新获取验证码");
            btnCode.setClickable(true);
            btnCode.setEnabled(true);

        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The seconds shown come from integer division, e.g. 59400 ms left shows 59S, and the
            // button is disabled again on every tick.
            btnCode.setText(String.format("%dS可重新获取", millisUntilFinished / 1000));
            btnCode.setClickable(false);
            btnCode.setEnabled(false);
        }
    }

}
