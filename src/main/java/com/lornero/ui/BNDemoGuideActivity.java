package com.lornero.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.lornero.R;

/**
 * 导航页：百度导航规划好路线后打开，显示 OrderDetailNewActivity 交来的路线起点
 * （ROUTE_PLAN_NODE）。打开期间登记在 OrderDetailNewActivity.activityList 中，避免重复打开。
 */
public class BNDemoGuideActivity extends BaseActivity {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_bn_demo_guide;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        OrderDetailNewActivity.activityList.add(this);
        titleBar.setWhileTitle("导航");
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getSerializableExtra(OrderDetailNewActivity.ROUTE_PLAN_NODE);
        ((TextView) findViewById(R.id.tv_guide_route)).setText(String.format("从 %s 出发\n起点坐标：%.6f, %.6f",
                node.getName(), node.getLatitude(), node.getLongitude()));
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        OrderDetailNewActivity.activityList.remove(this);
        super.onDestroy();
    }
}
