package com.lornero.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornero.bean.coupon.CouponUseCouponBeanResult;
import com.lornero.bean.coupon.QuerySearchBestCouponBeanResult;
import com.lornero.bean.order.ConfirmPayBeanResult;
import com.lornero.bean.order.ModifyWithdrawalsPwdBeanResult;
import com.lornero.bean.order.QueryUserCouponListBeanResult;
import com.lornero.bean.order.SendWithdrawalsSmsCodeBeanResult;
import com.lornero.bean.order.ValidatePayResultBean;
import com.lornero.bean.pay.ModifyWithdrawalsPwdByPwdBeanResult;
import com.lornero.bean.pay.ModifyWithdrawalsPwdBySmsBeanResult;
import com.lornero.bean.pay.PaylogCreateBeanResult;
import com.lornero.bean.pay.QueryUserPayLogBeanResult;
import com.lornero.bean.pay.SendSmsCodeForPwdBeanResult;
import com.lornero.bean.pay.TradePrecreateBeanResult;
import com.lornero.bean.pay.UnitypaySendTnBeanResult;
import com.lornero.bean.pay.WalletCreateBeanResult;
import com.lornero.bean.pay.WithdrawalsCreateBeanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Money: paying orders from the wallet (with a coupon), transaction numbers and QR codes for the outside
// pay channels, recharges and withdrawals as pay logs, the pay (withdrawals) password, and coupons.
class Wallet {
    private static final List<String> INCOMES = Arrays.asList("RECHARGE", "WALLETCOLLECTION", "CANCELORDER", "REFUSEWITHDRAWALS", "CANCELPREPAID");
    private static final List<String> EXPENSES = Arrays.asList("PURSEMONEY", "WITHDRAWALS", "PREPAID", "CONFIRMPREPAID", "WALLET");
    private final Backend b;
    private final Store db;
    private final Orders orders;

    Wallet(Backend b, Orders orders) {
        this.b = b;
        this.db = b.db;
        this.orders = orders;
        b.on("orders/validatePay.json", ValidatePayResultBean.class, this::validatePay);
        b.on("orders/confirmPay.json", ConfirmPayBeanResult.class, this::confirmPay);
        b.on("unitypay/sendTn.json", UnitypaySendTnBeanResult.class, this::sendTn);
        b.on("alipay/tradePrecreate.json", TradePrecreateBeanResult.class, this::qrCode);
        b.on("wallet/create.json", WalletCreateBeanResult.class, r -> {
            Store.User u = self(r, "wallet.usersId");
            JsonObject o = Backend.ok("钱包已存在");
            o.add("wallet", db.userJson(u, true).get("wallet"));
            return o;
        });
        b.on("paylog/create.json", PaylogCreateBeanResult.class, this::payLog);
        b.on("paylog/queryUserPayLog.json", QueryUserPayLogBeanResult.class, this::payLogs);
        b.on("withdrawals/create.json", WithdrawalsCreateBeanResult.class, this::withdraw);
        b.on("base/users/sendWithdrawalsSmsCode.json", SendWithdrawalsSmsCodeBeanResult.class, this::sendCode);
        b.on("base/users/sendSmsCodeForPwd.json", SendSmsCodeForPwdBeanResult.class, this::sendCode);
        b.on("base/users/modifyWithdrawalsPwd.json", ModifyWithdrawalsPwdBeanResult.class, r -> {
            Store.User u = r.user();
            Backend.check(u.telephone.equals(r.s("telephone")), "请使用账户手机号");
            b.useCode(u.telephone, r.s("code"));
            Backend.check(u.password.equals(r.s("user.password")), "登录密码错误");
            u.withdrawalsPwd = r.need("user.withdrawalsPwd", "请输入支付密码");
            return Backend.ok("支付密码设置成功");
        });
        b.on("base/users/modifyWithdrawalsPwdByPwd.json", ModifyWithdrawalsPwdByPwdBeanResult.class, r -> {
            Store.User u = self(r, "user.id");
            Backend.check(u.withdrawalsPwd != null && u.withdrawalsPwd.equals(r.s("withdrawalsPwd")), "原支付密码错误");
            u.withdrawalsPwd = r.need("newPassword", "请输入新支付密码");
            return Backend.ok("支付密码修改成功");
        });
        b.on("base/users/modifyWithdrawalsPwdBySms.json", ModifyWithdrawalsPwdBySmsBeanResult.class, r -> {
            Store.User u = r.user();
            Backend.check(u.telephone.equals(r.s("telephone")), "请使用账户手机号");
            b.useCode(u.telephone, r.s("code"));
            u.withdrawalsPwd = r.need("newPassword", "请输入新支付密码");
            return Backend.ok("支付密码修改成功");
        });
        b.on("coupon/queryUserCouponList.json", QueryUserCouponListBeanResult.class, r -> coupons(r, false));
        b.on("coupon/queryUsableCouponList.json", QueryUserCouponListBeanResult.class, r -> coupons(r, true));
        b.on("coupon/searchBestCoupon.json", QuerySearchBestCouponBeanResult.class, this::bestCoupon);
        b.on("coupon/useCoupon.json", CouponUseCouponBeanResult.class, this::useCoupon);
    }

    /** The logged-in user, who must be the one the request names. */
    private static Store.User self(Backend.Req r, String idKey) {
        Store.User u = r.user();
        Backend.check(r.s(idKey) == null || r.l(idKey) == u.id, "只能操作自己的账户");
        return u;
    }

    private Store.Order unpaid(Backend.Req r, Store.User u, String idKey) {
        Store.Order o = orders.order(r.s(idKey));
        Backend.check(Orders.sender(o, u), "只能支付自己的订单");
        Backend.check(o.ordersStatus == Store.UNPAID, "该订单已支付或已取消");
        return o;
    }

    private Store.Coupon coupon(Store.User u, long id) {
        for (Store.Coupon c : db.coupons) {
            if (c.id == id && c.userId == u.id) {
                return c;
            }
        }
        throw new Backend.Fail("优惠券不存在");
    }

    // The order can be paid from the wallet: pay password set and enough money for the total less the
    // coupon chosen with coupon/useCoupon.
    private JsonObject validatePay(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = unpaid(r, u, "orders.id");
        Backend.check(u.withdrawalsPwd != null, "请先设置支付密码");
        double off = o.couponId == 0 ? 0 : Math.max(0, Store.discount(coupon(u, o.couponId), o.totalPrice));
        Backend.check(u.balance >= o.totalPrice - off, "余额不足，请先充值");
        return orders.reply(r, o, "可以支付");
    }

    private JsonObject confirmPay(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = unpaid(r, u, "orders.id");
        Backend.check(u.withdrawalsPwd != null, "请先设置支付密码");
        Backend.check(u.withdrawalsPwd.equals(r.s("withdrawalsPwd")), "支付密码错误");
        Store.Coupon c = r.s("couponId") == null ? null : coupon(u, r.l("couponId"));
        double off = c == null ? 0 : Store.discount(c, o.totalPrice);
        Backend.check(off >= 0, "该优惠券不能用于此订单");
        double amount = Store.round2(o.totalPrice - off);
        Backend.check(u.balance >= amount, "余额不足，请先充值");
        db.move(u, -amount, "PURSEMONEY", "订单" + o.id + "支付", o.id);
        if (c != null) {
            c.usedOrderId = o.id;
        }
        o.couponId = c == null ? 0 : c.id;
        o.actualPrice = amount;
        o.paySuccess = true;
        o.ordersPayType = 1;
        o.ordersStatus = Store.WAITING;
        return orders.reply(r, o, "支付成功");
    }

    // A UnionPay transaction number for the order (the sender's payment or a courier's deposit) or for
    // a wallet recharge (paytype "recharge", no order); the payment itself happens outside, so the
    // order stays as it is.
    private JsonObject sendTn(Backend.Req r) {
        r.user();
        Store.Order o = "recharge".equals(r.s("paytype")) ? null : orders.order(r.s("orderId"));
        String tn = String.format("%d%06d", System.currentTimeMillis(), Backend.RANDOM.nextInt(1000000));
        db.tns.put(tn, o == null ? 0L : o.id);
        JsonObject reply = Backend.ok("获取交易流水号成功");
        reply.addProperty("tn", tn);
        reply.addProperty("txnAmt", r.s("txnAmt"));
        return reply;
    }

    // The QR code the receiver scans to pay on delivery (the collected amount, else the order total).
    private JsonObject qrCode(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = orders.order(r.s("orderId"));
        Backend.check(Orders.sender(o, u) || Orders.receiver(o, u) || Orders.poster(o, u), "无权操作该订单");
        double amount = o.isCollectionPayment ? o.cod : o.totalPrice;
        JsonObject reply = Backend.ok("请扫码支付" + amount + "元");
        reply.addProperty("qsrCode", "wkypay://pay?orderId=" + o.id + "&amount=" + amount + "&subject=" + o.name);
        return reply;
    }

    private JsonObject payLog(Backend.Req r) {
        Store.User u = self(r, "paylog.usersId");
        String type = r.need("paylog.type", "缺少交易类型");
        Backend.check(INCOMES.contains(type) || EXPENSES.contains(type), "未知的交易类型");
        double quota = r.d("paylog.quota", 0);
        Backend.check(quota > 0, "金额必须大于0");
        Backend.check(INCOMES.contains(type) || u.balance >= quota, "余额不足");
        Store.PayLog p = db.move(u, INCOMES.contains(type) ? quota : -quota, type, r.s("paylog.descr"), r.l("paylog.orderId"));
        p.cardId = r.s("paylog.cardId");
        p.cardType = r.s("paylog.cardType");
        p.cardName = r.s("paylog.cardName");
        JsonObject o = Backend.ok("交易成功");
        o.add("paylog", Backend.GSON.toJsonTree(p));
        o.addProperty("balance", u.balance);
        return o;
    }

    private JsonObject payLogs(Backend.Req r) {
        Store.User u = self(r, "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = db.payLogs.size() - 1; i >= 0; i--) {
            if (db.payLogs.get(i).usersId == u.id) {
                rows.add(Backend.GSON.toJsonTree(db.payLogs.get(i)).getAsJsonObject());
            }
        }
        JsonObject o = Backend.ok("查询成功");
        o.add("page", r.page(rows));
        return o;
    }

    private JsonObject withdraw(Backend.Req r) {
        Store.User u = self(r, "withdrawals.usersId");
        Backend.check(u.withdrawalsPwd != null, "未设置提现密码，请先设置");
        Backend.check(u.withdrawalsPwd.equals(r.s("withdrawalsPwd")), "支付密码错误");
        double quota = r.d("withdrawals.quota", 0);
        Backend.check(quota > 0, "提现金额必须大于0");
        Backend.check(u.balance >= quota, "余额不足");
        String card = r.need("withdrawals.cardId", "请输入银行卡号");
        Store.PayLog p = db.move(u, -quota, "WITHDRAWALS", "提现到" + r.s("withdrawals.cardType"), 0);
        p.cardId = card;
        p.cardType = r.s("withdrawals.cardType");
        p.cardName = r.s("withdrawals.cardName");
        return Backend.ok("提现申请已提交");
    }

    private JsonObject sendCode(Backend.Req r) {
        Backend.check(r.user().telephone.equals(r.s("telephone")), "请使用账户手机号");
        b.sendCode(r.s("telephone"));
        return Backend.ok("验证码已发送");
    }

    // All my unused coupons, or only those that can be used now.
    private JsonObject coupons(Backend.Req r, boolean usableNow) {
        Store.User u = self(r, "coupon.userId");
        JsonArray list = new JsonArray();
        for (Store.Coupon c : db.coupons) {
            if (c.userId == u.id && c.usedOrderId == 0 && (!usableNow || Store.usable(c))) {
                list.add(Store.couponJson(c));
            }
        }
        JsonObject o = Backend.ok("查询成功");
        o.add("coupons", list);
        return o;
    }

    private JsonObject bestCoupon(Backend.Req r) {
        Store.User u = self(r, "userId");
        double amount = r.d("orderAmount", 0);
        Store.Coupon best = null;
        double bestOff = 0;
        for (Store.Coupon c : db.coupons) {
            double off = c.userId == u.id ? Store.discount(c, amount) : -1;
            if (off > bestOff) {
                best = c;
                bestOff = off;
            }
        }
        JsonObject o = Backend.ok(best == null ? "没有可用的优惠券" : "查询成功");
        if (best != null) {
            o.add("coupon", Store.couponJson(best));
        }
        o.addProperty("discount", bestOff);
        o.addProperty("amount", Store.round2(amount - bestOff));
        return o;
    }

    // Chooses a coupon for an unpaid order and tells what is left to pay; confirmPay uses it up.
    private JsonObject useCoupon(Backend.Req r) {
        Store.User u = self(r, "coupon.userId");
        Store.Order o = unpaid(r, u, "orderId");
        Store.Coupon c = coupon(u, r.l("coupon.id"));
        double off = Store.discount(c, o.totalPrice);
        Backend.check(off >= 0, "您的订单不满足使用条件");
        o.couponId = c.id;
        JsonObject reply = Backend.ok("使用优惠券成功");
        reply.addProperty("amount", Store.round2(o.totalPrice - off));
        return reply;
    }
}
