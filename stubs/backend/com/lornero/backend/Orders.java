package com.lornero.backend;

import com.google.gson.JsonObject;
import com.lornero.bean.order.ByIdBeanResult;
import com.lornero.bean.order.CalcOrderEstimatedCostBeanResult;
import com.lornero.bean.order.CanOrderBeanResult;
import com.lornero.bean.order.CancleBeanResult;
import com.lornero.bean.order.ConfirmPickupBeanResult;
import com.lornero.bean.order.ConfirmReceiptOrderBeanResult;
import com.lornero.bean.order.ConfirmSignBeanResult;
import com.lornero.bean.order.DestoryOrderIdResult;
import com.lornero.bean.order.DestroyBeanRessult;
import com.lornero.bean.order.EvaluateOrderBeanResult;
import com.lornero.bean.order.OrderListBeanResult;
import com.lornero.bean.order.PageQueryEvaluateDetialBeanResult;
import com.lornero.bean.order.PageQueryHistoryAddressBeanResult;
import com.lornero.bean.order.PageQueryIcanOrdersBeanResult;
import com.lornero.bean.order.PageQueryNoPickiupAndSendingBeanResult;
import com.lornero.bean.order.PageQueryRemarkDetialBeanResult;
import com.lornero.bean.order.QueryHistoryOrderBeanResult;
import com.lornero.bean.order.QueryOrdersDetailBeanResult;
import com.lornero.bean.order.QueryOrdersStatusBeanResult;
import com.lornero.bean.order.ReminderBeanResult;
import com.lornero.bean.order.RepublishBeanResult;
import com.lornero.bean.order.SearchOrderBeanResult;
import com.lornero.bean.order.SendCodeBeanResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.lornero.backend.Store.CANCELLED;
import static com.lornero.backend.Store.DONE;
import static com.lornero.backend.Store.RETURNING;
import static com.lornero.backend.Store.SENDING;
import static com.lornero.backend.Store.SIGNED;
import static com.lornero.backend.Store.TAKEN;
import static com.lornero.backend.Store.UNPAID;
import static com.lornero.backend.Store.WAITING;

// Orders: create / update from the screens' multipart forms, price, lists for senders, receivers and
// couriers, and the moves 0 unpaid -> 1 waiting -> 2 taken -> 3 sending (7 returning) -> 4 signed -> 5 done, 6 cancelled.
class Orders {
    private static final String[] EDITABLE = {"origin", "orginId", "destination", "sendLatitude", "sendLongitude",
            "reciLatitude", "reciLongitude", "sendName", "sendTelephone", "reciName", "reciTelephone", "goodsWeight",
            "pickupTime", "arriveTime", "name", "goodsName", "goodsWorth", "goodsRemarks", "isCollectionPayment", "cod", "addPrice"};
    private static final long DAY = 24 * 3600 * 1000L;
    private final Backend b;
    private final Store db;

    Orders(Backend b) {
        this.b = b;
        this.db = b.db;
        b.on("orders/calcOrderEstimatedCost.json", CalcOrderEstimatedCostBeanResult.class, this::estimate);
        b.on("orders/create.json", OrderListBeanResult.class, r -> save(r, null));
        b.on("orders/update.json", OrderListBeanResult.class, r -> save(r, order(r.s("orders.id"))));
        b.on("orders/byId.json", ByIdBeanResult.class, r -> reply(r, visible(r, r.s("id")), "查询成功"));
        b.on("orders/queryOrdersStatus.json", QueryOrdersStatusBeanResult.class, r -> reply(r, visible(r, r.s("orders.id")), "查询成功"));
        b.on("orders/queryOrdersDetial.json", QueryOrdersDetailBeanResult.class, r -> reply(r, visible(r, r.s("orders.id")), "查询成功"));
        b.on("orders/pageQueryMySendAndReceive.json", SearchOrderBeanResult.class, this::mine);
        b.on("orders/pageQueryHistoryOrders.json", QueryHistoryOrderBeanResult.class, this::history);
        b.on("orders/pageQueryIcanOrders.json", PageQueryIcanOrdersBeanResult.class, this::takeable);
        b.on("orders/iCanOrder.json", CanOrderBeanResult.class, this::take);
        b.on("orders/pageQueryNoPickiupAndSending.json", PageQueryNoPickiupAndSendingBeanResult.class, this::carried);
        b.on("orders/confirmPickup.json", ConfirmPickupBeanResult.class, this::pickup);
        b.on("orders/confirmPickup", ConfirmPickupBeanResult.class, this::pickup);
        b.on("orders/sendCode.json", SendCodeBeanResult.class, r -> {
            r.user();
            Backend.check(r.s("phone") != null && r.s("phone").matches("^1[3-8][0-9]{9}$"), "验证码发送失败");
            b.sendCode(r.s("phone"));
            return Backend.ok("验证码已发送");
        });
        b.on("orders/confirmSign.json", ConfirmSignBeanResult.class, this::sign);
        b.on("orders/destroyReturn.json", DestoryOrderIdResult.class, r -> turn(r, SENDING, RETURNING, "已申请退回寄件人"));
        b.on("orders/notDestroyReturn.json", DestoryOrderIdResult.class, r -> turn(r, RETURNING, SENDING, "已取消退回，继续派送"));
        b.on("orders/cancle.json", CancleBeanResult.class, this::cancel);
        b.on("orders/reminder.json", ReminderBeanResult.class, this::remind);
        b.on("orders/republish.json", RepublishBeanResult.class, this::republish);
        b.on("orders/destroy.json", DestroyBeanRessult.class, this::destroy);
        b.on("orders/confirmReceiptOrder.json", ConfirmReceiptOrderBeanResult.class, this::receipt);
        b.on("evaluate/create.json", EvaluateOrderBeanResult.class, this::evaluate);
        b.on("evaluate/pageQueryEvaluateDetial.json", PageQueryEvaluateDetialBeanResult.class, this::evaluations);
        b.on("orders-fileobj-remarks/pageQueryRemarkDetial.json", PageQueryRemarkDetialBeanResult.class, r -> {
            visible(r, r.s("id"));
            List<JsonObject> rows = new ArrayList<>(db.remarks.getOrDefault(r.l("id"), Collections.<JsonObject>emptyList()));
            Collections.reverse(rows);
            JsonObject o = Backend.ok("查询成功");
            o.add("page", r.page(rows));
            return o;
        });
        b.on("history-address/pageQueryHistoryAddress.json", PageQueryHistoryAddressBeanResult.class, this::addresses);
    }

    Store.Order order(String id) {
        Store.Order o = id != null && id.matches("\\d+") ? db.orders.get(Long.parseLong(id)) : null;
        Backend.check(o != null, "订单不存在");
        return o;
    }

    static boolean sender(Store.Order o, Store.User u) {
        return o.submitUserId == u.id;
    }

    static boolean receiver(Store.Order o, Store.User u) {
        return u.telephone.equals(o.reciTelephone);
    }

    static boolean poster(Store.Order o, Store.User u) {
        return o.posterUserId == u.id;
    }

    /** An order the logged-in user takes part in (or one still open to couriers). */
    private Store.Order visible(Backend.Req r, String id) {
        Store.User u = r.user();
        Store.Order o = order(id);
        Backend.check(sender(o, u) || receiver(o, u) || poster(o, u) || o.ordersStatus == WAITING, "无权查看该订单");
        return o;
    }

    JsonObject reply(Backend.Req r, Store.Order o, String message) {
        JsonObject j = Backend.ok(message);
        j.addProperty("id", o.id);
        j.add("orders", db.orderJson(o, r.user()));
        j.addProperty("range", o.distance);
        j.addProperty("price", o.payMoney);
        return j;
    }

    /** Great-circle distance in km, rounded to 0.01. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return Store.round2(2 * 6371.0088 * Math.asin(Math.sqrt(a)));
    }

    private JsonObject estimate(Backend.Req r) {
        double range = r.d("range", -1);
        double weight = r.d("orders.goodsWeight", 0);
        Backend.check(range >= 0, "请先选择寄件和收件地址");
        Backend.check(weight > 0, "请选择物品重量");
        JsonObject o = Backend.ok("计算成功");
        o.addProperty("range", range);
        o.addProperty("price", Rules.freight(range, weight));
        JsonObject orders = new JsonObject();
        orders.addProperty("goodsWeight", weight);
        o.add("orders", orders);
        return o;
    }

    // orders/create.json (old == null) and orders/update.json; the form fields are orders.<field>.
    private JsonObject save(Backend.Req r, Store.Order old) {
        Store.User u = r.user();
        String flags = old == null ? "send" : String.valueOf(r.s("orders.flags"));
        JsonObject fields = r.fields("orders.", EDITABLE);
        for (String time : new String[]{"pickupTime", "arriveTime"}) {
            if (fields.has(time)) {
                fields.addProperty(time, millis(fields.get(time).getAsString()));
            }
        }
        Store.Order o = old;
        if (old == null) {
            o = Backend.fill(new Store.Order(), fields);
            o.id = db.id();
            o.submitUserId = u.id;
            o.submitTelephone = u.telephone;
            o.createTime = System.currentTimeMillis();
            o.pickupCode = String.format("WKY%08d", Backend.RANDOM.nextInt(100000000));
        } else if (flags.equals("send") && sender(old, u) && old.ordersStatus == UNPAID) {
            // everything may change before payment; checked on a copy first
            validate(Backend.fill(Backend.GSON.fromJson(Backend.GSON.toJsonTree(old), Store.Order.class), fields));
            Backend.fill(old, fields);
        } else {
            Backend.check((flags.equals("send") && sender(old, u) || flags.equals("receive") && receiver(old, u))
                    && old.ordersStatus <= TAKEN && old.ordersStatus != UNPAID, "当前订单不能修改");
            if (fields.has("goodsRemarks")) {
                old.goodsRemarks = fields.get("goodsRemarks").getAsString();
            }
        }
        validate(o);
        if (old == null || o.ordersStatus == UNPAID) {
            Store.User receiver = db.userByPhone(o.reciTelephone);
            o.receiveUserId = receiver == null ? 0 : receiver.id;
            o.distance = km(o.sendLatitude, o.sendLongitude, o.reciLatitude, o.reciLongitude);
            o.payMoney = Rules.freight(o.distance, o.goodsWeight);
            o.guaranteeFee = (int) Math.round(o.cod * Rules.GUARANTEE_RATE);   // the app insures the collected amount
            o.totalPrice = (int) (o.payMoney + o.guaranteeFee + Math.round(o.addPrice));
            o.isBankcar = o.goodsWorth >= Rules.BANK_WORTH;
            o.frozeMoney = o.isBankcar ? o.goodsWorth : 0;
        }
        db.orders.put(o.id, o);
        remark(r, o, flags);
        JsonObject reply = Backend.ok(old == null ? "下单成功，请支付" + o.totalPrice + "元" : "修改成功");
        reply.add("orders", db.orderJson(o, u));
        return reply;
    }

    private static void validate(Store.Order o) {
        Backend.check(o.origin != null && o.destination != null, "请选择寄件和收件地址");
        Backend.check((o.sendLatitude != 0 || o.sendLongitude != 0) && (o.reciLatitude != 0 || o.reciLongitude != 0), "地址缺少坐标");
        Backend.check(o.sendName != null && o.reciName != null, "请输入寄件人和收件人姓名");
        Backend.check(String.valueOf(o.sendTelephone).matches("^1[3-8][0-9]{9}$")
                && String.valueOf(o.reciTelephone).matches("^1[3-8][0-9]{9}$"), "请输入有效手机号");
        Backend.check(!o.sendTelephone.equals(o.reciTelephone), "寄件人与收件人电话号码不能相同");
        Backend.check(o.goodsWeight > 0, "请选择物品重量");
        Backend.check(o.addPrice >= 0 && o.goodsWorth >= 0 && o.cod >= 0, "金额不能为负");
        Backend.check(o.arriveTime == 0 || o.arriveTime > o.pickupTime, "期望送达时间必须在取件时间之后");
    }

    private static String millis(String time) {
        if (time.matches("\\d+")) {
            return time;
        }
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (ParseException e) {
            throw new Backend.Fail("时间格式错误");
        }
    }

    // Text, voice and photos sent with a create / update become one row of the order's remark history.
    private void remark(Backend.Req r, Store.Order o, String flags) {
        String text = r.s("orders.goodsRemarks");
        List<Store.Upload> voice = r.files("orders.remarkVideo"), images = r.files("orders.remarkImages");
        if ((text == null || text.isEmpty()) && voice.isEmpty() && images.isEmpty()) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("flags", flags);
        row.addProperty("createTime", System.currentTimeMillis());
        JsonObject remarks = new JsonObject();
        remarks.addProperty("goodsRemarks", text);
        row.add("remarksId", remarks);
        if (!voice.isEmpty()) {
            JsonObject file = new JsonObject();
            file.addProperty("url", db.save(voice.get(0)));
            row.add("fileobjId", file);
        }
        List<String> ids = new ArrayList<>();
        for (Store.Upload f : images) {
            ids.add(db.save(f));
        }
        row.add("imagesFileobj", Store.urls(ids));
        db.remarks.computeIfAbsent(o.id, k -> new ArrayList<>()).add(row);
    }

    private static List<Store.Order> newestFirst(List<Store.Order> list) {
        list.sort(Comparator.comparingLong((Store.Order o) -> o.createTime).reversed());
        return list;
    }

    private static boolean matches(Store.Order o, String search) {
        return search == null || search.isEmpty() || String.valueOf(o.id).contains(search) || String.valueOf(o.name).contains(search)
                || String.valueOf(o.origin).contains(search) || String.valueOf(o.destination).contains(search);
    }

    private JsonObject page(Backend.Req r, List<Store.Order> list, String timeField) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Order o : list) {
            JsonObject j = db.orderJson(o, r.user());
            j.add("times", j.get(timeField));
            rows.add(j);
        }
        JsonObject o = Backend.ok("查询成功");
        o.add("page", r.page(rows));
        return o;
    }

    // userFlag "send": orders I sent; "receive": paid orders addressed to my phone.
    private JsonObject mine(Backend.Req r) {
        Store.User u = r.user();
        boolean send = "send".equals(r.s("orders.userFlag"));
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : db.orders.values()) {
            boolean mine = send ? sender(o, u) : receiver(o, u) && o.ordersStatus >= WAITING && o.ordersStatus <= DONE;
            if (mine && !o.destroyedBy.contains(u.id) && matches(o, r.s("orders.search"))) {
                list.add(o);
            }
        }
        return page(r, newestFirst(list), "createTime");
    }

    // flags "pickup": my taken orders to pick up; "sending": picked up, on the way (or going back).
    private JsonObject carried(Backend.Req r) {
        Store.User u = r.user();
        boolean pickup = "pickup".equals(r.s("orders.flags"));
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : db.orders.values()) {
            boolean state = pickup ? o.ordersStatus == TAKEN : o.ordersStatus == SENDING || o.ordersStatus == RETURNING;
            if (poster(o, u) && state && matches(o, r.s("orders.search"))) {
                list.add(o);
            }
        }
        return page(r, newestFirst(list), pickup ? "pickupTime" : "arriveTime");
    }

    // The courier's signed and finished orders, signed within the window that flags names.
    private JsonObject history(Backend.Req r) {
        Store.User u = r.user();
        long now = System.currentTimeMillis(), from = 0, to = Long.MAX_VALUE;
        String flags = String.valueOf(r.s("orders.flags"));
        List<String> windows = Arrays.asList("days", "weeks", "months", "threeMonths", "sixMonths");
        int[] days = {1, 7, 30, 90, 180};
        if (windows.contains(flags)) {
            from = now - days[windows.indexOf(flags)] * DAY;
        } else if (flags.equals("custom")) {
            from = r.l("orders.startDate");
            to = r.s("orders.endDate") == null ? to : r.l("orders.endDate");
        }
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : db.orders.values()) {
            if (poster(o, u) && (o.ordersStatus == SIGNED || o.ordersStatus == DONE) && o.signTime >= from && o.signTime <= to) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Store.Order o) -> o.signTime).reversed());
        return page(r, list, "signTime");
    }

    /** Where the courier is: the position sent with the request, else his last lbs/updatePoi. */
    private static double[] position(Backend.Req r, Store.User u, String prefix) {
        double lat = r.d(prefix + "posterLatitude", 0), lng = r.d(prefix + "posterLongitude", 0);
        if (lat != 0 || lng != 0) {
            return new double[]{lat, lng};
        }
        return u.latitude == null ? null : new double[]{u.latitude, u.longitude};
    }

    // Paid orders waiting for a courier, not mine, within Rules.TAKE_RADIUS_KM of my position, nearest first.
    private JsonObject takeable(Backend.Req r) {
        Store.User u = r.user();
        Backend.check(!u.isPoster || u.workStatus, "请切换到上班状态");
        double[] at = position(r, u, "orders.");
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Order o : newestFirst(new ArrayList<>(db.orders.values()))) {
            double ranges = at == null ? 0 : km(at[0], at[1], o.sendLatitude, o.sendLongitude);
            if (o.ordersStatus == WAITING && !sender(o, u) && !receiver(o, u) && !u.telephone.equals(o.sendTelephone)
                    && ranges <= Rules.TAKE_RADIUS_KM && matches(o, r.s("orders.search"))) {
                JsonObject j = db.orderJson(o, u);
                j.addProperty("ranges", ranges);
                j.addProperty("finer", at == null ? 0 : Math.round(100 - ranges * 100 / Rules.TAKE_RADIUS_KM));
                rows.add(j);
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject j) -> j.get("ranges").getAsDouble()));
        JsonObject o = Backend.ok("查询成功");
        JsonObject orders = new JsonObject();
        orders.addProperty("isPoster", u.isPoster);
        o.add("orders", orders);
        o.add("page", r.page(rows));
        return o;
    }

    private JsonObject take(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = order(r.s("orders.id"));
        Backend.check(u.isPoster, "您还不是快运员，请先申请");
        Backend.check(u.workStatus, "请切换到上班状态");
        Backend.check(o.ordersStatus == WAITING, "该订单已被接走或不可接");
        Backend.check(!sender(o, u) && !receiver(o, u) && !u.telephone.equals(o.sendTelephone), "不能接自己的订单");
        String tn = r.s("orders.flowNumber");
        Backend.check(!o.isBankcar || tn != null && Long.valueOf(o.id).equals(db.tns.get(tn)), "该订单需先冻结押金" + o.frozeMoney + "元");
        double[] at = position(r, u, "orders.");
        o.ordersStatus = TAKEN;
        o.posterUserId = u.id;
        o.orderTime = System.currentTimeMillis();
        o.flowNumber = tn;
        if (at != null) {
            o.posterLatitude = at[0];
            o.posterLongitude = at[1];
            o.ranges = km(at[0], at[1], o.sendLatitude, o.sendLongitude);
        }
        return reply(r, o, "接单成功");
    }

    private JsonObject pickup(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = order(r.s("orders.id"));
        Backend.check(poster(o, u) && o.ordersStatus == TAKEN, "该订单不在待取货状态");
        Backend.check(o.pickupCode.equals(r.s("orders.pickupCode")), "取件码错误");
        for (Store.Upload f : r.files("orders.files")) {
            o.pickupImages.add(db.save(f));
        }
        o.ordersStatus = SENDING;
        o.confirmPickupTime = System.currentTimeMillis();
        return Backend.ok("确认取货成功");
    }

    // flags "code": the code sent (orders/sendCode) to the receiver, or to the sender for a returned
    // order; flags "voice": a recorded confirmation in orders.signVideo.
    private JsonObject sign(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = order(r.s("orders.id"));
        Backend.check(poster(o, u) && (o.ordersStatus == SENDING || o.ordersStatus == RETURNING), "该订单不在派送中");
        if ("voice".equals(r.s("orders.flags"))) {
            Backend.check(!r.files("orders.signVideo").isEmpty(), "请录制签收语音");
            o.videoUrl.add(db.save(r.files("orders.signVideo").get(0)));
            o.ordersSignType = 2;
        } else {
            b.useCode(o.ordersStatus == SENDING ? o.reciTelephone : o.sendTelephone, r.s("orders.code"));
            o.ordersSignType = 1;
        }
        o.ordersStatus = SIGNED;
        o.signTime = System.currentTimeMillis();
        return reply(r, o, "签收成功");
    }

    private JsonObject turn(Backend.Req r, int from, int to, String message) {
        Store.User u = r.user();
        Store.Order o = order(r.s("id"));
        Backend.check((poster(o, u) || receiver(o, u)) && o.ordersStatus == from, "当前订单状态不能进行此操作");
        o.ordersStatus = to;
        return Backend.ok(message);
    }

    private JsonObject cancel(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = order(r.s("id"));
        Backend.check(sender(o, u), "只能取消自己发出的订单");
        Backend.check(o.ordersStatus <= TAKEN, "快运员已取件，不能取消");
        if (o.paySuccess) {
            db.move(u, o.actualPrice, "CANCELORDER", "订单" + o.id + "取消退款", o.id);
            for (Store.Coupon c : db.coupons) {
                if (c.usedOrderId == o.id) {
                    c.usedOrderId = 0;
                }
            }
            o.paySuccess = false;
        }
        o.ordersStatus = CANCELLED;
        o.cancelTime = System.currentTimeMillis();
        return Backend.ok(o.actualPrice > 0 ? "订单已取消，" + o.actualPrice + "元已退回钱包" : "订单已取消");
    }

    private JsonObject remind(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = order(r.s("id"));
        Backend.check(sender(o, u) || receiver(o, u), "无权操作该订单");
        Backend.check(o.ordersStatus == TAKEN || o.ordersStatus == SENDING, "订单还没有快运员接单");
        o.remindCount++;
        JsonObject reply = Backend.ok("已提醒快运员");
        reply.addProperty("posterTelephone", db.users.get(o.posterUserId).telephone);
        return reply;
    }

    private JsonObject republish(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = order(r.s("id"));
        Backend.check(sender(o, u) && o.ordersStatus == CANCELLED, "只有已取消的订单可以重新发布");
        o.ordersStatus = UNPAID;
        o.posterUserId = 0;
        o.orderTime = 0;
        o.actualPrice = 0;
        o.republishTime = System.currentTimeMillis();
        o.destroyedBy.clear();
        return Backend.ok("重新发布成功，请支付");
    }

    private JsonObject destroy(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = order(r.s("id"));
        Backend.check(sender(o, u) || receiver(o, u), "无权操作该订单");
        Backend.check(o.ordersStatus == DONE || o.ordersStatus == CANCELLED, "只有已完成或已取消的订单可以删除");
        o.destroyedBy.add(u.id);
        return Backend.ok("删除成功");
    }

    // The sender (or receiver) confirms a signed order; the courier is paid.
    private JsonObject receipt(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = order(r.s("id"));
        Backend.check((sender(o, u) || receiver(o, u)) && o.ordersStatus == SIGNED, "订单还未签收");
        o.ordersStatus = DONE;
        o.completionTime = System.currentTimeMillis();
        db.move(db.users.get(o.posterUserId), Store.income(o), "WALLETCOLLECTION", "订单" + o.id + "配送收益", o.id);
        return Backend.ok("收货成功");
    }

    private JsonObject evaluate(Backend.Req r) {
        Store.User u = r.user();
        Store.Order o = order(r.s("evaluate.ordersId.id"));
        Backend.check(sender(o, u) || receiver(o, u), "无权评价该订单");
        Backend.check(o.ordersStatus == SIGNED || o.ordersStatus == DONE, "订单完成后才能评价");
        Backend.check(!o.isEvaluate, "该订单已评价");
        Store.Evaluate e = new Store.Evaluate();
        e.id = db.id();
        e.orderId = o.id;
        e.evaluateUserId = u.id;
        e.beEvaluateUserId = o.posterUserId;
        e.evaluateContent = r.need("evaluate.evaluateContent", "请填写评价内容");
        e.serviceLevelType = (int) r.l("evaluate.serviceLevelType");
        Backend.check(e.serviceLevelType >= 1 && e.serviceLevelType <= 5, "请选择1到5星评价");
        e.deliverTime = r.l("evaluate.deliverTime");
        e.createTime = System.currentTimeMillis();
        db.evaluates.add(e);
        o.isEvaluate = true;
        JsonObject evaluate = Backend.GSON.toJsonTree(e).getAsJsonObject();
        evaluate.add("evaluateUser", db.userJson(u, false));
        evaluate.add("beEvaluateUser", db.userJson(db.users.get(o.posterUserId), false));
        evaluate.add("orders", db.orderJson(o, u));
        JsonObject reply = Backend.ok("评价成功");
        reply.add("evaluate", evaluate);
        return reply;
    }

    // Evaluations received by refUserId, newest first.
    private JsonObject evaluations(Backend.Req r) {
        r.user();
        long ref = r.l("refUserId");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = db.evaluates.size() - 1; i >= 0; i--) {
            Store.Evaluate e = db.evaluates.get(i);
            if (e.beEvaluateUserId == ref) {
                Store.User by = db.users.get(e.evaluateUserId);
                JsonObject j = Backend.GSON.toJsonTree(e).getAsJsonObject();
                j.addProperty("evaluateUrl", by.userUrl);
                j.add("evaluateUserId", db.userJson(by, false));
                j.add("beEvaluateUserId", db.userJson(db.users.get(ref), false));
                rows.add(j);
            }
        }
        JsonObject o = Backend.ok("查询成功");
        o.add("page", r.page(rows));
        return o;
    }

    // type "sender" / "receiver": the distinct send / receive addresses of my orders, newest first.
    private JsonObject addresses(Backend.Req r) {
        Store.User u = r.user();
        boolean send = "sender".equals(r.s("historyAddress.type"));
        Set<String> seen = new HashSet<>();
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Order o : newestFirst(new ArrayList<>(db.orders.values()))) {
            JsonObject a = new JsonObject();
            a.addProperty("name", send ? o.sendName : o.reciName);
            a.addProperty("telephone", send ? o.sendTelephone : o.reciTelephone);
            a.addProperty("address", send ? o.origin : o.destination);
            a.addProperty("latitude", send ? o.sendLatitude : o.reciLatitude);
            a.addProperty("longitude", send ? o.sendLongitude : o.reciLongitude);
            if (sender(o, u) && seen.add(a.toString())) {
                rows.add(a);
            }
        }
        JsonObject o = Backend.ok("查询成功");
        o.add("page", r.page(rows));
        return o;
    }
}
