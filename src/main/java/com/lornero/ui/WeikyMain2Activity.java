package com.lornero.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.CanOrderBeanResult;
import com.lornero.bean.user.UpdateWorkStatusBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.UserNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.manager.UserManager;
import com.lornero.service.BaiduLocationService;
import com.lornero.ui.fragment.MineFragment;
import com.lornero.ui.fragment.ServeGetFragment;
import com.lornero.ui.fragment.ServeOrderSendFragmentPickUp;
import com.lornero.ui.fragment.ServeOrderSendFragmentSending;
import com.lornero.utils.AppUtils;
import com.lornero.utils.Globals;
import com.lornero.utils.PreferenceUtils;
import com.zcw.togglebutton.ToggleButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 快运员主页：接单、待取件、配送中、我的；标题栏开关切换上下班，右侧“历史订单”。
 * 需冻结定金的订单由 ServeGetFragment 拉起银联，结果回到这里，冻结成功后带银联流水号接单。
 */
public class WeikyMain2Activity extends BaseActivity implements ServeGetFragment.UpPayLogCallBackValue {
    private static final int[] TAB_IDS = {R.id.rb_weiky2_get, R.id.rb_weiky2_pickup, R.id.rb_weiky2_sending, R.id.rb_weiky2_mine};
    private static final String[] TITLES = {"接单", "待取件", "配送中", "我的"};

    private ViewPager mViewPager;
    private RadioGroup mTabs;
    /**
     * The order waiting for the UnionPay deposit, as ServeGetFragment hands it over.
     */
    private String payPhone;
    private String payOrderId;
    private String payDistance;
    private String payFlowNumber;
    /**
     * MineFragment stores the server's work status under "switch" and sends "com.title" for the switch to follow.
     */
    private final BroadcastReceiver workStatusShown = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showWorkStatus();
        }
    };

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_weiky_main2;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // 定位服务刷新 Globals 中的当前位置，接单列表和接单请求都要用
        startService(new Intent(this, BaiduLocationService.class));
        mViewPager = (ViewPager) findViewById(R.id.vp_weiky_main2);
        mTabs = (RadioGroup) findViewById(R.id.rg_weiky_main2_tabs);
        titleBar.showSwitchButton();
        showWorkStatus();
        registerReceiver(workStatusShown, new IntentFilter("com.title"));
        titleBar.setRightButton("历史订单");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(HistoryOrderActivity.class);
            }
        });
        titleBar.setTitleBarSwitchButtonOnCheckChangeListener(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                requestWorkStatus(on);
            }
        });

        final Fragment[] pages = {new ServeGetFragment(), new ServeOrderSendFragmentPickUp(),
                new ServeOrderSendFragmentSending(), new MineFragment()};
        showPages(mViewPager, pages);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabs.check(TAB_IDS[position]);
            }
        });
        mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        mViewPager.setCurrentItem(i);
                        titleBar.setWhileTitle(TITLES[i]);
                    }
                }
            }
        });

        // 接单后看待取件，取件后看配送中
        Intent intent = getIntent();
        mTabs.check(TAB_IDS[intent.hasExtra("comfigcode") ? 2 : intent.hasExtra("comfigorder") ? 1 : 0]);
        if (intent.hasExtra("comfigphone")) {
            offerCallSender(intent.getStringExtra("comfigphone"));
        }
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(workStatusShown);
        super.onDestroy();
    }

    private void showWorkStatus() {
        if (PreferenceUtils.getPrefInt(MyApplication.getInStance(), "switch", 0) == 1) {
            titleBar.getSwitchButton().setToggleOn();
        } else {
            titleBar.getSwitchButton().setToggleOff();
        }
    }

    @Override
    public void sendPhoneNew(String phone) {
        payPhone = phone;
    }

    @Override
    public void sendOrderIdNew(String id) {
        payOrderId = id;
    }

    @Override
    public void sendDistance(String distance) {
        payDistance = distance;
    }

    @Override
    public void sendFlowNumber(String number) {
        payFlowNumber = number;
    }

    /**
     * UnionPay answers in "pay_result"; only "success" means the deposit is frozen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || !data.hasExtra("pay_result")) {
            return;
        }
        if ("success".equals(data.getStringExtra("pay_result"))) {
            requestTakeOrder();
        } else {
            showShortToast("定金未冻结，接单失败");
        }
    }

    private void requestTakeOrder() {
        showCircleProgressDialog();
        api(OrderNetwork.class).iCanOrder(OrderManager.setICanOrderData(payOrderId, "normal", Globals.LATITUDE,
                Globals.LONGITUDE, Float.parseFloat(payDistance), payFlowNumber))
                .enqueue(new Callback<CanOrderBeanResult>() {
                    @Override
                    public void onResponse(Call<CanOrderBeanResult> call, Response<CanOrderBeanResult> response) {
                        dismissCircleProgressDialog();
                        if (response.body() == null) {
                            showShortToast("网络异常");
                        } else if ("success".equals(response.body().getResultStatus())) {
                            mTabs.check(TAB_IDS[1]);
                            offerCallSender(payPhone);
                        } else {
                            showShortToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<CanOrderBeanResult> call, Throwable t) {
                        dismissCircleProgressDialog();
                        showShortToast("网络异常");
                    }
                });
    }

    /**
     * Saves the new work status under "switch" and tells ServeGetFragment, which drops its list.
     */
    private void requestWorkStatus(final boolean on) {
        String userId = String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0));
        api(UserNetwork.class).updateWorkStatus(UserManager.setUpdateWorkStatusBeanData(userId, on ? 1 : 0))
                .enqueue(new Callback<UpdateWorkStatusBeanResult>() {
                    @Override
                    public void onResponse(Call<UpdateWorkStatusBeanResult> call, Response<UpdateWorkStatusBeanResult> response) {
                        if (response.body() == null || !response.body().isSuccess()) {
                            showShortToast("网络繁忙");
                            return;
                        }
                        PreferenceUtils.setPrefInt(MyApplication.getInStance(), "switch", on ? 1 : 0);
                        LocalBroadcastManager.getInstance(WeikyMain2Activity.this)
                                .sendBroadcast(new Intent("key_workstaus_i_can_order_refush"));
                        showShortToast(on ? "已上班" : "已下班");
                    }

                    @Override
                    public void onFailure(Call<UpdateWorkStatusBeanResult> call, Throwable t) {
                        showShortToast("网络繁忙");
                    }
                });
    }

    private void offerCallSender(final String phone) {
        new AlertDialog.Builder(this)
                .setTitle("接单成功")
                .setMessage("是否联系发件人 " + phone + "？")
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.callPhoneNumber(WeikyMain2Activity.this, phone);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
