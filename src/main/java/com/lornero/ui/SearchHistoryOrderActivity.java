/*
 * Shows the order search screen: it sets the activity_search_history_order layout, puts "订单搜索" in
 * the blue title bar and loads no data.
 */
package com.lornero.ui;

import android.os.Bundle;

import com.lornero.R;

/**
 * 订单搜索页面
 */
public class SearchHistoryOrderActivity extends BaseActivity {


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
