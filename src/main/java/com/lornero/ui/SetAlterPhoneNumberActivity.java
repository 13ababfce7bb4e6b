/*
 * Lets the signed-in user replace the account phone number: btnCode requests a verification code
 * for the typed number, and the title bar's right text submits the number and code together. Both
 * paths reject a number that fails the mobile pattern before any request is made. One MyCount
 * timer locks btnCode for 60 seconds after a code request; submitting cancels it and restores the
 * button, and so does a send the server rejects. Each request builds its own Retrofit on the
 * shared OrderNetwork client, and a successful change logs out through DemoHelper and replaces
 * this screen with LoginActivity.
 */
package com.lornero.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.hyphenate.EMCallBack;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.ModifyUserNewBeanResult;
import com.lornero.bean.order.SendPhoneEncodedBeanNewResult;
import com.lornero.easeSample.DemoHelper;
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

public class SetAlterPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.btnCode)
    Button btnCode;

    /**
     * Shared by the send-code click, the submit handler and the send-code response; it is created
     * once in initPageView, so onClick must not run before that.
     */
    private MyCount mc;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_set_alterphonenumber;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_set_alter_phonenumber));
        titleBar.showLeftNavBack();
        btnCode.setOnClickListener(this);
        // 60 s in 1 s ticks; onTick divides the remaining millis by 1000, so a tick at 59998 ms
        // left shows 59S.
        mc = new MyCount(60000, 1000);

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBar.setRightText(getResources().getString(R.string.text_commit));

        titleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = etPhone.getText().toString().trim();

                // Eleven digits: a leading 1, then a second digit from 3 to 8, then nine more;
                // e.g. 13 followed by nine digits passes, while 12 followed by nine fails on the
                // second digit.
                if (!Pattern.matches("^1[3-8][0-9]{9}$", str)) {
                    showShortToast("请输入有效手机号");
                    return;
                }

                String str1 = etCode.getText().toString().trim();

                // Only digits, four to eight of them; letters or a 3-digit code stop here.
                if (!Pattern.matches("^[0-9]{4,8}$", str1)) {
                    showShortToast("请输入正确验证码");
                    return;
                }

                // The countdown is stopped and btnCode unlocked before submitting, so a new code
                // can be requested if the change is rejected.
                mc.cancel();
                btnCode.setText("重新获取验证码");
                btnCode.setClickable(true);
                btnCode.setEnabled(true);

                resquestChangePhone(str, str1);
            }
        });
    }

    /**
     * Nothing to load; all setup happens in initPageView.
     */
    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCode:
                String playphone = etPhone.getText().toString().trim();

                if (!Pattern.matches("^1[3-8][0-9]{9}$", playphone)) {
                    showShortToast("请输入有效手机号");
                    return;
                }
                // The timer starts before resquestPhoneCode checks the network, so btnCode stays
                // locked even when that check returns early.
                mc.start();
                resquestPhoneCode(playphone);
                break;
        }
    }

    private void resquestPhoneCode(String playphone) {
        if (!NetWork.checkNetWork(SetAlterPhoneNumberActivity.this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }

        showCircleProgressDialog();

        // A fresh Retrofit is built per request, reusing OrderNetwork.client and the Gson
        // converter for the response bean.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();

        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);

        Call<SendPhoneEncodedBeanNewResult> call = orderNetwork.sendPhoneEncodedNew(OrderManager.setSendPhoneEncodedBeanData(playphone));

        call.enqueue(new Callback<SendPhoneEncodedBeanNewResult>() {
            @Override
            public void onResponse(Call<SendPhoneEncodedBeanNewResult> call, Response<SendPhoneEncodedBeanNewResult> response) {

                dismissCircleProgressDialog();

                try {
                    // An expired session is detected by the message text; a null body throws here
                    // and lands in the catch, which shows the busy toast.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    } else {
                        if (response.body().getResultStatus().equals("success")) {
                            showShortToast(response.body().getMessage());
                        } else {
                            // Any status other than success shows the server message and unlocks
                            // btnCode at once so the user can retry.
                            showShortToast(response.body().getMessage());
                            mc.cancel();
                            btnCode.setText("重新获取验证码");
                            btnCode.setClickable(true);
                            btnCode.setEnabled(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<SendPhoneEncodedBeanNewResult> call, Throwable t) {
                t.printStackTrace();

                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }

    /**
     * Inner rather than static, so ticks can update the activity's btnCode directly.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button locked for the whole minute.
            btnCode.setText(String.format("%dS可重新获取", millisUntilFinished / 1000));
            btnCode.setClickable(false);
            btnCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btnCode.setText("重新获取验证码");
            btnCode.setClickable(true);
            btnCode.setEnabled(true);
        }

    }


    /***
     *
     * 退出环信账户
     */

    private void setEaseModuleLogout() {
        // The logout result is ignored: all three callbacks are empty, so the caller moves on
        // without waiting.
        DemoHelper.getInstance().logout(false, new EMCallBack() {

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


    /**
     * Submits the new number as the telephone field of the user record whose id is stored in
     * preferences.
     */
    private void resquestChangePhone(String account, String code) {

        if (!NetWork.checkNetWork(SetAlterPhoneNumberActivity.this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }

        showCircleProgressDialog();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();

        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);

        // User id comes from preferences key id, defaulting to 0 when absent; the String round
        // trip yields the same long.
        Call<ModifyUserNewBeanResult> call = orderNetwork.modifyUserNew(OrderManager.setModifyUserNewBeanData(account, code, "telephone", Long.parseLong(String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0L)))));

        call.enqueue(new Callback<ModifyUserNewBeanResult>() {
            @Override
            public void onResponse(Call<ModifyUserNewBeanResult> call, Response<ModifyUserNewBeanResult> response) {
                dismissCircleProgressDialog();
                try {
                    // Only success and fail are handled; any other status, or a missing body,
                    // shows nothing beyond closing the dialog.
                    if (response.body().getResultStatus().equals("success")) {
                        showShortToast("更换手机号成功");
                        setEaseModuleLogout();
                        goToActivity(LoginActivity.class);
                        finish();

                    } else if (response.body().getResultStatus().equals("fail")) {
                        showShortToast(response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModifyUserNewBeanResult> call, Throwable t) {
                // No toast on transport failure here, unlike the code request.
                t.printStackTrace();
                dismissCircleProgressDialog();
            }
        });
    }


}
