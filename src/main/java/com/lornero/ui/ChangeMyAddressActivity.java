/*
 * Screen for editing the user's address. The field starts with the "changmyaddress" extra when it
 * is present and non-empty. Saving passes the trimmed text to resquestChangeAddress, which checks
 * the network, shows a progress dialog and posts an asynchronous modify-user request. On success
 * the screen closes without returning a result. A logged-out reply leads to LoginActivity, and
 * other failures show a toast.
 */
package com.lornero.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.ModifyUserBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangeMyAddressActivity extends BaseActivity {
    private static final String ADDRESS = "address";


    @Bind(R.id.etAddress)
    EditText etAddress;
    String tvAddress;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_change_myaddress;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("我的地址");
        titleBar.showLeftNavBack();
        titleBar.setRightText("保存");

        if (getIntent().hasExtra("changmyaddress")) {
            // An empty extra is skipped, so the field keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("changmyaddress"))) {

                etAddress.setText(getIntent().getStringExtra("changmyaddress"));
            }
        }

        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = etAddress.getText().toString().trim();
                resquestChangeAddress(address);

            }

        });

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });

    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    private void resquestChangeAddress(final String address) {
        // With no network the request is never built and no dialog is shown.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        showCircleProgressDialog();
        OkHttpClient client = OrderNetwork.client;
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        final OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        // Sends the "address" field key and the stored user id, or "0" if none is saved, with the
        // address in the sixth slot and every other value slot null.
        Call<ModifyUserBeanResult> call = orderNetwork.modifyUser(OrderManager.setModifyUserBeanData(ADDRESS, String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0)), null, null, null, address, null, null));
        call.enqueue(new Callback<ModifyUserBeanResult>() {
            @Override
            public void onResponse(Call<ModifyUserBeanResult> call, Response<ModifyUserBeanResult> response) {
                // Closing the dialog first keeps every branch below from leaving it on screen.
                dismissCircleProgressDialog();


                try {
                    // A logged-out reply replaces this screen with LoginActivity instead of
                    // showing the server text.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    } else {
                        if (response.body().getResultStatus().equals("success")) {
                            dismissCircleProgressDialog();
                            // No result or extra is set here, so the caller gets no new address
                            // value from this screen.
                            finish();

                        } else {
                            showShortToast(response.body().getMessage());

                        }
                    }

                } catch (Exception e) {
                    // A missing body or field throws inside the try and ends in the busy toast.
                    e.printStackTrace();
                    showShortToast("网络繁忙");

                }

            }

            @Override
            public void onFailure(Call<ModifyUserBeanResult> call, Throwable t) {
                t.printStackTrace();
                // Network-level failures close the dialog and show the busy toast.
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });

    }
}
