package com.lornero.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.bean.login.ChangePasswordBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.MD5Utils;
import com.lornero.utils.NetWork;
import com.lornero.widget.CleanableEditText;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AmendPassWordActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.etPassWord)
    CleanableEditText etPassWord;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.imgView1)
    ImageView imgView1;
   @Bind(R.id.imgView2)
    ImageView imgView2;
    @Bind(R.id.etPhone)
    CleanableEditText etPhone;
    //切换密码显示时记录光标位置
    int length2;
    int length3;
    String pwd2,pwd1;
    //获取手机号和验证码
    String phone;
    String code;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_amend_password;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("修改密码");
        titleBar.showLeftNavBack();
        btnConfirm.setOnClickListener(this);
        imgView1.setOnClickListener(this);
        imgView2.setOnClickListener(this);

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if(getIntent().hasExtra("tele_phone")){
            phone = getIntent().getStringExtra("tele_phone");
        }
        if(getIntent().hasExtra("code")){
            code = getIntent().getStringExtra("code");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgView1:
                if(imgView1.isSelected()){
                    imgView1.setSelected(false);
                    etPhone.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwd1 = etPhone.getText().toString().trim();
                    length2 = pwd1.length();
                    etPhone.setSelection(length2);
                }else {
                    imgView1.setSelected(true);
                    etPhone.setInputType(EditorInfo.TYPE_CLASS_TEXT| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD );
                    pwd1 = etPhone.getText().toString().trim();
                    length2 = pwd1.length();
                    etPhone.setSelection(length2);
                }
                break;
            case R.id.imgView2:
                if(imgView2.isSelected()){
                    imgView2.setSelected(false);
                    etPassWord.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwd2 = etPassWord.getText().toString().trim();
                    length3 = pwd2.length();
                    etPassWord.setSelection(length3);
                }else {
                    imgView2.setSelected(true);
                    etPassWord.setInputType(EditorInfo.TYPE_CLASS_TEXT| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD );
                    pwd2 = etPassWord.getText().toString().trim();
                    length3 = pwd2.length();
                    etPassWord.setSelection(length3);
                }
                break;
            case R.id.btnConfirm:
                String pwd =etPassWord.getText().toString().trim();
                String ethon =etPhone.getText().toString().trim();
                if(pwd.equals(ethon)){
                    int length1 = pwd.length();
                    etPassWord.setSelection(length1);
                    if (!Pattern.matches("^[0-9,a-z,A-Z]{6,15}$", pwd)) {
                        showShortToast("请输入6到16位的密码");
                    } else {
                        MD5Utils md5Utils = new MD5Utils();
                        resquestConfirm(md5Utils.compute(pwd), phone, code);
                    }
                }else {
                    showShortToast("两次输入密码不同");
                }
                break;
        }
    }
    /**
     * 修改密码
     *
     * @param code
     */
    private void resquestConfirm(String code,String phone,String pwd) {
        if (!NetWork.checkNetWork(this)) { // 检查网络
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            Retrofit www = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UrlAPI.BASE_URL)
                .build();
            OrderNetwork ssd = www.create(OrderNetwork.class);
            Call<ChangePasswordBeanResult> call = ssd.changePassword(OrderManager.setChangePasswordBeanData(code,phone,pwd));
            call.enqueue(new retrofit2.Callback<ChangePasswordBeanResult>() {
                @Override
                public void onResponse(Call<ChangePasswordBeanResult> call, retrofit2.Response<ChangePasswordBeanResult> response) {
                    dismissCircleProgressDialog();
                    try {
                        if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            finish();
                        } else {
                            if (response.body().getResultStatus().equals("success")) {
                                showShortToast(response.body().getMessage());
                                goToActivity(LoginActivity.class);
                            } else {
                                showShortToast(response.body().getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("网络异常");
                    }
                }

                @Override
                public void onFailure(Call<ChangePasswordBeanResult> call, Throwable throwable) {
                    throwable.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络异常");
                }
            });
        }
    }
}
