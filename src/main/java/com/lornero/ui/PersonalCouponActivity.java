/*
 * Lists the user's usable coupons, either just for viewing or for choosing one to pay an order.
 * initPageView reads the user id from preferences. If the intent carries useCouponId, orderId and
 * order_limit_money, it switches to order mode: it stores those values, offers a "don't use"
 * option when a coupon is already applied, and makes tapping a row call the use-coupon API. Both
 * modes load coupons asynchronously through Retrofit and append them to mVisualCouponData, which
 * is then handed to the adapter. In order mode the choice goes back to the caller as result code
 * 201 with the extras final_amount and use_coupon_id.
 */
package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.adapter.PersonalCouponAdapter;
import com.lornero.base.MyApplication;
import com.lornero.bean.coupon.CouponUseCouponBeanResult;
import com.lornero.bean.order.QueryUserCouponListBeanResult;
import com.lornero.net.CouponNetwork;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.CouponManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.StringUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类描述：个人中心的优惠券页面、订单支付优惠券页面
 */
public class PersonalCouponActivity extends BaseActivity {
    @Bind(R.id.lv_personalCoupon)
    ListView mPersonalCouponLv;

    @Bind(R.id.tvEmptyView)
    TextView tvEmptyView;

    @Bind(R.id.line_cancle_coupon)
    View mLineCancleCoupon;
    @Bind(R.id.tv_cancle_coupon)
    TextView mTvCancleCoupon;

    /**
     * Backs the adapter and maps click positions to coupons. It is only ever appended to, so every
     * load adds rows.
     */
    private ArrayList<QueryUserCouponListBeanResult.CouponsBean> mVisualCouponData = new ArrayList<>();
    private PersonalCouponAdapter mPersonalCouponAdapter;
    private Bundle orderPayBundle = null;
    private long userId;
    /**
     * Zero means no coupon is applied to the order.
     */
    private long useCouponId = 0;
    private long orderPayId = 0;
    /**
     * 9999 marks "no limit amount given". It stays 9999 outside order mode, and in that case the
     * click check below refuses every coupon.
     */
    private int isLimitMoney = 9999;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mine_personalcoupon;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        titleBar.setWhileTitle(getResources().getString(R.string.mine_personal_coupon));
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Reads the stored "id" preference with a default of 0 and turns it into a long by way of
        // its string form.
        userId = StringUtils.StrToLong(String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0)));

        //订单使用优惠券
        if (getIntent().hasExtra("useCouponId") && getIntent().hasExtra("orderId")
                && getIntent().hasExtra("order_limit_money")) {

            // The request is issued before the extras are read, but its callback arrives later on
            // the main thread. By then useCouponId, isLimitMoney and the adapter below have all
            // been set.
            reqQueryUsableCouponList(userId);
            orderPayBundle = getIntent().getExtras();
            //获取useCouponId
            useCouponId = orderPayBundle.getLong("useCouponId");
            orderPayId = orderPayBundle.getLong("orderId");
            isLimitMoney = orderPayBundle.getInt("order_limit_money");
            // Shows the "don't use" option only if the order arrived with a coupon already
            // applied.
            setCancleToCouponView();

            mPersonalCouponLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    QueryUserCouponListBeanResult.CouponsBean couponsBean = mVisualCouponData.get(position);
                    // The string comparison amounts to isLimitMoney != 9999. For example, a limit
                    // of 100 accepts a coupon worth 50 but rejects one worth 120. A limit of
                    // exactly 9999 rejects every coupon.
                    if ((!String.valueOf(isLimitMoney).equals(String.valueOf(9999)) && isLimitMoney >= couponsBean.getCouponProduction().getNominalValue())) {
                        //满足条件
                        long couponId = couponsBean.getId();
                        reqCouponUseCoupon(userId, couponId, orderPayId);
                    } else {
                        showShortToast("您的订单不满足使用条件!");
                    }
                }
            });
        } else {
            reqQueryUsableCouponList(Long.parseLong(String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0))));
        }

        // The adapter receives the order's limit amount here, or 9999 when not in order mode.
        mPersonalCouponAdapter = new PersonalCouponAdapter(this, isLimitMoney);
        mPersonalCouponLv.setAdapter(mPersonalCouponAdapter);

        //设置无数据时的提示文字
        mPersonalCouponLv.setEmptyView(tvEmptyView);
    }

    /**
     * Only ever makes the option visible and never hides it. It is called on entry and again after
     * a coupon is applied successfully.
     */
    private void setCancleToCouponView() {
        //设置查看不使用优惠券控件是否显示
        if (useCouponId != 0) {
            mLineCancleCoupon.setVisibility(View.VISIBLE);
            mTvCancleCoupon.setVisibility(View.VISIBLE);
            //查看不使用优惠券
            mTvCancleCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    useCouponId = 0;
                    // Returns the order's limit amount as the final amount, with coupon id 0, so
                    // the caller gets back the order without any coupon.
                    orderPayCouponSuccess(String.valueOf(isLimitMoney), useCouponId);
                }
            });
        }
    }

    /**
     * Builds the result for the caller and closes this page. The caller has to check for result
     * code 201 and read the final_amount and use_coupon_id extras.
     */
    private void orderPayCouponSuccess(String finalMoney, long useCouponId) {
        //使用优惠券成功、不使用优惠券时返回结果
        Intent intent = new Intent(PersonalCouponActivity.this, OrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("final_amount", finalMoney);
        bundle.putLong("use_coupon_id", useCouponId);
        intent.putExtras(bundle);
        PersonalCouponActivity.this.setResult(201, intent);
        finish();
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    //查询用户优惠券列表
    private void reqQueryUserCouponList(long id) {
        showCircleProgressDialog();

        // A new Retrofit instance is built for each call, sharing OrderNetwork.client,
        // UrlAPI.BASE_URL and a Gson converter.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        CouponNetwork couponNetwork = retrofit.create(CouponNetwork.class);
        Call<QueryUserCouponListBeanResult> call = couponNetwork.queryUserCouponList(CouponManager.setQueryUserCouponListBeanData(id));
        call.enqueue(new Callback<QueryUserCouponListBeanResult>() {
            @Override
            public void onResponse(Call<QueryUserCouponListBeanResult> call, Response<QueryUserCouponListBeanResult> response) {
                dismissCircleProgressDialog();

                try {
                    if (response.body().getResultStatus().equals("success")) {
                        dismissCircleProgressDialog();

                        // Appends to the existing list, so a repeated call would show coupons
                        // twice.
                        mVisualCouponData.addAll(response.body().getCoupons());
                        mPersonalCouponAdapter.setCouPonLists(mVisualCouponData, isLimitMoney, useCouponId);
                    } else {
                        showShortToast("网络繁忙");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<QueryUserCouponListBeanResult> call, Throwable t) {
                t.printStackTrace();
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });

    }

    //获取用户可用的优惠券列表
    private void reqQueryUsableCouponList(long id) {
        // When offline, no request or progress dialog is started and the list stays empty.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();

            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            CouponNetwork couponNetwork = retrofit.create(CouponNetwork.class);
            Call<QueryUserCouponListBeanResult> call = couponNetwork.queryUsableCouponList(CouponManager.setQueryUserCouponListBeanData(id));
            call.enqueue(new Callback<QueryUserCouponListBeanResult>() {
                @Override
                public void onResponse(Call<QueryUserCouponListBeanResult> call, Response<QueryUserCouponListBeanResult> response) {
                    dismissCircleProgressDialog();

                    // A missing body, which Retrofit gives for non-2xx responses, is handled the
                    // same way as a failed status.
                    if (response.body() != null && response.body().getResultStatus().equals("success")) {
                        mVisualCouponData.addAll(response.body().getCoupons());
                        mPersonalCouponAdapter.setCouPonLists(mVisualCouponData, isLimitMoney, useCouponId);
                    } else {
                        showLongToast("网络繁忙");
                    }
                }

                @Override
                public void onFailure(Call<QueryUserCouponListBeanResult> call, Throwable t) {
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                    showLongToast("网络繁忙");
                }
            });

        }


    }

    //用户使用优惠券(接口)
    private void reqCouponUseCoupon(long userId, long couponId, long orderId) {
        showCircleProgressDialog();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        CouponNetwork couponNetwork = retrofit.create(CouponNetwork.class);
        // Asks the server to apply couponId to orderId. The response carries the order's new
        // amount.
        Call<CouponUseCouponBeanResult> call = couponNetwork.couponUseCoupon(CouponManager.setCouponUseCouponData(userId, couponId, orderId));
        call.enqueue(new Callback<CouponUseCouponBeanResult>() {
            @Override
            public void onResponse(Call<CouponUseCouponBeanResult> call, Response<CouponUseCouponBeanResult> response) {
                dismissCircleProgressDialog();

                if (response.body() == null) {
                    showLongToast("网络繁忙");
                } else if (response.body().getResultStatus().equals("success")) {
                    // On success the adapter marks the chosen coupon, the new id is stored and the
                    // "don't use" option is shown. Then the server's amount is returned to the
                    // caller and the page finishes.
                    mPersonalCouponAdapter.changeUseCoupon(couponId);
                    useCouponId = couponId;
                    setCancleToCouponView();        //设置不使用优惠券显示layout

                    orderPayCouponSuccess(String.valueOf(response.body().getAmount()), couponId);
                } else {
                    // For a non-success status, the server's own message is shown instead of the
                    // generic busy text.
                    showLongToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CouponUseCouponBeanResult> call, Throwable t) {
                t.printStackTrace();
                dismissCircleProgressDialog();
                showLongToast("网络繁忙");
            }
        });

    }

}
