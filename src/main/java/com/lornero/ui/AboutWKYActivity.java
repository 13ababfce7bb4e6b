package com.lornero.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;

public class AboutWKYActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_version)
    TextView tv_version;
    @Bind(R.id.tvWKYhttp)
    TextView tvWKYhttp;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_aboat_wky;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }
    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setOrangeTitle("关于速达运");
        titleBar.showLeftNavBackNew(); // 左邊返回按钮以及点击事件
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvWKYhttp.setOnClickListener(this);
        tv_version.setText("速达运"+getVersion()+"版");
    }
    /**
     * @描述 获取版本信息
     */
    public String getVersion()
    {
        String versionName ;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
             versionName = packageInfo.versionName;

            return versionName;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "1.0.0";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvWKYhttp:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.freightapp.example");
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }
}
