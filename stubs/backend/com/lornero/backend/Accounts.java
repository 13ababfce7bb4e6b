package com.lornero.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornero.bean.login.ChangePasswordBeanResult;
import com.lornero.bean.login.CheckCodeBeanResult;
import com.lornero.bean.login.CheckCodeForChangePwdBeanResult;
import com.lornero.bean.login.ExpressLoginBeanResult;
import com.lornero.bean.login.LogoutBeanResult;
import com.lornero.bean.login.PageSearchUserBeanResult;
import com.lornero.bean.login.RegisterBeanResult;
import com.lornero.bean.login.SendPhoneEncodedBeanResult;
import com.lornero.bean.login.SendValidateCodeBeanResult;
import com.lornero.bean.login.SendValidateCodeForChangePwdBeanResult;
import com.lornero.bean.order.FindUserInformationBeanResult;
import com.lornero.bean.order.ModifyUserBeanResult;
import com.lornero.bean.order.PageQueryAllBeanResult;
import com.lornero.bean.order.SendPhoneEncodedBeanNewResult;
import com.lornero.bean.order.SuggestCreateBeanResult;
import com.lornero.bean.user.AppGetLatestAppBeanResult;
import com.lornero.bean.user.FindAdvertisementBeanResult;
import com.lornero.bean.user.PageQueryUsersByIdsBeanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Accounts: register and login with SMS codes, sessions, passwords, profile, user lookups, and the
// data-only endpoints (FAQ, adverts, newest app version, feedback).
class Accounts {
    private static final String PHONE = "^1[3-8][0-9]{9}$";
    private static final List<String> PROFILE = Arrays.asList("username", "personSign", "sex", "address", "area");
    private final Backend b;
    private final Store db;

    Accounts(Backend b) {
        this.b = b;
        this.db = b.db;
        b.on("site/register/sendPhoneEncoded.json", SendPhoneEncodedBeanResult.class, r -> sendNewPhoneCode(r.s("telephone")));
        b.on("base/users/sendPhoneEncoded.json", SendPhoneEncodedBeanNewResult.class, r -> {
            r.user();
            return sendNewPhoneCode(r.s("telephone"));
        });
        b.on("site/register/register.json", RegisterBeanResult.class, this::register);
        b.on("expressLogin", ExpressLoginBeanResult.class, this::login);
        b.on("logout", LogoutBeanResult.class, r -> {
            b.logout(r.token());
            return Backend.ok("退出成功");
        });
        b.on("site/password/sendValidateCode.json", SendValidateCodeBeanResult.class, this::sendUserCode);
        b.on("site/password/sendValidateCodeForChangePwd.json", SendValidateCodeForChangePwdBeanResult.class, this::sendUserCode);
        b.on("site/password/checkCode.json", CheckCodeBeanResult.class, this::checkCode);
        b.on("site/password/checkCodeForChangePwd.json", CheckCodeForChangePwdBeanResult.class, this::checkCode);
        b.on("site/password/changePassword.json", ChangePasswordBeanResult.class, this::changePassword);
        b.on("base/users/modifyUser.json", ModifyUserBeanResult.class, this::modifyUser);
        b.on("orders/findUserInformation.json", FindUserInformationBeanResult.class, r -> {
            JsonObject o = Backend.ok("查询成功");
            o.add("users", db.userJson(r.user(), true));
            return o;
        });
        b.on("base/users/pageSearchUser.json", PageSearchUserBeanResult.class, this::searchUsers);
        b.on("base/users/pageQueryUsersByIds.json", PageQueryUsersByIdsBeanResult.class, this::usersByIds);
        b.on("problem/pageQueryAll.json", PageQueryAllBeanResult.class, this::faq);
        b.on("advertisement/findAdvertisement.json", FindAdvertisementBeanResult.class, this::adverts);
        b.on("app/getLatestApp.json", AppGetLatestAppBeanResult.class, this::latestApp);
        b.on("suggest/create.json", SuggestCreateBeanResult.class, this::suggest);
    }

    private JsonObject sendNewPhoneCode(String phone) {
        Backend.check(phone != null && phone.matches(PHONE), "请输入有效手机号");
        Backend.check(db.userByPhone(phone) == null, "该手机号已注册");
        b.sendCode(phone);
        return Backend.ok("验证码已发送");
    }

    private JsonObject sendUserCode(Backend.Req r) {
        Backend.check(db.userByPhone(r.s("telephone")) != null, "该手机号未注册");
        b.sendCode(r.s("telephone"));
        return Backend.ok("验证码已发送");
    }

    private JsonObject register(Backend.Req r) {
        String phone = r.need("user.telephone", "请输入手机号");
        Backend.check(phone.matches(PHONE), "请输入有效手机号");
        Backend.check(db.userByPhone(phone) == null, "该手机号已注册");
        String password = r.need("user.password", "请输入密码");
        b.useCode(phone, r.s("code"));
        Store.User u = new Store.User();
        u.id = db.id();
        u.account = phone;
        u.telephone = phone;
        u.username = "用户" + phone.substring(7);
        u.password = password;
        db.users.put(u.id, u);
        long now = System.currentTimeMillis();
        for (Object[] row : Rules.WELCOME_COUPONS) {
            Store.Coupon c = new Store.Coupon();
            c.id = db.id();
            c.userId = u.id;
            c.couponType = (String) row[0];
            c.nominalValue = (Integer) row[1];
            c.discountRate = (Double) row[2];
            c.effectiveDate = now;
            c.expiryDate = now + Rules.COUPON_DAYS * 24 * 3600 * 1000;
            db.coupons.add(c);
        }
        return Backend.ok("注册成功");
    }

    private JsonObject login(Backend.Req r) {
        Store.User u = db.userByPhone(r.s("account"));
        Backend.check(u != null && u.password.equals(r.s("password")), "账号或密码错误");
        JsonObject o = Backend.ok("登录成功");
        o.addProperty("cookie", b.login(u));
        JsonObject user = db.userJson(u, false);
        user.addProperty("password", u.password);
        o.add("user", user);
        return o;
    }

    private JsonObject checkCode(Backend.Req r) {
        Backend.check(b.codeMatches(r.s("telephone"), r.s("code")), "验证码错误");
        JsonObject o = Backend.ok("验证成功");
        o.addProperty("telephone", r.s("telephone"));
        o.addProperty("code", r.s("code"));
        return o;
    }

    private JsonObject changePassword(Backend.Req r) {
        Store.User u = db.userByPhone(r.s("telephone"));
        Backend.check(u != null, "该手机号未注册");
        String password = r.need("newPwd", "请输入新密码");
        b.useCode(u.telephone, r.s("code"));
        u.password = password;
        return Backend.ok("密码修改成功");
    }

    // JSON (propertyName + user.<property>) and multipart (user.id, user.file, propertyName "headImage") forms.
    private JsonObject modifyUser(Backend.Req r) {
        Store.User u = r.user();
        Backend.check(r.s("user.id") == null || r.l("user.id") == u.id, "只能修改自己的信息");
        String property = r.need("propertyName", "缺少修改项");
        if (property.equals("headImage")) {
            Backend.check(!r.files("user.file").isEmpty(), "请选择头像");
            u.userUrl = db.save(r.files("user.file").get(0));
        } else if (property.equals("telephone")) {
            String phone = r.need("user.telephone", "请输入手机号");
            Backend.check(phone.matches(PHONE), "请输入有效手机号");
            Backend.check(db.userByPhone(phone) == null, "该手机号已注册");
            b.useCode(phone, r.s("code"));
            u.telephone = phone;
            u.account = phone;
            b.endSessions(u.id);
        } else {
            Backend.check(PROFILE.contains(property), "不能修改该项");
            JsonObject value = r.fields("user.", property);
            Backend.check(value.has(property), "请填写修改内容");
            Backend.fill(u, value);
        }
        JsonObject o = Backend.ok("修改成功");
        o.addProperty("userUrl", u.userUrl);
        return o;
    }

    private JsonObject searchUsers(Backend.Req r) {
        r.user();
        String search = r.s("search") == null ? "" : r.s("search").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (Store.User u : db.users.values()) {
            if (u.account.contains(search) || u.username.contains(search)) {
                rows.add(db.userJson(u, false));
            }
        }
        JsonObject o = Backend.ok("查询成功");
        o.add("page", r.page(rows));
        return o;
    }

    private JsonObject usersByIds(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : String.valueOf(r.s("ids")).split(",")) {
            Store.User u = id.trim().matches("\\d+") ? db.users.get(Long.parseLong(id.trim())) : null;
            if (u != null) {
                JsonObject row = db.userJson(u, false);
                row.addProperty("userName", u.username);
                rows.add(row);
            }
        }
        JsonObject o = Backend.ok("查询成功");
        o.add("page", r.page(rows));
        return o;
    }

    private JsonObject faq(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (String[] row : Rules.FAQ) {
            JsonObject o = new JsonObject();
            o.addProperty("title", row[0]);
            o.addProperty("answer", row[1]);
            rows.add(o);
        }
        JsonObject o = Backend.ok("查询成功");
        o.add("page", r.page(rows));
        return o;
    }

    private JsonObject adverts(Backend.Req r) {
        JsonArray ads = new JsonArray();
        for (String[] row : Rules.ADS) {
            JsonObject o = new JsonObject();
            o.addProperty("title", row[0]);
            o.addProperty("url", row[1]);
            ads.add(o);
        }
        JsonObject o = Backend.ok("查询成功");
        o.addProperty("version", r.s("version"));
        o.add("advertisements", ads);
        return o;
    }

    private JsonObject latestApp(Backend.Req r) {
        JsonObject o = Backend.ok("查询成功");
        o.addProperty("appType", r.s("appType"));
        o.addProperty("version", Rules.LATEST_VERSION);
        o.addProperty("content", Rules.LATEST_NOTE);
        o.addProperty("needUpdate", r.s("version") != null && older(r.s("version"), Rules.LATEST_VERSION));
        return o;
    }

    private static boolean older(String version, String latest) {
        String[] a = version.split("\\."), l = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, l.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < l.length ? Integer.parseInt(l[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private JsonObject suggest(Backend.Req r) {
        Store.User u = r.user();
        JsonObject s = new JsonObject();
        s.addProperty("usersId", u.id);
        s.addProperty("problemType", r.need("suggest.problemType", "请选择反馈类型"));
        s.addProperty("problemContent", r.need("suggest.problemContent", "请填写反馈内容"));
        s.addProperty("createTime", System.currentTimeMillis());
        JsonArray images = new JsonArray();
        for (Store.Upload f : r.files("suggest.images")) {
            images.add(db.save(f));
        }
        s.add("images", images);
        db.suggests.add(s);
        return Backend.ok("提交成功，感谢您的反馈");
    }
}
