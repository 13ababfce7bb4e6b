package com.lornero.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.lornero.R;
import com.lornero.ui.fragment.ClientOrderDetailFragment;
import com.lornero.ui.fragment.ClientOrderStatusFragment;

/**
 * 发件人/收件人的订单详情：订单状态和订单详情两页，标题栏的两个标签切换。
 * 从发件列表来时带 "detail_order_id_send"（按 "send" 查询），从收件列表来时带 "detail_order_id_receive"
 * （按 "receive" 查询）；"order_dai" 是订单状态码。
 */
public class OrderDetailActivty extends BaseActivity {
    private ViewPager mViewPager;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_order_detail_tabs;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.showLableTab();
        titleBar.getLeftTab().setText("订单状态");
        titleBar.getRightTab().setText("订单详情");

        boolean isSend = getIntent().hasExtra("detail_order_id_send");
        String orderId = getIntent().getStringExtra(isSend ? "detail_order_id_send" : "detail_order_id_receive");
        String status = isSend ? "send" : "receive";
        int orderStu = getIntent().getIntExtra("order_dai", 0);
        // 两页在显示前都已拿到订单，它们在变为可见时各自查询
        ClientOrderStatusFragment statusFragment = new ClientOrderStatusFragment();
        statusFragment.updateData(orderId, status, orderStu);
        ClientOrderDetailFragment detailFragment = new ClientOrderDetailFragment();
        detailFragment.updateData(orderId, status, orderStu);
        final Fragment[] pages = {statusFragment, detailFragment};

        mViewPager = (ViewPager) findViewById(R.id.vp_order_detail);
        showPages(mViewPager, pages);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? titleBar.getLeftTab() : titleBar.getRightTab()).setChecked(true);
            }
        });
        titleBar.getLableTab().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mViewPager.setCurrentItem(checkedId == R.id.rbSendTab ? 0 : 1);
            }
        });
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }
}
