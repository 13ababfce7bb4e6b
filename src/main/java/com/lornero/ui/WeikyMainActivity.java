package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.locationInfo.LocationInfo;
import com.lornero.bean.order.CalcOrderEstimatedCostBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.service.BaiduLocationService;
import com.lornero.ui.fragment.ClientOrderAcceptFragment;
import com.lornero.ui.fragment.ClientOrderSendFragment;
import com.lornero.ui.fragment.MineFragment;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.util.BaiduSearchUtils;
import com.lornero.utils.util.MathUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 发件人主页：订单（发件 / 收件）、下单、我的三个入口；标题栏右侧“接单”切换到快运员主页。
 * 下单页选好地址和重量后估算运费，再带着这些值进入 ImmeDiatelyOrderActivity；从那里返回时带回同样的值，
 * 下单页据此恢复。
 */
public class WeikyMainActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_START_ADDRESS = 1;
    private static final int REQUEST_END_ADDRESS = 2;

    private ViewPager mViewPager;
    private View mOrderForm;
    private RadioGroup mBottomTabs;
    private TextView tvStart;
    private TextView tvEnd;
    private EditText etWeight;
    private LocationInfo startInfo;
    private LocationInfo endInfo;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_weiky_main;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // 订单详情里的当前位置（Globals）由定位服务刷新，只发件的用户也要用
        startService(new Intent(this, BaiduLocationService.class));
        mViewPager = (ViewPager) findViewById(R.id.vp_weiky_main);
        mOrderForm = findViewById(R.id.layout_weiky_order_form);
        mBottomTabs = (RadioGroup) findViewById(R.id.rg_weiky_main_tabs);
        tvStart = (TextView) findViewById(R.id.tv_weiky_start_address);
        tvEnd = (TextView) findViewById(R.id.tv_weiky_end_address);
        etWeight = (EditText) findViewById(R.id.et_weiky_weight);
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        findViewById(R.id.btn_weiky_place_order).setOnClickListener(this);

        final Fragment[] pages = {new ClientOrderSendFragment(), new ClientOrderAcceptFragment(), new MineFragment()};
        showPages(mViewPager, pages);
        // 页面、标题栏的发件/收件标签、底部入口三者互相跟随；选中已选中的项不会再回调，所以不会循环
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    mBottomTabs.check(R.id.rb_weiky_mine);
                } else {
                    (position == 0 ? titleBar.getLeftTab() : titleBar.getRightTab()).setChecked(true);
                    mBottomTabs.check(R.id.rb_weiky_orders);
                }
            }
        });
        titleBar.getLableTab().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mViewPager.setCurrentItem(checkedId == R.id.rbSendTab ? 0 : 1);
            }
        });
        mBottomTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        titleBar.setRightButton("接单");
        titleBar.setRightClickListener(this);

        Intent intent = getIntent();
        // ImmeDiatelyOrderActivity 返回时带回的下单页内容
        startInfo = (LocationInfo) intent.getSerializableExtra("startinfo");
        endInfo = (LocationInfo) intent.getSerializableExtra("endinfo");
        if (startInfo != null && endInfo != null) {
            tvStart.setText(startInfo.getAddress());
            tvEnd.setText(endInfo.getAddress());
            etWeight.setText(intent.getStringExtra("weight"));
        }
        mBottomTabs.check(intent.hasExtra("fadan") || startInfo != null ? R.id.rb_weiky_place : R.id.rb_weiky_orders);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    private void showTab(int checkedId) {
        mOrderForm.setVisibility(checkedId == R.id.rb_weiky_place ? View.VISIBLE : View.GONE);
        mViewPager.setVisibility(checkedId == R.id.rb_weiky_place ? View.GONE : View.VISIBLE);
        if (checkedId == R.id.rb_weiky_orders) {
            if (mViewPager.getCurrentItem() == 2) {
                mViewPager.setCurrentItem(titleBar.getLeftTab().isChecked() ? 0 : 1);
            }
            titleBar.showLableTab();
        } else {
            titleBar.showTitle();
            titleBar.setWhileTitle(checkedId == R.id.rb_weiky_place ? "下单" : "我的");
            if (checkedId == R.id.rb_weiky_mine) {
                mViewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_weiky_start_address:
                pickAddress("start", startInfo, REQUEST_START_ADDRESS);
                break;
            case R.id.tv_weiky_end_address:
                pickAddress("end", endInfo, REQUEST_END_ADDRESS);
                break;
            case R.id.btn_weiky_place_order:
                placeOrder();
                break;
            case R.id.btn_right:
                // 标题栏“接单”：快运员进入接单主页，其他人先去申请
                if (PreferenceUtils.getPrefBoolean(MyApplication.getInStance(), "isPoster", false)) {
                    goToActivity(WeikyMain2Activity.class, true);
                } else {
                    showShortToast("请先申请成为快运员");
                    goToActivity(ApplyForCourierActivity.class);
                }
                break;
        }
    }

    /**
     * ShipAddressActivity reads "etstart"/"etend" and the current point under the matching keys.
     */
    private void pickAddress(String side, LocationInfo current, int requestCode) {
        Intent intent = new Intent(this, ShipAddressActivity.class);
        intent.putExtra("et" + side, side);
        // AddressAdapter compares each row with this address, so it is never left out
        intent.putExtra("et" + side + "address", current == null ? "" : current.getAddress());
        if (current != null) {
            intent.putExtra("et" + side + "lation", current.getLatitude());
            intent.putExtra("et" + side + "log", current.getLongitude());
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_START_ADDRESS) {
            startInfo = (LocationInfo) data.getSerializableExtra("startinfo");
            tvStart.setText(startInfo.getAddress());
        } else if (requestCode == REQUEST_END_ADDRESS) {
            endInfo = (LocationInfo) data.getSerializableExtra("endinfo");
            tvEnd.setText(endInfo.getAddress());
        }
    }

    /**
     * The driving distance between the two addresses prices the order.
     */
    private void placeOrder() {
        final String weight = etWeight.getText().toString().trim();
        if (startInfo == null || endInfo == null) {
            showShortToast("请选择寄件和收件地址");
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            showShortToast("请输入物品重量");
            return;
        }
        BaiduSearchUtils search = new BaiduSearchUtils(this);
        search.setOnMyGetRoutePlanResultListener(new BaiduSearchUtils.OnMyGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                requestOrderCost(drivingRouteResult.getRouteLines().get(0).getDistance() / 1000f, weight);
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        });
        search.SearchProcess(new LatLng(startInfo.getLatitude(), startInfo.getLongitude()),
                new LatLng(endInfo.getLatitude(), endInfo.getLongitude()), null, 1);
    }

    /**
     * Picks up now; the expected arrival follows the distance as on the other order screens.
     */
    private void requestOrderCost(final float distance, final String weight) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        final long pickupTime = System.currentTimeMillis();
        final long arriveTime = pickupTime + MathUtils.getAutoOdrerTime(MathUtils.FloatToInt(distance)) * 60 * 1000L;
        showCircleProgressDialog();
        OrderNetwork orderNetwork = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build()
                .create(OrderNetwork.class);
        orderNetwork.calcOrderEstimatedCost(OrderManager.setCalcOrderEstimatedCostData(distance, Float.parseFloat(weight),
                startInfo.getCity(), endInfo.getCity(), pickupTime, arriveTime))
                .enqueue(new Callback<CalcOrderEstimatedCostBeanResult>() {
                    @Override
                    public void onResponse(Call<CalcOrderEstimatedCostBeanResult> call, Response<CalcOrderEstimatedCostBeanResult> response) {
                        dismissCircleProgressDialog();
                        if (response.body() == null || !"success".equals(response.body().getResultStatus())) {
                            showShortToast("网络繁忙");
                            return;
                        }
                        Intent intent = new Intent(WeikyMainActivity.this, ImmeDiatelyOrderActivity.class);
                        intent.putExtra("startinfo", startInfo);
                        intent.putExtra("endinfo", endInfo);
                        intent.putExtra("start_Lat", startInfo.getLatitude());
                        intent.putExtra("start_Lon", startInfo.getLongitude());
                        intent.putExtra("endLat", endInfo.getLatitude());
                        intent.putExtra("endLon", endInfo.getLongitude());
                        intent.putExtra("startAdrress", startInfo.getAddress());
                        intent.putExtra("endAdrress", endInfo.getAddress());
                        // the contacts of an address picked from the history
                        intent.putExtra("startName", startInfo.getLinkManName());
                        intent.putExtra("startNumber", startInfo.getLinkManPhoneNumber());
                        intent.putExtra("endName", endInfo.getLinkManName());
                        intent.putExtra("endNumber", endInfo.getLinkManPhoneNumber());
                        intent.putExtra("distance", distance);
                        intent.putExtra("time", pickupTime);
                        intent.putExtra("sendtime", arriveTime);
                        intent.putExtra("day", "现在");
                        intent.putExtra("weight", weight);
                        intent.putExtra("cost", String.valueOf(response.body().getPrice()));
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Call<CalcOrderEstimatedCostBeanResult> call, Throwable t) {
                        dismissCircleProgressDialog();
                        showShortToast("网络繁忙");
                    }
                });
    }
}
