/*
 * Lets the user change the withdrawal password in one of two modes. By default it reads the old
 * password and a new password typed twice, then submits both hashes with the stored user id.
 * Tapping btnPass switches to an SMS mode: it shows the stored account number, requests a
 * verification code, and submits the code, the hashed new password and the phone. Each path checks
 * its input with regexes, hashes through MD5Utils and sends a Retrofit PayNetwork call whose
 * callback closes the activity on a "success" status. A MyCount timer locks the code button for 60
 * seconds after each code request.
 */
package com.lornero.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.pay.ModifyWithdrawalsPwdByPwdBeanResult;
import com.lornero.bean.pay.ModifyWithdrawalsPwdBySmsBeanResult;
import com.lornero.bean.pay.SendSmsCodeForPwdBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.PayNetwork;
import com.lornero.net.manager.PayManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.MD5Utils;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SetWithdrawPasswordNewActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.etSetPassWord)
    EditText etSetPassWord;
    @Bind(R.id.etFuPassWord)
    EditText etFuPassWord;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.btnCode)
    Button btnCode;
    @Bind(R.id.imgView1)
    ImageView imgView1;
    @Bind(R.id.imgView2)
    ImageView imgView2;
    @Bind(R.id.btnPass)
    Button btnPass;
    @Bind(R.id.etPass)
    EditText etPass;
    @Bind(R.id.layoutPhone)
    LinearLayout layoutPhone;
    @Bind(R.id.layoutCode)
    LinearLayout layoutCode;
    @Bind(R.id.layoutPass)
    LinearLayout layoutPass;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    /**
     * These hold the last text read from the three password fields; onClick overwrites them on
     * each toggle or confirm.
     */
    String pwd, pwd1, pwd2;
    /**
     * length2 and length3 keep the trimmed text length that is used to place the cursor after a
     * visibility toggle.
     */
    int length1, length2, length3;
    /**
     * This is the account value loaded in initPageView. It is shown in tvPhone and sent with both
     * the SMS code request and the SMS reset.
     */
    private String phoneNumber;
    /**
     * The timer is created once in initPageView and reused for every code request.
     */
    private MyCount mc;
    /**
     * True selects the old-password mode. btnPass sets it to false for SMS mode, and nothing in
     * this class sets it back, so the switch lasts for the life of the activity.
     */
    boolean Flag=true;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_set_withdrawpasswordnew;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("重置支付密码");
        titleBar.showLeftNavBack();
        btnCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        imgView1.setOnClickListener(this);
        imgView2.setOnClickListener(this);
        btnPass.setOnClickListener(this);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // When no "account" preference is stored this falls back to an empty string, so tvPhone is
        // blank and both SMS requests carry an empty phone.
        phoneNumber = String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", ""));
        tvPhone.setText(phoneNumber);
        // A total of 60000 ms with a 1000 ms interval gives roughly one onTick per second for a
        // minute.
        mc = new MyCount(60000, 1000);

    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgView1:
                // A selected eye icon means the field is masked. Tapping clears the selection and
                // shows plain text, and tapping again re-selects and masks. After the input type
                // changes, the cursor is placed at the trimmed text's length, for example 8 for
                // "abc12345".
                if (imgView1.isSelected()) {
                    imgView1.setSelected(false);
                    etSetPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwd1 = etSetPassWord.getText().toString().trim();
                    length2 = pwd1.length();
                    etSetPassWord.setSelection(length2);
                } else {
                    imgView1.setSelected(true);
                    etSetPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    pwd1 = etSetPassWord.getText().toString().trim();
                    length2 = pwd1.length();
                    etSetPassWord.setSelection(length2);
                }
                break;
            case R.id.imgView2:
                // This is the same toggle as for imgView1, applied to the confirmation field with
                // pwd2 and length3.
                if (imgView2.isSelected()) {
                    imgView2.setSelected(false);
                    etFuPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwd2 = etFuPassWord.getText().toString().trim();
                    length3 = pwd2.length();
                    etFuPassWord.setSelection(length3);
                } else {
                    imgView2.setSelected(true);
                    etFuPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    pwd2 = etFuPassWord.getText().toString().trim();
                    length3 = pwd2.length();
                    etFuPassWord.setSelection(length3);
                }
                break;
            case R.id.btnConfirm: {
                //  重置支付密码
                if (!Flag) {
                    String code = etCode.getText().toString().trim();
                    // The code must be 4 to 8 ASCII digits: "123456" passes, while "12a4" or "123"
                    // shows the toast and stops.
                    if (!Pattern.matches("^[0-9]{4,8}$", code)) {
                        showShortToast("请输入正确验证码");
                        return;
                    }
                    pwd1 = etSetPassWord.getText().toString().trim();
                    // The pattern accepts 6 to 15 characters from the bracketed class, which lists
                    // digits, both letter cases and the comma. For example, "abc123" passes and
                    // the five-character "abc12" fails.
                    if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd1)) {
                        showShortToast("请输入6位数的密码");
                        return;
                    }
                    pwd2 = etFuPassWord.getText().toString().trim();
                    if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd2)) {
                        showShortToast("请输入6位数的密码");
                        return;
                    }
                    // Only the new password is hashed before sending; the code and phoneNumber are
                    // passed exactly as read.
                    if (pwd1.equals(pwd2)) {
                        MD5Utils mD5Utils = new MD5Utils();
                        String changePass = mD5Utils.compute(pwd1);
                        resquestChangeNewPass(code,changePass,phoneNumber);
                    } else {
                        showShortToast("两次密码不一致，请重新输入");
                        return;
                    }
                } else {
                    //  修改支付密码
                    pwd = etPass.getText().toString().trim();
                    // The old password must match the same 6-to-15 pattern before the new fields
                    // are read, so an invalid old password stops at the first toast.
                    if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd)) {
                        showShortToast("请输入6位数的密码");
                        return;
                    }
                    pwd1 = etSetPassWord.getText().toString().trim();
                    if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd1)) {
                        showShortToast("请输入6位数的密码");
                        return;
                    }

                    pwd2 = etFuPassWord.getText().toString().trim();
                    if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd2)) {
                        showShortToast("请输入6位数的密码");
                        return;
                    }
                    // The old and new passwords are each hashed with a fresh MD5Utils. The old
                    // hash goes out as withdrawalsPwd and the new one as newPassword.
                    if (pwd1.equals(pwd2)) {
                        MD5Utils mD5Utils = new MD5Utils();
                        String changePass = mD5Utils.compute(pwd);
                        MD5Utils mD5Utils1 = new MD5Utils();
                        String newPass = mD5Utils1.compute(pwd1);
                        // The user id comes from preferences and defaults to 0L when absent, in
                        // which case it is sent as "0".
                        long m_uid = PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0L);
                        resquestChangePass(newPass,changePass,String.valueOf(m_uid));
                    } else {
                        showShortToast("两次密码不一致，请重新输入");
                        return;
                    }
                }
                break;
            }
            case R.id.btnCode:
                // The timer starts before the request so the button locks at once;
                // resquestPhoneCode cancels it if the server answers with a non-success status.
                mc.start();
                resquestPhoneCode(phoneNumber);
                break;
            case R.id.btnPass:
                // This switches to SMS mode by showing the phone and code rows, hiding the
                // old-password row and clearing Flag, so btnConfirm takes the reset path.
                layoutPhone.setVisibility(View.VISIBLE);
                layoutCode.setVisibility(View.VISIBLE);
                layoutPass.setVisibility(View.GONE);
                Flag = false;
                break;
        }
    }

    /**
     * 修改支付密码
     */
    private void resquestChangePass(String newPassword,String withdrawalsPwd,String id){
        // When the connectivity check fails, neither a request nor the progress dialog is started,
        // and the typed input stays in place for another try.
        if (!NetWork.checkNetWork(SetWithdrawPasswordNewActivity.this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        } else {
            showCircleProgressDialog();
            // A new Retrofit instance is built for each call, sharing OrderNetwork.client and
            // UrlAPI.BASE_URL with the other two requests, and Gson converts the response into the
            // result bean.
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            PayNetwork payFaceNetwork = retrofit.create(PayNetwork.class);
            Call<ModifyWithdrawalsPwdByPwdBeanResult> Call = payFaceNetwork.modifyWithdrawalsPwdByPwd(PayManager.setModifyWithdrawsPwdByPwdBeanData(newPassword, withdrawalsPwd, id));
            // enqueue performs the call off the main thread; on Android, Retrofit delivers
            // onResponse and onFailure on the main thread, so the toasts and finish() run there.
            Call.enqueue(new Callback<ModifyWithdrawalsPwdByPwdBeanResult>() {
                @Override
                public void onResponse(Call<ModifyWithdrawalsPwdByPwdBeanResult> call, Response<ModifyWithdrawalsPwdByPwdBeanResult> response) {
                    // The dialog is dismissed before anything else so it closes on every outcome,
                    // including an exception thrown below.
                    dismissCircleProgressDialog();
                    try {
                        // A null body, which Retrofit returns for a non-2xx response, or a null
                        // status throws here and lands in the catch, so a generic error toast is
                        // shown instead of a crash.
                        if (response.body().getResultStatus().equals("success")) {
                            showShortToast(response.body().getMessage());
                            // Only a "success" status closes the activity; any other status keeps
                            // it open with the server message so the user can retry.
                            finish();
                        } else {
                            showShortToast(response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("网络异常");
                    }
                }
                @Override
                public void onFailure(Call<ModifyWithdrawalsPwdByPwdBeanResult> call, Throwable t) {
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络异常");
                }
            });
        }
    }

    /**
     * As an inner class it can reach btnCode directly; the single instance in mc drives the
     * button's locked and unlocked states.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisUntilFinished, long countDownInterval) {
            super(millisUntilFinished, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label shows whole seconds left, so 45300 ms remaining displays "45S可重新获取", and
            // the button stays disabled throughout.
            btnCode.setText(String.format("%dS可重新获取", millisUntilFinished / 1000));
            btnCode.setClickable(false);
            btnCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the label is restored and the button becomes clickable and
            // enabled again.
            btnCode.setText("重新获取验证码");
            btnCode.setClickable(true);
            btnCode.setEnabled(true);
        }
    }


    /**
     * 请求验证码
     */
    private void resquestPhoneCode(String phone) {
        // If the check fails, the method returns without a request, and the countdown already
        // started by btnCode runs its full course.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            PayNetwork payFaceNetwork = retrofit.create(PayNetwork.class);
            Call<SendSmsCodeForPwdBeanResult> scanPayFaceResultCall = payFaceNetwork.sendSmsCodeForPwd(PayManager.setSendSmsCodeForPwdBeanData(phone));
            scanPayFaceResultCall.enqueue(new Callback<SendSmsCodeForPwdBeanResult>() {
                @Override
                public void onResponse(Call<SendSmsCodeForPwdBeanResult> call, Response<SendSmsCodeForPwdBeanResult> response) {
                    dismissCircleProgressDialog();
                    try {
                        if (response.body().getResultStatus().equals("success")) {
                            showShortToast(response.body().getMessage());
                        } else {
                            // When the server refuses the request, the countdown is cancelled and
                            // the button is reset by hand, because CountDownTimer.cancel() does
                            // not call onFinish().
                            mc.cancel();
                            btnCode.setText("重新获取验证码");
                            btnCode.setClickable(true);
                            btnCode.setEnabled(true);
                            showShortToast(response.body().getMessage());
                        }
                    } catch (Exception e) {
                        // After an unreadable response the countdown keeps running, so the button
                        // stays locked until it ends.
                        e.printStackTrace();
                        showShortToast("网络异常");
                        return;
                    }
                }

                @Override
                public void onFailure(Call<SendSmsCodeForPwdBeanResult> call, Throwable t) {
                    t.printStackTrace();
                    // Transport failures show a different message from the parse-error branch, and
                    // the countdown also keeps running.
                    showShortToast("网络繁忙");
                    dismissCircleProgressDialog();
                }
            });
        }
    }

    /**
     * 重置密码
     */
    private void resquestChangeNewPass(String code,String newPassword,String telephone){
        if (!NetWork.checkNetWork(SetWithdrawPasswordNewActivity.this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            PayNetwork payFaceNetwork = retrofit.create(PayNetwork.class);
            // This mirrors resquestChangePass but sends the SMS code, the hashed new password and
            // the phone to modifyWithdrawalsPwdBySms. A "success" status likewise closes the
            // activity, and any other outcome leaves it open with a toast.
            Call<ModifyWithdrawalsPwdBySmsBeanResult> Call = payFaceNetwork.modifyWithdrawalsPwdBySms(PayManager.setModifyWithdrawalsPwdBySmsBeanData(code,newPassword,telephone));
            Call.enqueue(new Callback<ModifyWithdrawalsPwdBySmsBeanResult>() {
                @Override
                public void onResponse(Call<ModifyWithdrawalsPwdBySmsBeanResult> call,Response<ModifyWithdrawalsPwdBySmsBeanResult> response) {
                    dismissCircleProgressDialog();
                    try {
                        if (response.body().getResultStatus().equals("success")) {
                            showShortToast(response.body().getMessage());
                            finish();
                        } else {
                            showShortToast(response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("网络异常");
                    }
                }
                @Override
                public void onFailure(Call<ModifyWithdrawalsPwdBySmsBeanResult> call, Throwable t) {
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络异常");
                }
            });
        }
    }

}
