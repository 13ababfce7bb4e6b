/*
 * Behaves the same as SearchHistoryOrderActivity: same layout resource, same blue title, and
 * nothing done in initPageData.
 */
package com.lornero.ui;

import android.os.Bundle;

import com.lornero.R;

/**
 * 订单搜索页面
 */
public class SearchOrderActivity extends BaseActivity {
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search_history_order;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setBlueTitle("订单搜索");
    }


    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }
}
