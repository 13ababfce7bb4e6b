/*
 * Sets a new password: the user types it twice, in etPhone and etPwd, and each field has an eye
 * icon that switches it between masked and plain text. Confirm checks both entries against the 6
 * to 15 character pattern and against each other, passes the value through MD5Utils.compute, and
 * sends it with the stored account and the code extra. A success logs out through DemoHelper and
 * replaces this screen with LoginActivity; an expired session also goes to LoginActivity but skips
 * the logout.
 */
package com.lornero.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.hyphenate.EMCallBack;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.login.ChangePasswordBeanResult;
import com.lornero.easeSample.DemoHelper;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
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

public class SetResetPasswordActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.btnComfig)
    Button btnComfig;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.imgView)
    ImageView imgView;
    @Bind(R.id.imgView1)
    ImageView imgView1;
    /**
     * Taken from the launching intent's code extra; it stays null if the extra is absent and is
     * sent as is.
     */
    String code;
    /**
     * pm and pwd hold the trimmed text of etPhone and etPwd, refreshed on each toggle or confirm
     * click.
     */
    String pm;
    String pwd;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_set_resetpassword;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_set_reset_password));
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnComfig.setOnClickListener(this);
        imgView.setOnClickListener(this);
        imgView1.setOnClickListener(this);

        if (getIntent().hasExtra("code")) {
            code = getIntent().getStringExtra("code");
        }
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgView1:
                // Selected means masked: both icons start unselected, so the first tap masks the
                // field and the next tap shows it again.
                if (imgView1.isSelected()) {
                    imgView1.setSelected(false);
                    etPhone.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pm = etPhone.getText().toString().trim();
                    int pmLength = pm.length();
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the trimmed text.
                    etPhone.setSelection(pmLength);
                } else {
                    imgView1.setSelected(true);
                    etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pm = etPhone.getText().toString().trim();
                    int pmLength = pm.length();
                    etPhone.setSelection(pmLength);
                }
                break;
            case R.id.imgView:
                if (imgView.isSelected()) {
                    imgView.setSelected(false);
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwd = etPwd.getText().toString().trim();
                    int pwdLength = pwd.length();
                    etPwd.setSelection(pwdLength);
                } else {
                    imgView.setSelected(true);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwd = etPwd.getText().toString().trim();
                    int pwdLength = pwd.length();
                    etPwd.setSelection(pwdLength);
                }
                break;
            case R.id.btnComfig:
                // Confirm re-reads both fields rather than relying on pm and pwd from earlier
                // toggles.
                pm = etPhone.getText().toString().trim();
                int pmLength = pm.length();
                etPhone.setSelection(pmLength);

                // The character class also admits commas, so six to fifteen letters, digits or
                // commas pass; e.g. abc123 passes, while abc12 is one character short.
                if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pm)) {
                    showShortToast("请输入6到15位的密码");
                    return;
                }

                pwd = etPwd.getText().toString().trim();
                int pwdLength = pwd.length();
                etPwd.setSelection(pwdLength);

                if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd)) {
                    showShortToast("请输入6到15位的密码");
                    return;
                }

                // Compared only after both entries pass the pattern, so a mismatch message always
                // concerns two well-formed entries.
                if (!pm.equals(pwd)) {
                    showShortToast(getResources().getString(R.string.compare_third_pwd));
                    return;
                }
                MD5Utils md5 = new MD5Utils();
                String newpassword = md5.compute(pwd);
                // The account is read from preferences key account, empty when absent; the plain
                // text of pwd is not passed, only the computed value.
                aMendPassWord(newpassword, String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "")), code);
                break;
        }
    }

    /***
     *
     * 设置环信账户退出
     */

    private void setEaseModuleLogout() {
        // The result is ignored; the caller moves to login right after starting it.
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

    /***
     * 修改密码
     */
    private void aMendPassWord(String newpaw, String phone, String code) {

        if (!NetWork.checkNetWork(SetResetPasswordActivity.this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }

        showCircleProgressDialog();

        // No client is set here, so Retrofit uses its own default client rather than the shared
        // OrderNetwork.client used on the phone-change screen.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UrlAPI.BASE_URL)
                .build();

        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);

        Call<ChangePasswordBeanResult> call = orderNetwork.changePassword(OrderManager.setChangePasswordBeanData(newpaw, phone, code));

        call.enqueue(new Callback<ChangePasswordBeanResult>() {
            @Override
            public void onResponse(Call<ChangePasswordBeanResult> call, Response<ChangePasswordBeanResult> response) {

                dismissCircleProgressDialog();

                try {
                    // An expired session is recognized by the message text; a null body throws and
                    // is caught below with the busy toast.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) { //退出
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    } else {
                        // Success shows the server message, logs out and forces a fresh login with
                        // the new password.
                        if (response.body().getResultStatus().equals("success")) {
                            showShortToast(response.body().getMessage());
                            setEaseModuleLogout();
                            goToActivity(LoginActivity.class);
                            finish();
                        } else {
                            // Any other status only shows the server message and leaves the form
                            // as it is.
                            showShortToast(response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordBeanResult> call, Throwable t) {
                // A transport failure closes the dialog and shows the busy toast, with no retry.
                t.printStackTrace();

                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }

}
