package com.lornero.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.utils.PreferenceUtils;

/**
 * 新版本首次启动时的引导页。离开时：保存过登录信息就回到欢迎页自动登录（版本号已缓存，不会再进引导页），
 * 否则去登录。
 */
public class LoadingPageActivity extends BaseActivity {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_loading_page;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        findViewById(R.id.btn_loading_page_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean loginSaved = !TextUtils.isEmpty(PreferenceUtils.getPrefString(MyApplication.getInStance(), "Phone", ""))
                        && !TextUtils.isEmpty(PreferenceUtils.getPrefString(MyApplication.getInStance(), "PassWord", ""));
                goToActivity(loginSaved ? WelcomeActivity.class : LoginActivity.class, true);
            }
        });
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }
}
