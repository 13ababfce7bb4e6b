/*
 * Edits the user's signature. The screen shows the current text passed in the starting intent. The
 * title bar's right button trims the input and sends it to the server, after a network check and
 * an emoji check and before a progress dialog is shown. On a success status the activity returns
 * the new text to its caller under the same extra key it read, then closes. A reply with the
 * logged-out message sends the user to the login screen instead.
 */
package com.lornero.ui;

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
import com.lornero.utils.EmojiUtils;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 个性签名页
 */
public class IndividualityActivity extends BaseActivity {

    @Bind(R.id.etIndividuality)
    EditText etIndividuality;

    /**
     * Passed as the first argument of setModifyUserBeanData; the signature itself travels in the
     * fourth slot.
     */
    private static final String PERSONSIGN="personSign";

    private void resquestChangeIndividuallity(String individuality) {
        if (!NetWork.checkNetWork(IndividualityActivity.this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        final String name = individuality;
        // Emoji are refused on the client. This check runs only after the network check passes,
        // and neither failure leaves a dialog open.
        if (EmojiUtils.containsEmoji(name)) {
            showShortToast("个性签名中不能包含表情符号");
            return;
        }
        showCircleProgressDialog();
        // A new Retrofit instance is built on every save, sharing OrderNetwork.client and the base
        // URL.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        // The user id comes from preferences with 0 as the default and is turned into a string, so
        // a missing id is sent as "0". Apart from the key, the id and the signature, every slot is
        // null.
        Call<ModifyUserBeanResult> call = orderNetwork.modifyUser(OrderManager.setModifyUserBeanData(PERSONSIGN, PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id",0)+"", null, name,null,null,null,null));
        call.enqueue(new Callback<ModifyUserBeanResult>() {
            @Override
            public void onResponse(Call<ModifyUserBeanResult> call, Response<ModifyUserBeanResult> response) {
                // The dialog is closed before the body is read, so it goes away even when reading
                // the reply fails.
                dismissCircleProgressDialog();
                try {
                    // A failed reply whose message holds the logged-out text sends the user to
                    // login and ends this screen. Other failures fall through to the status check
                    // below.
                    if (!response.body().isSuccess()) {
                        if (response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            IndividualityActivity.this.finish();
                            return;
                        }
                    }
                    if (response.body().getResultStatus().equals("success")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Same extra key that initPageView reads the old signature from.
                        bundle.putString("individuaity", name);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        showShortToast(response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                    dismissCircleProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ModifyUserBeanResult> call, Throwable t) {
                t.printStackTrace();
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_individuality;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("个性签名");
        titleBar.showLeftNavBack();
        String oldIndividuality = getIntent().getStringExtra("individuaity");
        if (oldIndividuality != null) {
            etIndividuality.setText(oldIndividuality);
            etIndividuality.setSelection(oldIndividuality.length());
        }
        titleBar.setRightText("保存");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is sent as it is; an empty signature is not blocked here.
                String individuality = etIndividuality.getText().toString().trim();
                resquestChangeIndividuallity(individuality);
            }
        });
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

}
