package com.lornero.ui;

import android.os.Bundle;
import android.view.View;

import com.lornero.R;

/**
 * 用户协议：注册即表示同意本页的用户协议。
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("用户协议");
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }
}
