package com.lornero.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// The backend stand-in's in-memory records (field names are the JSON names the app uses), the money
// moves that touch several of them, and the JSON views of users, orders and coupons.
public class Store {
    // Order states, as the app's adapters and fragments show them (ServeSendOrderAdapter, ClientOrderStatusFragment).
    public static final int UNPAID = 0, WAITING = 1, TAKEN = 2, SENDING = 3, SIGNED = 4, DONE = 5, CANCELLED = 6, RETURNING = 7;

    public static class User {
        public long id;
        public String account, telephone, username, userUrl, sex, area, address, personSign;
        public boolean workStatus, isPoster, isAgenter;
        public transient String password, withdrawalsPwd;
        public transient double balance;
        public transient Double latitude, longitude;   // last position sent by lbs/updatePoi
    }

    public static class Order {
        public long id, orginId, submitUserId, receiveUserId, posterUserId;
        public String origin, destination, sendName, sendTelephone, reciName, reciTelephone, submitTelephone, name, goodsName,
                goodsRemarks, flowNumber;
        public double sendLatitude, sendLongitude, reciLatitude, reciLongitude, posterLatitude, posterLongitude;
        public double goodsWeight, goodsWorth, cod, addPrice, payMoney, actualPrice, frozeMoney, distance, ranges;
        public int ordersStatus, guaranteeFee, totalPrice, ordersSignType, ordersPayType, remindCount;
        public boolean isCollectionPayment, isBankcar, isEvaluate, paySuccess;
        public long createTime, pickupTime, arriveTime, orderTime, confirmPickupTime, signTime, completionTime, cancelTime, republishTime;
        public List<String> videoUrl = new ArrayList<>();      // sign voice files
        public List<String> pickupImages = new ArrayList<>();  // photos taken at pickup
        public transient String pickupCode;                    // shown to the sender as a QR code, typed or scanned by the courier
        public transient long couponId;                        // coupon chosen with coupon/useCoupon
        public transient Set<Long> destroyedBy = new HashSet<>();
    }

    public static class Coupon {
        public long id, userId, effectiveDate, expiryDate, usedOrderId;
        public String couponType;
        public int nominalValue;
        public double discountRate;
    }

    public static class PayLog {
        public long id, usersId, tradeTime;
        public String type, symbol, quota, descr, orderId, cardId, cardType, cardName;
    }

    public static class Evaluate {
        public long id, orderId, evaluateUserId, beEvaluateUserId, deliverTime, createTime;
        public String evaluateContent;
        public int serviceLevelType;
    }

    public static class Poster {
        public String account, realName, idCard, guarantor, guarantorPhone, reviewed;
        public boolean trainOneIsProcess, trainTwoIsProcess, trainThreeIsProcess, trainFourIsProcess, examIsProcess;
        public int score;
        public transient List<String> urlList = new ArrayList<>();   // id card photos
    }

    public static class Upload {
        final String type;
        final byte[] data;

        Upload(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<PayLog> payLogs = new ArrayList<>();
    public final List<Evaluate> evaluates = new ArrayList<>();
    public final Map<Long, Poster> posters = new HashMap<>();             // user id -> courier application
    public final Map<Long, List<JsonObject>> remarks = new HashMap<>();   // order id -> remark rows
    public final List<JsonObject> suggests = new ArrayList<>();
    public final Map<String, Upload> files = new HashMap<>();
    public final Map<String, Long> tns = new HashMap<>();                  // transaction number -> order id
    private long nextId = 1;

    long id() {
        return nextId++;
    }

    String save(Upload upload) {
        String id = String.valueOf(id());
        files.put(id, upload);
        return id;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.telephone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Adds (or with a negative amount takes) money to a wallet and logs the movement. */
    PayLog move(User u, double amount, String type, String descr, long orderId) {
        u.balance = round2(u.balance + amount);
        PayLog p = new PayLog();
        p.id = id();
        p.usersId = u.id;
        p.tradeTime = System.currentTimeMillis();
        p.type = type;
        p.symbol = amount < 0 ? "-" : "+";
        p.quota = BigDecimal.valueOf(round2(Math.abs(amount))).stripTrailingZeros().toPlainString();
        p.descr = descr;
        p.orderId = orderId == 0 ? null : String.valueOf(orderId);
        payLogs.add(p);
        return p;
    }

    static boolean usable(Coupon c) {
        long now = System.currentTimeMillis();
        return c.usedOrderId == 0 && now >= c.effectiveDate && now <= c.expiryDate;
    }

    /** How much the coupon takes off this amount now, or -1 when it cannot be used for it. */
    static double discount(Coupon c, double amount) {
        if (!usable(c)) {
            return -1;
        }
        if (c.couponType.endsWith("CASH")) {
            return c.nominalValue <= amount ? c.nominalValue : -1;
        }
        return round2(amount * (1 - c.discountRate / 10));
    }

    int star(long userId) {
        int sum = 0, n = 0;
        for (Evaluate e : evaluates) {
            if (e.beEvaluateUserId == userId) {
                sum += e.serviceLevelType;
                n++;
            }
        }
        return n == 0 ? 0 : Math.round((float) sum / n);
    }

    JsonObject userJson(User u, boolean withWallet) {
        JsonObject o = Backend.GSON.toJsonTree(u).getAsJsonObject();
        int sent = 0, taken = 0, evaluated = 0;
        for (Order x : orders.values()) {
            sent += x.submitUserId == u.id ? 1 : 0;
            taken += x.posterUserId == u.id ? 1 : 0;
        }
        for (Evaluate e : evaluates) {
            evaluated += e.beEvaluateUserId == u.id ? 1 : 0;
        }
        o.addProperty("poster", u.isPoster);
        o.addProperty("haveWp", u.withdrawalsPwd != null);
        o.addProperty("sendCount", sent);
        o.addProperty("receiveCount", taken);
        o.addProperty("evaluateCount", evaluated);
        o.addProperty("star", star(u.id));
        if (withWallet) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("id", u.id);
            wallet.addProperty("usersId", u.id);
            wallet.addProperty("balance", u.balance);
            o.add("wallet", wallet);
        }
        return o;
    }

    boolean hasException(Order o) {
        return (o.ordersStatus == SENDING || o.ordersStatus == RETURNING) && o.arriveTime > 0 && System.currentTimeMillis() > o.arriveTime;
    }

    /** What the courier earns for the order: all but the insurance fee. */
    static double income(Order o) {
        return o.totalPrice - o.guaranteeFee;
    }

    /** The order as the given user sees it (the pickup code only for its sender before pickup). */
    JsonObject orderJson(Order o, User viewer) {
        JsonObject j = Backend.GSON.toJsonTree(o).getAsJsonObject();
        j.addProperty("isBank", o.isBankcar);
        j.addProperty("destroyed", viewer != null && o.destroyedBy.contains(viewer.id));
        j.addProperty("hasException", hasException(o));
        if (hasException(o)) {
            j.addProperty("exceptionMsg", "已超过期望送达时间");
        }
        j.addProperty("money", income(o));
        j.addProperty("payPrice", o.paySuccess);
        if (viewer != null && viewer.id == o.submitUserId && (o.ordersStatus == WAITING || o.ordersStatus == TAKEN)) {
            j.addProperty("qrCodeValue", o.pickupCode);
        }
        User poster = users.get(o.posterUserId);
        if (poster != null) {
            j.add("users", userJson(poster, false));
        }
        return j;
    }

    static JsonObject couponJson(Coupon c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("effectiveDate", c.effectiveDate);
        o.addProperty("expiryDate", c.expiryDate);
        JsonObject production = new JsonObject();
        production.addProperty("couponType", c.couponType);
        production.addProperty("nominalValue", c.nominalValue);
        production.addProperty("discountRate", c.discountRate);
        o.add("couponProduction", production);
        return o;
    }

    static JsonArray urls(List<String> fileIds) {
        JsonArray a = new JsonArray();
        for (String id : fileIds) {
            JsonObject o = new JsonObject();
            o.addProperty("url", id);
            a.add(o);
        }
        return a;
    }
}
