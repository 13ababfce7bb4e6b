/*
 * Screen for applying to return an order, where the user picks between returning it in person
 * (imgBtnNative) and having someone else collect it (imgBtnNoNative). initPageView reads the order
 * id from the intent and attaches one shared click listener to the controls. The confirm button
 * sends the order id to one of two Retrofit endpoints, chosen by which option is selected. Both
 * request methods show a progress dialog and dismiss it in every callback. A response that reports
 * the user is not logged in sends them to LoginActivity and closes this screen.
 */
package com.lornero.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.bean.order.DestoryOrderIdResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 申请退货
 */
public class OrderReturnActivity extends BaseActivity {
    @Bind(R.id.btnOrderReturn) Button mOrderReturn;         //一键返回
    @Bind(R.id.tvGoOrderAddressMap) TextView mGoOrderAddressMap;    //订单地图地址
    @Bind(R.id.btnOrderReturnOver) Button mOrderReturnOver; //确认退货
    @Bind(R.id.imgBtnNative) ImageButton imgBtnNative;  //本人
    @Bind(R.id.imgBtnNoNative) ImageButton imgBtnNoNative; //他人
    @Bind(R.id.layoutOrderCancle) LinearLayout layoutOrderCancle;   //他人自取的时候显示


    /**
     * Order id from the "comorderid" extra; it stays null when the intent lacks that extra, and is
     * then passed on to the request as null.
     */
    String orderid;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_order_return;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setBlueTitle(getResources().getString(R.string.wky_order_return));
        titleBar.showLeftNavBackNew();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (getIntent().hasExtra("comorderid")){
            orderid=getIntent().getStringExtra("comorderid");
        }




        // The listener is one object shared by all five controls and tells them apart by view id,
        // so a new control needs its own case there.
        mOrderReturn.setOnClickListener(contentListener);
        mGoOrderAddressMap.setOnClickListener(contentListener);
        mOrderReturnOver.setOnClickListener(contentListener);
        imgBtnNative.setOnClickListener(contentListener);
        imgBtnNoNative.setOnClickListener(contentListener);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    /**
     * Only the confirm case sends a request; the two choice buttons only change selection and
     * visibility, and the other two cases only show a toast.
     */
    private View.OnClickListener contentListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btnOrderReturn://====一键返回===//
                    showShortToast("一键返回确认");

                    break;
                case R.id.tvGoOrderAddressMap://===订单地图地址===//
                    showShortToast("订单之地图信息");

                    break;
                case R.id.btnOrderReturnOver://===确认退货===//
                    showShortToast("确认退货");
                    // The request depends only on imgBtnNative's selected state, so anything else,
                    // including neither choice having been tapped, goes to resquestBtnNoNative.
                    if (imgBtnNative.isSelected()){
                        resquestBtnNative(orderid);
                    }else{
                        resquestBtnNoNative(orderid);
                    }
                    break;
                case R.id.imgBtnNative://===本人退货===//
                    // The two buttons act as a pair: each tap selects one and deselects the other,
                    // so at most one is selected after any tap.
                    imgBtnNative.setSelected(true);
                    imgBtnNoNative.setSelected(false);
                    // The extra layout for collection by someone else is shown only while that
                    // choice is selected.
                    layoutOrderCancle.setVisibility(View.GONE);
                    break;
                case R.id.imgBtnNoNative://===他人自取===//
                    imgBtnNoNative.setSelected(true);
                    imgBtnNative.setSelected(false);
                    layoutOrderCancle.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 申请退货（本人）
     */

    private void resquestBtnNative(String oderId) {
        // The progress dialog is shown before the call and dismissed in both onResponse and
        // onFailure, so every path closes it.
        showCircleProgressDialog();
        OrderNetwork orderNetwork;
        // A new Retrofit instance is built on each request, using the shared OrderNetwork.client,
        // Gson conversion and UrlAPI.BASE_URL.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        orderNetwork = retrofit.create(OrderNetwork.class);
        Call< DestoryOrderIdResult> call = orderNetwork.destroyReturn(OrderManager.setDestroyReturnData(oderId));
        call.enqueue(new Callback<DestoryOrderIdResult>() {
            @Override
            public void onResponse(Call<DestoryOrderIdResult> call, Response<DestoryOrderIdResult> response) {
                dismissCircleProgressDialog();
                try {
                    // Only a body that is not successful and whose message contains the
                    // not-logged-in text leads to the login screen; any other response is not
                    // acted on here. A null body, as on an HTTP error, throws inside the try and
                    // ends in the network-busy toast.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception from reading the body ends here, with the same toast as a
                    // failed request.
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }
            @Override
            public void onFailure(Call<DestoryOrderIdResult> call, Throwable t) {
                t.printStackTrace();
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }

    /**
     * 申请退货（他人）
     */
    private void resquestBtnNoNative(String oderId) {
        // Same flow as resquestBtnNative, but it calls notDestroyReturn with data from
        // setNotDestroyReturnData.
        showCircleProgressDialog();
        OrderNetwork orderNetwork;
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        orderNetwork = retrofit.create(OrderNetwork.class);
        Call<DestoryOrderIdResult> call = orderNetwork.notDestroyReturn(OrderManager.setNotDestroyReturnData(oderId));
        call.enqueue(new Callback<DestoryOrderIdResult>() {
            @Override
            public void onResponse(Call<DestoryOrderIdResult> call, Response<DestoryOrderIdResult> response) {
                dismissCircleProgressDialog();
                try {
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }
            @Override
            public void onFailure(Call<DestoryOrderIdResult> call, Throwable t) {
                // On a failed call this path only dismisses the dialog and prints the error; no
                // toast is shown.
                t.printStackTrace();
                dismissCircleProgressDialog();
            }
        });
    }
}
