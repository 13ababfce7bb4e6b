package com.lornero.ui;

import android.os.Bundle;
import android.view.View;

import com.lornero.R;

/**
 * 提现规则：提现到银行卡的规则。
 */
public class PresentRulesActivity extends BaseActivity {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_present_rules;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("提现规则");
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
