/*
 * Wallet screen that shows the user's balance as a whole number after a currency sign, with
 * buttons for recharge and withdrawal and a title-bar link to the payment log. The balance can
 * come from three places, and each one goes through setWalletMoney: an optional launch extra in
 * initPageView, the recharge screen's returned extra in onActivityResult, and a server query sent
 * on every onResume. The server reply arrives asynchronously, so it usually replaces whatever the
 * extras set. If the reply says the account is not logged in, the user is sent to the login screen
 * and this activity is closed.
 */
package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.bean.order.FindUserInformationBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.NetWork;
import com.lornero.utils.util.MathUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PersonalWalletActivity extends BaseActivity {
    //充值/体现按钮
    @Bind(R.id.tvRecharge)
    TextView goRechargeManagerBt;
    @Bind(R.id.tvWithdraw)
    TextView goWithdrawManagerBt;
    @Bind(R.id.tv_walletMoney)
    TextView mWalletMoney;

    /**
     * Last balance taken from an intent extra; the server refresh updates the text but never this
     * field.
     */
    private int isWalleyMoney=0;
    @Override protected int initPageLayoutID() {
        return R.layout.activity_mine_personalwallet;
    }

    @Override protected void initPageView() {
        super.initPageView();

        //设置title
        titleBar.setWhileTitle(getResources().getString(R.string.mine_personal_wallet));
        titleBar.showLeftNavBack();
        titleBar.setRightText(getResources().getString(R.string.mine_personal_paylog_detail));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(PersonalWalletActivity.this,PersonalPayLogDetailActivity.class));
            }
        });
        // The extra is optional; without it the balance text keeps its layout default until the
        // server reply arrives.
        if(getIntent().hasExtra("wallet_money")){
            isWalleyMoney=getIntent().getIntExtra("wallet_money",0);
            setWalletMoney(isWalleyMoney);

        }
        // Both buttons share one listener, which tells them apart by view ID.
        goRechargeManagerBt.setOnClickListener(contentListener);
        goWithdrawManagerBt.setOnClickListener(contentListener);
    }

    @Override protected void initPageData(Bundle savedInstanceState) {

    }

    //TODO 查询个人资料
    private void resquestFindUserInfo(){
        // When offline, only a toast is shown and the displayed balance is left unchanged.
        if(!NetWork.checkNetWork(this)){
            showLongToast("你的网络好像不太给力，请稍后再试!");
        }else{
            // A new Retrofit instance is built on each call but reuses the shared OkHttp client
            // from OrderNetwork.
            Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL).build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<FindUserInformationBeanResult> call = orderNetwork.findUserInformation(OrderManager.setFindUserInformationBeanResultData());
            call.enqueue(new retrofit2.Callback<FindUserInformationBeanResult>() {
                @Override public void onResponse(Call<FindUserInformationBeanResult> call, Response<FindUserInformationBeanResult> response) {
                    try {
                        // The not-logged-in test runs before the success test so that a logout
                        // reply is not just shown as a toast; a null body or null nested field
                        // throws and ends in the catch below.
                        if(!response.body().isSuccess()&&response.body().getMessage().contains("账户未登陆")){
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            PersonalWalletActivity.this.finish();
                        }else  if(response.body().getResultStatus().equals("success")){
                            // The server balance is a double and is turned into an int by
                            // MathUtils.DoubleToInt before display, so no fractional part is
                            // shown.
                            int money= MathUtils.DoubleToInt(response.body().getUsers().getWallet().getBalance());
                            setWalletMoney(money);
                        }else{
                            showShortToast(response.body().getMessage());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }
                }
                @Override public void onFailure(Call<FindUserInformationBeanResult> call, Throwable t) {
                    t.printStackTrace();
                    showShortToast("网络繁忙");
                }
            });
        }
    }
   //TODO 显示钱包总金额
    private void setWalletMoney(int money){
        // For example, 25 is shown as "￥25".
        mWalletMoney.setText("￥"+money);

    }

    //TODO 按钮监听
   private View.OnClickListener  contentListener=new View.OnClickListener() {
       @Override public void onClick(View v) {
           switch (v.getId()){
               case R.id.tvRecharge:
                   Intent intent = new Intent(PersonalWalletActivity.this,OrderPayActivity.class);
                   intent.putExtra("recharge", "充值标签");
                   // Opens the pay screen in recharge mode, which the "recharge" extra marks, and
                   // waits for a result under request code 301.
                   startActivityForResult(intent, 301);
                   break;
               case R.id.tvWithdraw:
                   startActivity(new Intent(PersonalWalletActivity.this,WithdrawManagerActivity.class));
                   break;
           }
       }
   };

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code, which the recharge screen must set to 301; any other result
        // leaves the balance alone.
        switch (resultCode) {
            case 301://充值界面
                if (data.hasExtra("wallet_change_length")) {
                    isWalleyMoney=data.getIntExtra("wallet_change_length",0);
                    setWalletMoney(isWalleyMoney);
                }
                break;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Queries the server on every resume, including the first, so the balance is fresh after
        // returning from recharge or withdrawal.
        resquestFindUserInfo();
    }
}
