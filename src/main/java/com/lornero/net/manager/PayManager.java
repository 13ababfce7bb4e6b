/*
 * Static builders that turn plain arguments into request beans for payment, wallet, withdrawal,
 * pay-log and withdrawal-password calls. Every call constructs new bean objects, fills them
 * through setters and returns the outer bean. The class keeps no state, so the methods can be
 * called in any order. Several beans hold an inner object; the builder creates it, fills it and
 * attaches it to the outer bean before returning.
 */
package com.lornero.net.manager;

import com.lornero.bean.pay.ModifyWithdrawalsPwdByPwdBean;
import com.lornero.bean.pay.ModifyWithdrawalsPwdBySmsBean;
import com.lornero.bean.pay.PaylogCreateBean;
import com.lornero.bean.pay.QueryUserPayLogBean;
import com.lornero.bean.pay.SendSmsCodeForPwdBean;
import com.lornero.bean.pay.TradePrecreateBean;
import com.lornero.bean.pay.UnitypaySendTnBean;
import com.lornero.bean.pay.WalletCreateBean;
import com.lornero.bean.pay.WithdrawalsCreateBean;

/**
 * 支付管理器
 */

public class PayManager {

    /**
     * 终端支付退款用户数据
     */
    public static UnitypaySendTnBean setUnitypaySendTnData(String txnAmt, String txnType, String txnSubType,
                                                            String accountId, String orderId, String paytype,
                                                            String wkyCouponId) {
        // A new bean is created on each call, so a caller may change the returned object without
        // affecting any other request built here.
        UnitypaySendTnBean sendTnBean = new UnitypaySendTnBean();
        sendTnBean.setTxnAmt(txnAmt);
        sendTnBean.setTxnType(txnType);
        sendTnBean.setTxnSubType(txnSubType);
        // The first three fields are set unconditionally, even when their argument is null. The
        // four below are set only when their argument is non-null; a null skips that setter and
        // leaves whatever the freshly constructed bean holds.
        if (accountId != null) {
            sendTnBean.setAccountId(accountId);
        }
        if (orderId != null) {
            sendTnBean.setOrderId(orderId);
        }
        if (paytype != null) {
            sendTnBean.setPaytype(paytype);
        }
        if (wkyCouponId != null) {
            sendTnBean.setWkyCouponId(wkyCouponId);
        }
        return sendTnBean;
    }

    /**
     * 创建提现申请用户数据
     */
    public static WithdrawalsCreateBean setWithdrawalsCreateData(String usersId, String quota, String userCardId, String cardId,
                                                                  String cardName, String cardType, String withdrawalsPwd) {
        WithdrawalsCreateBean withdrawalsCreateBean = new WithdrawalsCreateBean();
        // User and card details go into the nested WithdrawalsBean. The withdrawals password is
        // set on the outer bean further down, beside the nested object rather than inside it.
        WithdrawalsCreateBean.WithdrawalsBean withdrawalsBean = new WithdrawalsCreateBean.WithdrawalsBean();
        withdrawalsBean.setUsersId(usersId);
        withdrawalsBean.setQuota(quota);
        withdrawalsBean.setUserCardId(userCardId);
        withdrawalsBean.setCardId(cardId);
        withdrawalsBean.setCardName(cardName);
        withdrawalsBean.setCardType(cardType);

        // The nested bean is attached by reference after it is filled, so any later change made
        // through withdrawalsBean would also show in the returned bean.
        withdrawalsCreateBean.setWithdrawals(withdrawalsBean);
        withdrawalsCreateBean.setWithdrawalsPwd(withdrawalsPwd);
        return withdrawalsCreateBean;
    }

    /**
     * 创建用户钱包用户数据
     */
    public static WalletCreateBean setWalletCreateData(String usersId, double balance) {
        WalletCreateBean walletCreateBean = new WalletCreateBean();
        WalletCreateBean.WalletBean walletBean = new WalletCreateBean.WalletBean();
        walletBean.setUsersId(usersId);
        // Balance is taken as a double, unlike the String amounts the other builders here use. No
        // rounding or range check is applied, so for example 0.1 is stored as the nearest double
        // value.
        walletBean.setBalance(balance);
        walletCreateBean.setWallet(walletBean);
        return walletCreateBean;
    }

    /**
     * 创建支付记录用户数据
     */
    public static PaylogCreateBean setPaylogCreateBeanData(String usersId, String type, String quota, String descr,
                                                            String orderId, String cardId, String cardType, String cardName) {
        PaylogCreateBean paylogCreateBean = new PaylogCreateBean();
        // All eight arguments go onto the nested PaylogBean and none onto the outer bean. They are
        // all plain Strings, so passing, for example, cardType and cardName in swapped order is
        // not caught at compile time.
        PaylogCreateBean.PaylogBean paylogBean = new PaylogCreateBean.PaylogBean();
        paylogBean.setUsersId(usersId);
        paylogBean.setType(type);
        paylogBean.setQuota(quota);
        paylogBean.setDescr(descr);
        paylogBean.setOrderId(orderId);
        paylogBean.setCardId(cardId);
        paylogBean.setCardType(cardType);
        paylogBean.setCardName(cardName);
        paylogCreateBean.setPaylog(paylogBean);
        return paylogCreateBean;
    }

    /**
     * 创建提交订单数据
     */
    public static TradePrecreateBean setTradePrecreateBeanData(String id) {
        TradePrecreateBean tradePrecreateBean = new TradePrecreateBean();
        // The single id argument becomes the orderId field and nothing else is set.
        tradePrecreateBean.setOrderId(id);
        return tradePrecreateBean;
    }

    /**
     * 用户获取支付日志记录数据
     */
    public static QueryUserPayLogBean setQueryUserPayLogData(String userId, String pageNo, String pageSize) {
        QueryUserPayLogBean queryUserPayLogBean = new QueryUserPayLogBean();
        // The user id sits on the outer bean and the paging values on the nested PageBean. Page
        // number and size are passed through as strings with no parsing or range check, so a value
        // such as "0" or "abc" reaches the bean unchanged.
        queryUserPayLogBean.setUserId(userId);
        QueryUserPayLogBean.PageBean pageBean = new QueryUserPayLogBean.PageBean();
        pageBean.setPageNo(pageNo);
        pageBean.setPageSize(pageSize);
        queryUserPayLogBean.setPage(pageBean);
        return queryUserPayLogBean;
    }

    /**
     * 通过原提现密码修改新提现密码数据
     */
    public static ModifyWithdrawalsPwdByPwdBean setModifyWithdrawsPwdByPwdBeanData(String newPassword, String withdrawalsPwd,
                                                                                     String id) {
        ModifyWithdrawalsPwdByPwdBean modifyWithdrawalsPwdByPwdBean = new ModifyWithdrawalsPwdByPwdBean();
        // Both passwords go on the outer bean and the user id on the nested UserBean. newPassword
        // is the first parameter and withdrawalsPwd the second, so swapping the arguments would
        // put each value in the other's field.
        modifyWithdrawalsPwdByPwdBean.setNewPassword(newPassword);
        modifyWithdrawalsPwdByPwdBean.setWithdrawalsPwd(withdrawalsPwd);

        ModifyWithdrawalsPwdByPwdBean.UserBean userBean = new ModifyWithdrawalsPwdByPwdBean.UserBean();
        userBean.setId(id);

        modifyWithdrawalsPwdByPwdBean.setUser(userBean);

        return modifyWithdrawalsPwdByPwdBean;
    }

    /**
     * 通过验证码或修改提现密码-发送验证码数据
     */
    public static SendSmsCodeForPwdBean setSendSmsCodeForPwdBeanData(String telephone){
        SendSmsCodeForPwdBean sendSmsCodeForPwdBean = new SendSmsCodeForPwdBean();
        sendSmsCodeForPwdBean.setTelephone(telephone);
        return sendSmsCodeForPwdBean;
    }

    /**
     * 通过短信验证码修改提现密码数据
     */
    public static ModifyWithdrawalsPwdBySmsBean setModifyWithdrawalsPwdBySmsBeanData(String code, String newPassword, String telephone){
        ModifyWithdrawalsPwdBySmsBean modifyWithdrawalsPwdBySmsBean = new ModifyWithdrawalsPwdBySmsBean();
        // The parameter order is code, newPassword, telephone, which differs from the order of the
        // setters here. Setter order has no effect on the result, but callers must follow the
        // parameter order.
        modifyWithdrawalsPwdBySmsBean.setNewPassword(newPassword);
        modifyWithdrawalsPwdBySmsBean.setTelephone(telephone);
        modifyWithdrawalsPwdBySmsBean.setCode(code);
        return modifyWithdrawalsPwdBySmsBean;
    }

}
