/*
 * Screen where a logged-in user withdraws money to a bank card. Card number, holder name and
 * ID-card number are prefilled from preferences and saved again on each submit. Submitting
 * validates the inputs, then opens a dialog with a password input view. Finishing that input
 * hashes the password and posts the withdrawal through Retrofit. The response decides whether to
 * return to login, close the screen, show the server message or open the screen that sets a
 * withdrawal password.
 */
package com.lornero.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.pay.WithdrawalsCreateBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.PayNetwork;
import com.lornero.net.manager.PayManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.BankInfoUtils;
import com.lornero.utils.EmojiUtils;
import com.lornero.utils.MD5Utils;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.YMDUtil;
import com.lornero.widget.BaseDialog;
import com.lornero.widget.PswInputView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One onClick handles three views, telling them apart by view id, while the back arrow has its own
 * listener.
 */
public class WithdrawManagerActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_withdrawals_cardId)
    EditText cardIdData;
    @Bind(R.id.et_withdrawals_cardName)
    EditText cardNameData;
    @Bind(R.id.et_withdrawals_userCardId)
    EditText userCardIdData;
    @Bind(R.id.et_withdrawals_quota)
    EditText quotaData;
    @Bind(R.id.bt_withdrawals_commit)
    TextView withdrawalsCommitBt;
    @Bind(R.id.iv_withdraw_phone)
    ImageView withdrawPhoneBtn;
    @Bind(R.id.btnRememberPassWord)
    Button btnRememberPassWord;
    @Bind(R.id.ivRemember)
    ImageView ivRemember;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_manager_withdraw;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // titleBar comes from BaseActivity and is configured here after super.initPageView has set
        // up the base page.
        titleBar.setWhileTitle(getResources().getString(R.string.mine_withdraw));
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // All three clickable views share this activity as their listener, so each needs a case in
        // onClick.
        withdrawalsCommitBt.setOnClickListener(this);
        withdrawPhoneBtn.setOnClickListener(this);
        btnRememberPassWord.setOnClickListener(this);

        // The remember indicator starts selected and nothing in this class changes that state.
        ivRemember.setSelected(true);
        // Do not allow the amount to start with a zero
        quotaData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a field whose whole text is "0" is cleared, so typing 0 into an empty field
                // is rejected, while "10" stays because its length is 2.
                if (s.length() == 1 && String.valueOf(s).equals("0")) {
                    quotaData.getText().clear();
                }
            }
        });

    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
        // Each field is filled only when its stored value is non-empty, and the cursor is moved to
        // the end of the restored text.
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MyApplication.getInStance(), "cardId", ""))) {
            cardIdData.setText(PreferenceUtils.getPrefString(MyApplication.getInStance(), "cardId", ""));
            cardIdData.setSelection(cardIdData.length());
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MyApplication.getInStance(), "cardName", ""))) {
            cardNameData.setText(PreferenceUtils.getPrefString(MyApplication.getInStance(), "cardName", ""));
            cardNameData.setSelection(cardNameData.length());
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MyApplication.getInStance(), "userCardId", ""))) {
            userCardIdData.setText(PreferenceUtils.getPrefString(MyApplication.getInStance(), "userCardId", ""));
            userCardIdData.setSelection(userCardIdData.length());
        }
    }


    /**
     * Dialog views are rebuilt on each submit, and these fields always point at the latest dialog.
     */
    PswInputView amountEdit;
    TextView mDialogTitle, mDialogMoney;
    BaseDialog mDialog;

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns without opening
     * the dialog: user id, bank card, name, emoji in name, ID-card number, amount.
     */
    private void isPswInputViewPay(final String usersId, final String quota,
                                   final String userCardId, final String bankCardId,
                                   final String realName) {
        if (usersId == null || usersId.equals("")) {
            showShortToast("请先登录");
            return;
        }
        // The card number must be non-empty and must pass BankInfoUtils.checkBankCard.
        if (bankCardId == null || bankCardId.equals("") || !(BankInfoUtils.checkBankCard(bankCardId))) {
            showShortToast("请输入正确的银行卡号");
            return;
        }
        if (realName == null || realName.equals("")) {
            showShortToast("请输入用户名");
            return;
        }
        if (EmojiUtils.containsEmoji(realName)) {
            showShortToast("用户名中不能包含表情符号");
            return;
        }
        if (!YMDUtil.validateCard(userCardId)) {
            showShortToast("请输入正确的身份证号");
            return;
        }
        if (quota == null || quota.equals("")) {
            showShortToast("请输入提现金额");
            return;
        }
        // The dialog content is inflated from its own layout, so its views are looked up on this
        // view instead of the activity.
        View view = getLayoutInflater().inflate(R.layout.dialog_input_amount, null);
        amountEdit = (PswInputView) view.findViewById(R.id.dialog_et_amount);
        mDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        mDialogMoney = (TextView) view.findViewById(R.id.tv_dialog_money);
        mDialogTitle.setText("微快运提现");
        // The amount is parsed as a double for display, so an entry of "100" is shown as "¥100.0"
        // while the original string is what gets sent.
        double maxUseQuota = Double.parseDouble(quota);
        mDialogMoney.setText("¥" + maxUseQuota);
        // onInputFinish is the only path to the request, since the dialog's own buttons are
        // hidden.
        amountEdit.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // The dialog is dismissed before the request starts, so a failed request needs a
                // new submit to retry.
                mDialog.dismiss();
                // The bank name is looked up from the first seven characters of the card number,
                // and the entered password is hashed with MD5Utils before sending.
                withdrawalsCreate(usersId, quota, userCardId, bankCardId, realName,
                        BankInfoUtils.getNameOfBank(bankCardId.substring(0, 7).toCharArray(), 0),
                        new MD5Utils().compute(result));

                // The entered digits are wiped two seconds later so the input view is empty if it
                // is shown again.
                amountEdit.postDelayed(new Runnable() {
                    public void run() {
                        amountEdit.clearResult();
                    }
                }, 2000);
            }
        });
        // Positive and negative buttons are hidden and their listeners, like the cancel and
        // dismiss listeners, do nothing, so the password view drives the dialog.
        mDialog = new BaseDialog.Builder(this)
                .setTitle("请输入密码").setMessage("ffffffffffffffffff")
                .setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                }).setPostiveBtnShow(false)
                .setNegativeBtnShow(false).setView(view).create();
        mDialog.show();
    }

    private void withdrawalsCreate(String usersId, String quota, String userCardId,
                                   String bankCardId, String bankCardMan, String bankType ,
                                   String withdrawalsPwd ){
        // With no network, a long toast is shown and no request or progress dialog is started.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            // A new Retrofit instance is built on each request, with Gson conversion, the shared
            // OrderNetwork client and the app base URL.
            Retrofit retrofit = new Retrofit.Builder().addConverterFactory(
                    GsonConverterFactory.create()).
                    client(OrderNetwork.client).
                    baseUrl(UrlAPI.BASE_URL).build();
            PayNetwork payNetwork = retrofit.create(PayNetwork.class);
            Call<WithdrawalsCreateBeanResult> call = payNetwork.withdrawalsCreate(PayManager.
                    setWithdrawalsCreateData(usersId, quota, userCardId, bankCardId, bankCardMan
                            , bankType, withdrawalsPwd));
            call.enqueue(new Callback<WithdrawalsCreateBeanResult>() {
                @Override
                public void onResponse(Call<WithdrawalsCreateBeanResult> call, Response<WithdrawalsCreateBeanResult> response) {
                    // The progress dialog is dismissed first in both callbacks, whatever the
                    // result.
                    dismissCircleProgressDialog();
                    try {
                        // A failed result whose message contains the not-logged-in text sends the
                        // user to login and closes this screen.
                        if ((!response.body().isSuccess()) && (response.body().getMessage().contains("账户未登陆"))) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            finish();
                        } else {
                            // Success shows the server message and closes the screen. Any other
                            // status shows the message and stays open.
                            if (response.body().getResultStatus().equals("success")) {
                                showShortToast(response.body().getMessage());
                                finish();
                            } else {
                                showLongToast(response.body().getMessage());
                                // A message that contains the no-pay-password string also opens
                                // the screen for setting a withdrawal password.
                                if (response.body().getMessage().contains(getResources().getString(R.string.error_no_pay_password))) {
                                    startActivity(new Intent(WithdrawManagerActivity.this, SetWithdrawPasswordActivity.class));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the body, such as a null body, ends in the
                        // same busy toast as a network failure.
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }

                }

                @Override
                public void onFailure(Call<WithdrawalsCreateBeanResult> call, Throwable t) {
                    // Transport failures only show a toast, and the form keeps its values for a
                    // retry.
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_withdrawals_commit:
                // A missing isHaveWp preference counts as true, so only an explicit false sends
                // the user to set a password first.
                if (PreferenceUtils.getPrefBoolean(MyApplication.getInStance(), "isHaveWp", true)) {
                    // A missing user id gives the string "0", which is not empty.
                    String usersId = String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(),"id",0));
                    String quota = quotaData.getText().toString().trim();
                    String userCardId = userCardIdData.getText().toString().trim();
                    String cardId = cardIdData.getText().toString().trim();
                    String cardName = cardNameData.getText().toString().trim();
                    // Values are stored before validation, so even rejected input is prefilled
                    // next time the screen opens.
                    PreferenceUtils.setPrefString(MyApplication.getInStance(), "cardId", cardId);
                    PreferenceUtils.setPrefString(MyApplication.getInStance(), "cardName", cardName);
                    PreferenceUtils.setPrefString(MyApplication.getInStance(), "userCardId", userCardId);
                    isPswInputViewPay(usersId,quota, userCardId,cardId,cardName);
                } else startActivity(new Intent(this, SetWithdrawPasswordActivity.class));
                break;
            case R.id.iv_withdraw_phone:
                String phoneNum = getResources().getString(R.string.focu_connection_us);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btnRememberPassWord:
                // This button opens the withdrawal rules page and does not touch the remember
                // indicator.
                goToActivity(PresentRulesActivity.class);
                break;

        }
    }
}
