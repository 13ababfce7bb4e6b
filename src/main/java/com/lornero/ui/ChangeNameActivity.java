/*
 * Screen for changing the user's nickname. An incoming "chang_name" extra prefills the field.
 * Saving passes the trimmed text to resquestChangeName. That method rejects names with emoji
 * before any request, then shows a progress dialog and sends an asynchronous modify-user request.
 * On success it caches the name in preferences and returns it to the caller as "chang_name". A
 * logged-out reply opens LoginActivity, and other failures show a toast.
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
import com.lornero.utils.EmojiUtils;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangeNameActivity extends BaseActivity {

    private static final String USENAME = "username";

     @Bind(R.id.etName)
     EditText etName;
     String tvName;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("更改名字");
        titleBar.showLeftNavBack();

        String name = getIntent().getStringExtra("chang_name");
        if (name!=null){
            // setSelection places the cursor after the last character, at index 3 for "Tom", so
            // typing appends.
            etName.setText(name);
            etName.setSelection(name.length());
        }

        tvName = etName.getText().toString().trim();


        titleBar.setRightText("保存");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming sends " Tom " as "Tom"; a blank entry becomes "" and goes through the
                // same checks.
                String name = etName.getText().toString().trim();
                resquestChangeName(name);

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

    private void resquestChangeName(final String username) {
        // The network check runs before the emoji check, so an offline user sees only the network
        // toast.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }

        // Emoji are rejected locally before any dialog or request, so such a name never reaches
        // the server.
        if (EmojiUtils.containsEmoji(username)) {
            showShortToast("昵称中不能包含表情符号");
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
        // The name fills the third slot, after the "username" key and the user id string, and the
        // remaining slots stay null.
        Call<ModifyUserBeanResult> call = orderNetwork.modifyUser(OrderManager.setModifyUserBeanData(USENAME, String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0)), username, null, null, null, null, null));
        call.enqueue(new Callback<ModifyUserBeanResult>() {
            @Override
            public void onResponse(Call<ModifyUserBeanResult> call, Response<ModifyUserBeanResult> response) {
                // Dismissing first ensures every response path below clears the dialog.
                dismissCircleProgressDialog();


                try {
                    // The logged-out branch is tested first and replaces this screen with
                    // LoginActivity.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    } else {
                        if (response.body().getResultStatus().equals("success")) {
                            dismissCircleProgressDialog();

                            // The new name is cached under the same "username" key sent as the
                            // field type, so later reads of that preference see the saved value.
                            PreferenceUtils.setPrefString(MyApplication.getInStance(), USENAME, username);

                            Intent intent = new Intent();
                            Bundle b = new Bundle();
                            // The caller gets the trimmed name that was sent, with RESULT_OK.
                            b.putString("chang_name", username);
                            intent.putExtras(b);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            showShortToast(response.body().getMessage());

                        }
                    }

                } catch (Exception e) {
                    // A null body or field throws inside the try and falls back to the busy toast.
                    e.printStackTrace();
                    showShortToast("网络繁忙");

                }

            }

            @Override
            public void onFailure(Call<ModifyUserBeanResult> call, Throwable t) {
                t.printStackTrace();
                // Transport failures close the dialog and show the busy toast without changing the
                // cached name.
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }
}
