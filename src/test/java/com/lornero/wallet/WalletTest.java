package com.lornero.wallet;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.ui.OrderPayActivity;
import com.lornero.ui.PersonalAfterPaylogDetailAcitivty;
import com.lornero.ui.PersonalPayLogDetailActivity;
import com.lornero.ui.PersonalWalletActivity;
import com.lornero.ui.PresentRulesActivity;
import com.lornero.ui.SetWithdrawPasswordActivity;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.ui.WithdrawManagerActivity;
import com.lornero.utils.MD5Utils;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static com.lornero.AppRun.text;
import static com.lornero.AppRun.type;
import static com.lornero.AppRun.typePayPassword;
import static com.lornero.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    static final String CARD = "6222020012345671", ID_CARD = "330106199003071236";

    /** Registers, puts the balance (and pay password) in place in the backend, logs in and opens 我的钱包. */
    static PersonalWalletActivity wallet(String phone, double balance, String payPassword) {
        AppRun.register(phone, "abc123");
        Store.User u = AppRun.BACKEND.db.userByPhone(phone);
        u.balance = balance;
        u.withdrawalsPwd = payPassword == null ? null : MD5Utils.compute(payPassword);
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), phone, "abc123");
        main.findViewById(R.id.rb_weiky_mine).performClick();
        AppRun.until(() -> text(main, R.id.tvGetPoint).equals((int) balance + "元"));
        main.findViewById(R.id.layoutIndividual).performClick();
        PersonalWalletActivity wallet = AppRun.next(PersonalWalletActivity.class);
        assertEquals("￥" + (int) balance, text(wallet, R.id.tv_walletMoney));
        return wallet;
    }

    /** Back from a finished screen: the wallet gets its result and resumes (and asks for the balance). */
    static void back(Activity parent, Activity child) {
        AppRun.returnTo(parent, child);
        AppRun.backTo(parent);
    }

    /** Opens 收支明细 from the wallet and waits for its rows. */
    static PersonalPayLogDetailActivity payLog(PersonalWalletActivity wallet) {
        wallet.findViewById(R.id.btn_right).performClick();
        PersonalPayLogDetailActivity log = AppRun.next(PersonalPayLogDetailActivity.class);
        AppRun.until(() -> ((ListView) log.findViewById(R.id.lv_paylog_lists)).getChildCount() > 0);
        return log;
    }

    /** The pay log rows as shown: type and amount. */
    static List<String> rows(PersonalPayLogDetailActivity log) {
        ListView list = (ListView) log.findViewById(R.id.lv_paylog_lists);
        return IntStream.range(0, list.getChildCount()).mapToObj(i -> {
            View row = list.getChildAt(i);
            return ((TextView) row.findViewById(R.id.item_paylog_type)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_paylog_quota)).getText();
        }).collect(Collectors.toList());
    }

    static PersonalAfterPaylogDetailAcitivty firstDetail(PersonalPayLogDetailActivity log) {
        ((ListView) log.findViewById(R.id.lv_paylog_lists)).performItemClick(null, 0, 0);
        return AppRun.next(PersonalAfterPaylogDetailAcitivty.class);
    }

    @Test
    public void aRechargeShowsInBalanceAndPayLog() {
        PersonalWalletActivity wallet = wallet("13800000901", 0, null);
        wallet.findViewById(R.id.tvRecharge).performClick();
        OrderPayActivity pay = AppRun.next(OrderPayActivity.class);
        type(pay, R.id.et_pay_recharge_amount, "50");
        UPPayAssistEx.setResultForTest("success");
        try {
            pay.findViewById(R.id.btn_pay_unionpay).performClick();
            AppRun.until(pay::isFinishing);
        } finally {
            UPPayAssistEx.setResultForTest(null);
        }
        back(wallet, pay);
        assertEquals("￥50", text(wallet, R.id.tv_walletMoney));

        PersonalPayLogDetailActivity log = payLog(wallet);
        assertEquals(List.of("余额充值 +50元"), rows(log));
        PersonalAfterPaylogDetailAcitivty detail = firstDetail(log);
        Store.PayLog stored = lastLog("13800000901");
        assertEquals(List.of(String.valueOf(stored.id), "余额充值", "50元", "余额充值"), List.of(text(detail, R.id.tv_detail_id),
                text(detail, R.id.tv_detail_type), text(detail, R.id.tv_detail_quota), text(detail, R.id.tv_detail_descr)));
        assertFalse(detail.findViewById(R.id.ll_card_typeNumber).isShown());
        assertEquals("RECHARGE", stored.type);
        assertEquals(50.0, AppRun.BACKEND.db.userByPhone("13800000901").balance, 0);
    }

    @Test
    public void aWithdrawalAfterSettingThePayPassword() {
        String phone = "13800000902";
        PersonalWalletActivity wallet = wallet(phone, 100, null);
        wallet.findViewById(R.id.tvWithdraw).performClick();
        WithdrawManagerActivity withdraw = AppRun.next(WithdrawManagerActivity.class);
        withdraw.findViewById(R.id.btnRememberPassWord).performClick();
        assertTrue(AppRun.screen(AppRun.next(PresentRulesActivity.class)).contains("提现金额不能超过钱包余额"));

        // no pay password yet: the withdrawal sends the user to set one, with an SMS code
        withdraw.findViewById(R.id.bt_withdrawals_commit).performClick();
        SetWithdrawPasswordActivity set = AppRun.next(SetWithdrawPasswordActivity.class);
        assertEquals(phone, text(set, R.id.tvPhone));
        type(set, R.id.etCode, AppRun.sendCode(set, phone));
        type(set, R.id.etLoginPassword, "abc123");
        type(set, R.id.etSetPassWord, "246810");
        type(set, R.id.etFuPassWord, "246810");
        set.findViewById(R.id.btnConfirm).performClick();
        AppRun.until(set::isFinishing);

        type(withdraw, R.id.et_withdrawals_cardId, CARD);
        type(withdraw, R.id.et_withdrawals_cardName, "李四");
        type(withdraw, R.id.et_withdrawals_userCardId, ID_CARD);
        type(withdraw, R.id.et_withdrawals_quota, "30");
        withdraw.findViewById(R.id.bt_withdrawals_commit).performClick();
        typePayPassword("246810");
        AppRun.until(withdraw::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        back(wallet, withdraw);
        AppRun.until(() -> text(wallet, R.id.tv_walletMoney).equals("￥70"));

        PersonalPayLogDetailActivity log = payLog(wallet);
        assertEquals(List.of("余额提现 -30元"), rows(log));
        PersonalAfterPaylogDetailAcitivty detail = firstDetail(log);
        assertEquals("余额提现", text(detail, R.id.tv_detail_type));
        assertEquals("工商银行  尾号5671", text(detail, R.id.tv_card_typeNumber));
        Store.PayLog stored = lastLog(phone);
        assertEquals(List.of("WITHDRAWALS", "30", CARD, "李四"), List.of(stored.type, stored.quota, stored.cardId, stored.cardName));
        Store.User u = AppRun.BACKEND.db.userByPhone(phone);
        assertEquals(70.0, u.balance, 0);
        assertEquals(MD5Utils.compute("246810"), u.withdrawalsPwd);
    }

    @Test
    public void badWithdrawalsAreRefused() {
        String phone = "13800000903";
        PersonalWalletActivity wallet = wallet(phone, 20, "135790");
        wallet.findViewById(R.id.tvWithdraw).performClick();
        WithdrawManagerActivity withdraw = AppRun.next(WithdrawManagerActivity.class);
        String[][] cases = {
                {"6222020012345678", "李四", ID_CARD, "10", "请输入正确的银行卡号"},
                {CARD, "", ID_CARD, "10", "请输入用户名"},
                {CARD, "李四\uD83D\uDE00", ID_CARD, "10", "用户名中不能包含表情符号"},
                {CARD, "李四", "330106199003071235", "10", "请输入正确的身份证号"},
                {CARD, "李四", ID_CARD, "0", "请输入提现金额"},
        };
        for (String[] c : cases) {
            type(withdraw, R.id.et_withdrawals_cardId, c[0]);
            type(withdraw, R.id.et_withdrawals_cardName, c[1]);
            type(withdraw, R.id.et_withdrawals_userCardId, c[2]);
            type(withdraw, R.id.et_withdrawals_quota, c[3]);
            withdraw.findViewById(R.id.bt_withdrawals_commit).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // the backend refuses a wrong pay password and more than the balance
        type(withdraw, R.id.et_withdrawals_quota, "10");
        withdraw.findViewById(R.id.bt_withdrawals_commit).performClick();
        typePayPassword("135791");
        waitForToast("支付密码错误");
        type(withdraw, R.id.et_withdrawals_quota, "25");
        withdraw.findViewById(R.id.bt_withdrawals_commit).performClick();
        typePayPassword("135790");
        waitForToast("余额不足");
        assertFalse(withdraw.isFinishing());
        assertEquals(20.0, AppRun.BACKEND.db.userByPhone(phone).balance, 0);
        assertEquals(null, lastLog(phone));
    }

    static Store.PayLog lastLog(String phone) {
        long id = AppRun.BACKEND.db.userByPhone(phone).id;
        Store.PayLog last = null;
        for (Store.PayLog p : AppRun.BACKEND.db.payLogs) {
            last = p.usersId == id ? p : last;
        }
        return last;
    }
}
