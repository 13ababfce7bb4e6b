/*
 * Drives a screen where the stored account sets its withdrawal password. The phone number saved
 * under the "account" preference is shown and is sent with both requests. Tapping the code button
 * starts a 60-second countdown and asks the server to send an SMS code. The three eye icons toggle
 * whether their password fields are masked. Confirm checks the code and the three passwords in
 * order and checks that the two new passwords match, then sends the account, the code and MD5
 * hashes of the login and new passwords. On success it marks the password as set and closes; if
 * the server rejects either request, the countdown stops.
 */
package com.lornero.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.ModifyWithdrawalsPwdBeanResult;
import com.lornero.bean.order.SendWithdrawalsSmsCodeBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.MD5Utils;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
    设置提现密码
 */

public class SetWithdrawPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.etLoginPassword)
    EditText etLoginPassword;
    @Bind(R.id.etSetPassWord)
    EditText etSetPassWord;
    @Bind(R.id.etFuPassWord)
    EditText etFuPassWord;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.btnCode)
    Button btnCode;
    @Bind(R.id.imgView)
    ImageView imgView;
    @Bind(R.id.imgView1)
    ImageView imgView1;
    @Bind(R.id.imgView2)
    ImageView imgView2;
    /**
     * Text lengths of the three password fields, recorded when each field's visibility is toggled
     * and used to place the cursor.
     */
    int length1;
    int length2;
    int length3;
    /**
     * Trimmed contents of the login, new and repeat password fields. The toggles and the confirm
     * handler both overwrite them, so each holds whatever was read last.
     */
    String pwd, pwd1, pwd2;

    /**
     * Shared countdown: onClick starts it, and both response callbacks cancel it when the server
     * returns a non-success status.
     */
    private MyCount mc;
    private String phoneNumber;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_set_withdrawpassword;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_set_withdraw_password));
        titleBar.showLeftNavBack();
        btnCode.setOnClickListener(this);
        // 60000 ms with 1000 ms ticks gives the 60-second lockout on the code button. It is
        // created here so that onClick and both callbacks can use it.
        mc = new MyCount(60000, 1000);
        btnConfirm.setOnClickListener(this);
        imgView.setOnClickListener(this);
        imgView1.setOnClickListener(this);
        imgView2.setOnClickListener(this);
        // Makes the title bar's back arrow act like the system back key.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The preference is read with an empty default, so with no saved account an empty string
        // is both displayed and sent.
        phoneNumber = String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(),
                "account",""));
        tvPhone.setText(phoneNumber);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }
    /**
     * Shows a toast when there is no network. Otherwise it shows a progress dialog and builds a
     * Retrofit instance on the shared OrderNetwork.client with Gson conversion. It then enqueues
     * the send-code call, and both callbacks dismiss the dialog.
     */
    private void resquestPhoneCode(String phone) {
        if (!NetWork.checkNetWork(SetWithdrawPasswordActivity.this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);

            Call<SendWithdrawalsSmsCodeBeanResult> call = orderNetwork.sendWithdrawalsSmsCode(
                    OrderManager.setSendWithdrawalsSmsCodeBeanData(phone));

            call.enqueue(new retrofit2.Callback<SendWithdrawalsSmsCodeBeanResult>() {
                @Override
                public void onResponse(Call<SendWithdrawalsSmsCodeBeanResult> call, Response<SendWithdrawalsSmsCodeBeanResult> response) {
                    dismissCircleProgressDialog();
                    // Only the exact status "success" counts as success. A null body or status
                    // makes the chained calls throw, and the catch turns that into the same busy
                    // toast as a transport failure.
                    try {
                        if (response.body().getResultStatus().equals("success")) {
                            showShortToast(response.body().getMessage());
                        } else {
                            // Any other status cancels the countdown and restores the button at
                            // once, so the user can ask again without waiting out the remaining
                            // seconds.
                            mc.cancel();
                            btnCode.setText("重新获取验证码");
                            btnCode.setClickable(true);
                            btnCode.setEnabled(true);
                            showShortToast(response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }
                }

                @Override
                public void onFailure(Call<SendWithdrawalsSmsCodeBeanResult> call, Throwable t) {
                    t.printStackTrace();
                    showShortToast("网络繁忙");
                    dismissCircleProgressDialog();
                }
            });
        }
    }
    /**
     * Sends the set-withdrawal-password request with passwords that are already hashed. It uses
     * the same connectivity check, progress dialog and per-call Retrofit setup as
     * resquestPhoneCode.
     */
    private void resquestChangePhone(String account,String verifyCode,String loginPwd,String withdrawalsPwd) {
        if (!NetWork.checkNetWork(SetWithdrawPasswordActivity.this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);

            Call<ModifyWithdrawalsPwdBeanResult> call = orderNetwork.modifyWithdrawalsPwd(
                    OrderManager.setModifyWithdrawalsPwdBeanData(account,verifyCode,loginPwd,withdrawalsPwd));

            call.enqueue(new retrofit2.Callback<ModifyWithdrawalsPwdBeanResult>() {
                @Override
                public void onResponse(Call<ModifyWithdrawalsPwdBeanResult> call, Response<ModifyWithdrawalsPwdBeanResult> response) {
                    dismissCircleProgressDialog();
                    try {
                        if (response.body().getResultStatus().equals("success")) {
                            showShortToast(response.body().getMessage());
                            // Sets the isHaveWp flag to record that a withdrawal password now
                            // exists. finish() closes the screen only on this success path.
                            PreferenceUtils.setPrefBoolean(MyApplication.getInStance(),"isHaveWp",true);//保存是否设置提现密码到sp
                            finish();
                        } else {
                            showShortToast(response.body().getMessage());
                            // A rejected request also stops the countdown and re-enables the code
                            // button, so a fresh code can be fetched right away.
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
                public void onFailure(Call<ModifyWithdrawalsPwdBeanResult> call, Throwable t) {
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            });
        }
    }
    /**
     * Inner class so it can reach btnCode. Each tick relabels and disables the button, and
     * onFinish re-enables it with the retry label.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so 45300 ms remaining shows 45.
            btnCode.setText(String.format("%dS可重新获取",
                    millisUntilFinished / 1000));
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCode:
                // The timer starts before the request, so its ticks keep the button disabled while
                // the code is being sent and for the rest of the minute.
                mc.start();
                resquestPhoneCode(phoneNumber);
                break;
            case R.id.imgView:
                // Each eye icon's selected state follows its field. Tapping a selected icon
                // deselects it and shows the text; tapping an unselected one selects it and masks
                // the text. After the input type changes, the cursor goes to the trimmed text's
                // length, which is the end unless the text has leading or trailing spaces.
                if (imgView.isSelected()) {
                    imgView.setSelected(false);
                    etLoginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwd = etLoginPassword.getText().toString().trim();
                    length1 = pwd.length();
                    etLoginPassword.setSelection(length1);
                } else {
                    imgView.setSelected(true);
                    etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwd = etLoginPassword.getText().toString().trim();
                    length1 = pwd.length();
                    etLoginPassword.setSelection(length1);
                }
                break;
            case R.id.imgView1:
                // Same toggle as the login field, applied to the new password field.
                if (imgView1.isSelected()) {
                    imgView1.setSelected(false);
                    etSetPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwd1 = etSetPassWord.getText().toString().trim();
                    length2 = pwd1.length();
                    etSetPassWord.setSelection(length2);
                } else {
                    imgView1.setSelected(true);
                    etSetPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwd1 = etSetPassWord.getText().toString().trim();
                    length2 = pwd1.length();
                    etSetPassWord.setSelection(length2);
                }
                break;
            case R.id.imgView2:
                // Same toggle again, applied to the repeat password field.
                if (imgView2.isSelected()) {
                    imgView2.setSelected(false);
                    etFuPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwd2 = etFuPassWord.getText().toString().trim();
                    length3 = pwd2.length();
                    etFuPassWord.setSelection(length3);
                } else {
                    imgView2.setSelected(true);
                    etFuPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwd2 = etFuPassWord.getText().toString().trim();
                    length3 = pwd2.length();
                    etFuPassWord.setSelection(length3);
                }
                break;
            case R.id.btnConfirm:
                // Checks run in order and break at the first failure, so only one toast appears.
                // The code must be 4 to 8 digits, then each password 6 to 15 characters from the
                // pattern's class. For example, code "123456" and password "abc123" pass, "12ab"
                // fails the code check, and "abc12" fails the password check.
                String code = etCode.getText().toString().trim();
                // 1:通过正则表达式来匹配短信验证码4-8为数字
                if (!Pattern.matches("^[0-9]{4,8}$", code)) {
                    showShortToast("请输入正确验证码");
                    break;
                }
                pwd = etLoginPassword.getText().toString().trim();
                if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd)) {
                    showShortToast("请输入6位数的密码");
                    break;
                }
                pwd1 = etSetPassWord.getText().toString().trim();
                if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd1)) {
                    showShortToast("请输入长度为6位数的支付密码");
                    break;
                }
                pwd2 = etFuPassWord.getText().toString().trim();
                if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd2)) {
                    showShortToast("请再次输入长度为6位数的支付密码");
                    break;
                }
                // The repeat field is only compared in plain text and is never sent. The login and
                // new passwords are MD5-hashed before the request. A mismatch shows the
                // compare_third_pwd string.
                if (pwd1.equals(pwd2)) {
                    resquestChangePhone(phoneNumber,code, MD5Utils.compute(pwd), MD5Utils.compute(pwd1));
                } else {
                    showShortToast(getResources().getString(R.string.compare_third_pwd));
                }
                break;
        }
    }
}
