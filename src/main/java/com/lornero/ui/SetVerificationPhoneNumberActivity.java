/*
 * Screen that checks a phone number with a verification code before the user may set a new
 * password. initPageView fills the phone field from the stored "account" preference, creates a
 * 60-second countdown and attaches one listener to both buttons. Pressing the code button starts
 * the countdown, which locks that button, and requests a code; a non-success reply cancels the
 * countdown and unlocks the button. Pressing the reset button checks the typed code's format,
 * stops the countdown and asks the server to verify the code. On success, the screen opens
 * SetResetPasswordActivity with the code from the reply and closes itself.
 */
package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.login.CheckCodeForChangePwdBeanResult;
import com.lornero.bean.login.SendValidateCodeForChangePwdBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SetVerificationPhoneNumberActivity extends BaseActivity {
    @Bind(R.id.btnResetPassword)
    Button goResetPasswordBt;
    @Bind(R.id.etPhone)
    TextView etPhone;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.btnCode)
    Button btnCode;

    /**
     * Countdown shared by the listener and both network callbacks. It is created in initPageView,
     * so it is null until then.
     */
    private MyCount mc;

    /**
     * Phone number as read on the latest button press; each press overwrites it from etPhone.
     */
    String pm;

    /**
     * One listener serves both buttons, which are told apart by view ID. Clicks from any other
     * view fall through the switch and do nothing.
     */
    private View.OnClickListener contentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnCode:
                    //发送验证码
                    pm = etPhone.getText().toString().trim();
                    // Started before the request so that its ticks lock the button straight away.
                    // A non-success reply in resquestCode undoes this.
                    mc.start();
                    resquestCode(pm);
                    break;
                case R.id.btnResetPassword:
                    pm = etPhone.getText().toString().trim();
                    String code = etCode.getText().toString().trim();
                    // Moves the cursor to the end of the trimmed code; if the field has trailing
                    // spaces, the cursor lands before them.
                    int selectIndex = code.length();
                    etCode.setSelection(selectIndex);


                    // Accepts only 4 to 8 digits: "1234" and "12345678" pass, while "123",
                    // "123456789" and "12a4" fail. A failing code shows a toast and returns
                    // without sending a request.
                    if (!Pattern.matches("^[0-9]{4,8}$", code)) {
                        showShortToast("请输入正确验证码");
                        return;
                    } else {
                        // Stops the resend countdown and re-enables the code button before the
                        // code is checked.
                        mc.cancel();
                        // CountDownTimer.cancel does not call onFinish, so it is called here
                        // directly to restore the button's text and enabled state.
                        mc.onFinish();
                        resquestReset(pm, code);
                    }
                    break;
            }
        }
    };

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_set_verificationphonenumber;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        titleBar.setWhileTitle(getResources().getString(R.string.mine_set_verification_phonenumber));
        titleBar.showLeftNavBack();

        // 60000 ms in total with a tick every 1000 ms. It is created before the listeners are
        // attached below, so no click can reach a null mc.
        mc = new MyCount(60000, 1000);

        etPhone.setText(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "") + "");

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        goResetPasswordBt.setOnClickListener(contentListener);
        btnCode.setOnClickListener(contentListener);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    /**
     * 网络请求
     * 请求验证码
     */
    private void resquestCode(String phone) {
        // With no network, only a toast is shown. The countdown the caller already started keeps
        // running, so the button stays locked until it ends.
        if (!NetWork.checkNetWork(SetVerificationPhoneNumberActivity.this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            // A new Retrofit instance with a Gson converter is built for each request against
            // UrlAPI.BASE_URL.
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<SendValidateCodeForChangePwdBeanResult> call = orderNetwork.sendValidateCodeForChangePwd(OrderManager.setSendValidateCodeForChangePwdBeanData(phone));
            call.enqueue(new Callback<SendValidateCodeForChangePwdBeanResult>() {
                @Override
                public void onResponse(Call<SendValidateCodeForChangePwdBeanResult> call, Response<SendValidateCodeForChangePwdBeanResult> response) {
                    dismissCircleProgressDialog();
                    // A missing body or status throws here and is caught, which shows the
                    // busy-network toast. In that case, as in onFailure, the countdown is not
                    // cancelled, so the button unlocks only when the countdown finishes.
                    try {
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
                public void onFailure(Call<SendValidateCodeForChangePwdBeanResult> call, Throwable t) {
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            });
        }

    }

    /**
     * 网络请求
     * 请求重置
     */
    private void resquestReset(String phone, String code) {
        // Unlike resquestCode, this does no network check first. Without a connection the call
        // ends in onFailure, which only prints the error and hides the progress dialog.
        showCircleProgressDialog();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        Call<CheckCodeForChangePwdBeanResult> call = orderNetwork.checkCodeForChangePwd(OrderManager.setCheckCodeForChangePwdBeanData(phone, code));
        call.enqueue(new Callback<CheckCodeForChangePwdBeanResult>() {
            @Override
            public void onResponse(Call<CheckCodeForChangePwdBeanResult> call, Response<CheckCodeForChangePwdBeanResult> response) {
                dismissCircleProgressDialog();
                // HTTP error responses carry no body
                if (response.body() == null) {
                    return;
                }
                showShortToast(response.body().getMessage());
                // The server's message is shown whatever the status, and only "success" moves on.
                // Otherwise the user stays on this screen, with the code button already unlocked
                // by the caller.
                if (response.body().getResultStatus().equals("success")) {
                    mc.cancel();
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    // The value passed on is the code returned in the reply, not the one typed
                    // into etCode.
                    b.putString("code", response.body().getCode());
                    i.putExtras(b);
                    i.setClass(SetVerificationPhoneNumberActivity.this, SetResetPasswordActivity.class);
                    startActivity(i);
                    // Closing this screen means that going back from the reset screen does not
                    // return here.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CheckCodeForChangePwdBeanResult> call, Throwable t) {
                t.printStackTrace();
                dismissCircleProgressDialog();
            }
        });
    }


    /**
     * Drives the resend lock on btnCode: onTick keeps the button disabled and shows the seconds
     * left, and onFinish re-enables it. The listener also calls onFinish directly after cancel.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left; for example, 45500 ms left displays 45.
            // Both flags are set again on every tick.
            btnCode.setText(String.format("%dS可重新获取", millisUntilFinished / 1000));
            btnCode.setClickable(false);
            btnCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            //重新给Button设置文字
            btnCode.setText("重新获取验证码");
            //设置可点击
            btnCode.setClickable(true);
            btnCode.setEnabled(true);
        }
    }
}
