/*
 * Screen where the user types a new area and saves it to the server. The title bar's right button
 * passes the trimmed text to resquestChangeAddress. That method checks connectivity, shows a
 * progress dialog and sends an asynchronous modify-user request through Retrofit. The callback
 * closes the dialog. It opens LoginActivity when the server reports a logged-out account, returns
 * the area as result extra "chang_address" on success, and otherwise shows a toast.
 */
package com.lornero.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class ChangeAddressActivity extends BaseActivity {

    private static final String AREA = "area";

     @Bind(R.id.etAddress)
     EditText etAddress;



    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_change_address;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("更改地区");
        titleBar.showLeftNavBack();
        titleBar.setRightText("保存");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming sends "  north  " as "north"; an all-space entry becomes an empty
                // string and is still sent.
                String name = etAddress.getText().toString().trim();
                resquestChangeAddress(name);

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

    private void resquestChangeAddress(final String area) {

        // Without a network the method stops before the dialog appears, so nothing has to be
        // dismissed.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }

        showCircleProgressDialog();

        // Reuses the shared OkHttpClient from OrderNetwork but builds a new Retrofit instance and
        // service proxy on every save.
        OkHttpClient client = OrderNetwork.client;

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        final OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        // The stored user id is read as a long with default 0 and turned into text, so a saved id
        // of 42 is sent as "42" and a missing one as "0". The first argument names the changed
        // field; the area fills the last value slot and the other slots stay null.
        Call<ModifyUserBeanResult> call = orderNetwork.modifyUser(OrderManager.setModifyUserBeanData("area", String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0)), null, null, null, null, null, area));
        call.enqueue(new Callback<ModifyUserBeanResult>() {
            @Override
            public void onResponse(Call<ModifyUserBeanResult> call, Response<ModifyUserBeanResult> response) {
                // Hiding the dialog before any branch means every response path, including the
                // toast paths, leaves the screen usable.
                dismissCircleProgressDialog();


                try {
                    // A logged-out failure is checked first; the screen closes and LoginActivity
                    // opens instead of showing the server message.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    } else {
                        // Success here depends on resultStatus equal to "success", a separate
                        // check from the isSuccess flag tested above.
                        if (response.body().getResultStatus().equals("success")) {
                            dismissCircleProgressDialog();
                            Intent intent = new Intent();
                            Bundle b = new Bundle();
                            // The caller receives the same trimmed value that was sent, with
                            // RESULT_OK.
                            b.putString("chang_address", area);
                            intent.putExtras(b);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            showShortToast(response.body().getMessage());

                        }
                    }

                } catch (Exception e) {
                    // A null body or null field throws inside the try, so such responses end in
                    // the generic busy toast rather than a crash.
                    e.printStackTrace();
                    showShortToast("网络繁忙");

                }

            }

            @Override
            public void onFailure(Call<ModifyUserBeanResult> call, Throwable t) {
                t.printStackTrace();
                // Transport failures such as timeouts also close the dialog and show the same busy
                // toast.
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }
}
