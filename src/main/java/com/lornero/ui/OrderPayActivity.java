package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.ByIdBeanResult;
import com.lornero.bean.order.ConfirmPayBeanResult;
import com.lornero.bean.order.FindUserInformationBeanResult;
import com.lornero.bean.order.ValidatePayResultBean;
import com.lornero.bean.pay.PaylogCreateBeanResult;
import com.lornero.bean.pay.TradePrecreateBeanResult;
import com.lornero.bean.pay.UnitypaySendTnBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.PayNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.manager.PayManager;
import com.lornero.utils.BitmapCode;
import com.lornero.utils.MD5Utils;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.util.MathUtils;
import com.lornero.widget.BaseDialog;
import com.lornero.widget.PswInputView;
import com.unionpay.UPPayAssistEx;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单支付（"evalute"：ByIdBeanResult）：余额（支付密码）、银联、支付宝扫码三种方式，可选优惠券。
 * 钱包充值（"recharge"）：只走银联，成功后以结果码 301 带回新余额 "wallet_change_length"。
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_COUPON = 200;
    private static final int RESULT_COUPON = 201;
    private static final int RESULT_RECHARGE = 301;

    /**
     * The order being paid; null when recharging the wallet.
     */
    private ByIdBeanResult.OrdersBean order;
    private String payAmount;
    private long couponId = 0;
    private TextView tvAmount;
    private TextView tvCoupon;
    private EditText etRecharge;
    private ImageView ivAlipayCode;
    private View btnAlipayDone;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_order_pay;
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
        tvAmount = (TextView) findViewById(R.id.tv_pay_amount);
        tvCoupon = (TextView) findViewById(R.id.tv_pay_coupon);
        etRecharge = (EditText) findViewById(R.id.et_pay_recharge_amount);
        ivAlipayCode = (ImageView) findViewById(R.id.iv_pay_alipay_code);
        btnAlipayDone = findViewById(R.id.btn_pay_alipay_done);
        tvCoupon.setOnClickListener(this);
        btnAlipayDone.setOnClickListener(this);
        findViewById(R.id.btn_pay_wallet).setOnClickListener(this);
        findViewById(R.id.btn_pay_alipay).setOnClickListener(this);
        findViewById(R.id.btn_pay_unionpay).setOnClickListener(this);

        ByIdBeanResult byId = (ByIdBeanResult) getIntent().getSerializableExtra("evalute");
        if (byId != null) {
            titleBar.setWhileTitle("订单支付");
            order = byId.getOrders();
            payAmount = String.valueOf(order.getTotalPrice());
            tvAmount.setText(String.format("应付：%s元", payAmount));
        } else if (getIntent().hasExtra("recharge")) {
            titleBar.setWhileTitle("余额充值");
            findViewById(R.id.layout_pay_order).setVisibility(View.GONE);
            etRecharge.setVisibility(View.VISIBLE);
        } else {
            // 新下单的回复（"orderlist"）不含订单本身，只能到发件列表里对该订单“支付发布”
            showShortToast("下单成功，请在订单列表中支付发布");
            goToActivity(WeikyMainActivity.class, true);
        }
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_coupon:
                Intent intent = new Intent(this, PersonalCouponActivity.class);
                intent.putExtra("useCouponId", couponId);
                intent.putExtra("orderId", Long.parseLong(order.getId()));
                intent.putExtra("order_limit_money", order.getTotalPrice());
                startActivityForResult(intent, REQUEST_COUPON);
                break;
            case R.id.btn_pay_wallet:
                if (PreferenceUtils.getPrefBoolean(MyApplication.getInStance(), "isHaveWp", true)) {
                    requestValidatePay();
                } else {
                    startActivity(new Intent(this, SetWithdrawPasswordActivity.class));
                }
                break;
            case R.id.btn_pay_unionpay:
                requestUnionPayTn();
                break;
            case R.id.btn_pay_alipay:
                requestAlipayCode();
                break;
            case R.id.btn_pay_alipay_done:
                requestOrderPaid();
                break;
        }
    }

    private String userId() {
        return String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0));
    }

    /**
     * Wallet pay: the server checks the order first, then the pay password confirms it.
     */
    private void requestValidatePay() {
        showCircleProgressDialog();
        api(OrderNetwork.class).validatePay(OrderManager.setValidatePayData(order.getId(), "send"))
                .enqueue(new Callback<ValidatePayResultBean>() {
                    @Override
                    public void onResponse(Call<ValidatePayResultBean> call, Response<ValidatePayResultBean> response) {
                        dismissCircleProgressDialog();
                        if (response.body() == null) {
                            showShortToast("网络繁忙");
                        } else if ("success".equals(response.body().getResultStatus())) {
                            showPayPasswordDialog();
                        } else {
                            showShortToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ValidatePayResultBean> call, Throwable t) {
                        dismissCircleProgressDialog();
                        showShortToast("网络繁忙");
                    }
                });
    }

    private void showPayPasswordDialog() {
        PswInputView pswInputView = new PswInputView(this, null);
        final BaseDialog dialog = new BaseDialog.Builder(this)
                .setTitle(String.format("请输入支付密码（%s元）", payAmount))
                .setView(pswInputView)
                .setPostiveBtnShow(false)
                .create();
        pswInputView.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                dialog.dismiss();
                requestConfirmPay(MD5Utils.compute(result));
            }
        });
        dialog.show();
    }

    /**
     * withdrawalsPwd is the MD5 of the pay password for wallet pay, null after UnionPay.
     */
    private void requestConfirmPay(String withdrawalsPwd) {
        showCircleProgressDialog();
        api(OrderNetwork.class).confirmPay(OrderManager.setConfirmPayData(order.getId(), "send", couponId, withdrawalsPwd))
                .enqueue(new Callback<ConfirmPayBeanResult>() {
                    @Override
                    public void onResponse(Call<ConfirmPayBeanResult> call, Response<ConfirmPayBeanResult> response) {
                        dismissCircleProgressDialog();
                        if (response.body() != null && response.body().isSuccess()) {
                            orderPaid();
                        } else {
                            showShortToast("支付失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ConfirmPayBeanResult> call, Throwable t) {
                        dismissCircleProgressDialog();
                        showShortToast("网络繁忙");
                    }
                });
    }

    private void orderPaid() {
        showShortToast("支付成功");
        // 发件列表收到后刷新
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST"));
        finish();
    }

    /**
     * Gets the UnionPay transaction number (type 01: consume) for the order or the recharge, then
     * opens the UnionPay screen; its result comes back to onActivityResult.
     */
    private void requestUnionPayTn() {
        if (order == null) {
            payAmount = etRecharge.getText().toString().trim();
            if (TextUtils.isEmpty(payAmount)) {
                showShortToast("请输入充值金额");
                return;
            }
        }
        showCircleProgressDialog();
        api(PayNetwork.class).unitypaySendTn(PayManager.setUnitypaySendTnData(payAmount, "01", "01", userId(),
                order == null ? null : order.getId(), order == null ? "recharge" : "orders",
                couponId == 0 ? null : String.valueOf(couponId)))
                .enqueue(new Callback<UnitypaySendTnBeanResult>() {
                    @Override
                    public void onResponse(Call<UnitypaySendTnBeanResult> call, Response<UnitypaySendTnBeanResult> response) {
                        dismissCircleProgressDialog();
                        if (response.body() == null) {
                            showShortToast("网络繁忙");
                        } else if ("success".equals(response.body().getResultStatus())) {
                            UPPayAssistEx.startPay(OrderPayActivity.this, null, null, response.body().getTn(), "00");
                        } else {
                            showShortToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<UnitypaySendTnBeanResult> call, Throwable t) {
                        dismissCircleProgressDialog();
                        showShortToast("网络繁忙");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUPON) {
            if (resultCode == RESULT_COUPON) {
                payAmount = data.getStringExtra("final_amount");
                couponId = data.getLongExtra("use_coupon_id", 0);
                tvAmount.setText(String.format("应付：%s元", payAmount));
                tvCoupon.setText(couponId == 0 ? "不使用优惠券" : "已使用优惠券");
            }
        } else if (data != null && data.hasExtra("pay_result")) {
            // UnionPay: only "success" is paid
            if (!"success".equals(data.getStringExtra("pay_result"))) {
                showShortToast("支付未完成");
            } else if (order != null) {
                requestConfirmPay(null);
            } else {
                requestRechargeLog();
            }
        }
    }

    private void requestRechargeLog() {
        showCircleProgressDialog();
        api(PayNetwork.class).paylogCreate(PayManager.setPaylogCreateBeanData(userId(), "RECHARGE", payAmount, "余额充值",
                null, null, null, null))
                .enqueue(new Callback<PaylogCreateBeanResult>() {
                    @Override
                    public void onResponse(Call<PaylogCreateBeanResult> call, Response<PaylogCreateBeanResult> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            requestBalance();
                        } else {
                            dismissCircleProgressDialog();
                            showShortToast("充值失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<PaylogCreateBeanResult> call, Throwable t) {
                        dismissCircleProgressDialog();
                        showShortToast("网络繁忙");
                    }
                });
    }

    /**
     * The wallet screen shows the balance returned under "wallet_change_length".
     */
    private void requestBalance() {
        api(OrderNetwork.class).findUserInformation(OrderManager.setFindUserInformationBeanResultData())
                .enqueue(new Callback<FindUserInformationBeanResult>() {
                    @Override
                    public void onResponse(Call<FindUserInformationBeanResult> call, Response<FindUserInformationBeanResult> response) {
                        dismissCircleProgressDialog();
                        showShortToast("充值成功");
                        if (response.body() != null && "success".equals(response.body().getResultStatus())) {
                            setResult(RESULT_RECHARGE, new Intent().putExtra("wallet_change_length",
                                    MathUtils.DoubleToInt(response.body().getUsers().getWallet().getBalance())));
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(Call<FindUserInformationBeanResult> call, Throwable t) {
                        dismissCircleProgressDialog();
                        showShortToast("充值成功");
                        finish();
                    }
                });
    }

    /**
     * Alipay: the server pre-creates the trade and returns the code the payer scans.
     */
    private void requestAlipayCode() {
        showCircleProgressDialog();
        api(PayNetwork.class).tradePrecreate(PayManager.setTradePrecreateBeanData(order.getId()))
                .enqueue(new Callback<TradePrecreateBeanResult>() {
                    @Override
                    public void onResponse(Call<TradePrecreateBeanResult> call, Response<TradePrecreateBeanResult> response) {
                        dismissCircleProgressDialog();
                        if (response.body() == null || TextUtils.isEmpty(response.body().getQsrCode())) {
                            showShortToast(response.body() == null ? "网络繁忙" : response.body().getMessage());
                            return;
                        }
                        try {
                            ivAlipayCode.setImageBitmap(new BitmapCode().cretaeBitmap(response.body().getQsrCode(), null));
                            ivAlipayCode.setVisibility(View.VISIBLE);
                            btnAlipayDone.setVisibility(View.VISIBLE);
                        } catch (WriterException e) {
                            showShortToast("二维码生成失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<TradePrecreateBeanResult> call, Throwable t) {
                        dismissCircleProgressDialog();
                        showShortToast("网络繁忙");
                    }
                });
    }

    /**
     * After scanning, the order itself tells whether the Alipay payment arrived.
     */
    private void requestOrderPaid() {
        showCircleProgressDialog();
        api(OrderNetwork.class).byId(OrderManager.setByIdData(order.getId()))
                .enqueue(new Callback<ByIdBeanResult>() {
                    @Override
                    public void onResponse(Call<ByIdBeanResult> call, Response<ByIdBeanResult> response) {
                        dismissCircleProgressDialog();
                        if (response.body() != null && response.body().getOrders() != null
                                && response.body().getOrders().isPaySuccess()) {
                            orderPaid();
                        } else {
                            showShortToast("尚未收到支付宝付款");
                        }
                    }

                    @Override
                    public void onFailure(Call<ByIdBeanResult> call, Throwable t) {
                        dismissCircleProgressDialog();
                        showShortToast("网络繁忙");
                    }
                });
    }
}
