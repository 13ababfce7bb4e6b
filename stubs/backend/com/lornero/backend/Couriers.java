package com.lornero.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornero.bean.locationInfo.UpdatePoiBeanResult;
import com.lornero.bean.order.CreatePosterBeanResult;
import com.lornero.bean.order.UpdateIsAgenteryBeanResult;
import com.lornero.bean.poster.CheckIfPosterBeanResult;
import com.lornero.bean.poster.FindSubjectBeanResult;
import com.lornero.bean.poster.GetExamVideoBeanResult;
import com.lornero.bean.poster.GetVideoIdBeanResult;
import com.lornero.bean.poster.PosterUpdateBeanResult;
import com.lornero.bean.poster.SubjectMarkingBeanResult;
import com.lornero.bean.user.UpdateWorkStatusBeanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Couriers ("poster"): the application with its id card photos and review state, online trainings,
// the exam, work status and position. Review states as ApplyForCourierActivity shows them: "2" applied
// (training), "3" exam passed and waiting for review, "4" passed, "5" refused (Backend.reviewPoster).
class Couriers {
    private static final List<String> PROGRESS = Arrays.asList("trainOneIsProcess", "trainTwoIsProcess",
            "trainThreeIsProcess", "trainFourIsProcess", "examIsProcess", "score");
    private final Store db;

    Couriers(Backend b) {
        this.db = b.db;
        b.on("poster/checkIfPoster.json", CheckIfPosterBeanResult.class, this::check);
        b.on("poster/create.json", CreatePosterBeanResult.class, this::apply);
        b.on("poster/update.json", PosterUpdateBeanResult.class, this::update);
        b.on("subject/findSubject.json", FindSubjectBeanResult.class, this::subjects);
        b.on("subject/marking.json", SubjectMarkingBeanResult.class, this::marking);
        b.on("examvideo/getExamVideo.json", GetExamVideoBeanResult.class, this::videos);
        b.on("video/getVideoId.json", GetVideoIdBeanResult.class, this::nextVideo);
        b.on("base/users/updateWorkStatus.json", UpdateWorkStatusBeanResult.class, r -> {
            Store.User u = r.user();
            u.workStatus = r.d("user.workStatus", 0) == 1;
            JsonObject o = Backend.ok(u.workStatus ? "已切换到上班状态" : "已切换到下班状态");
            o.addProperty("workStatus", u.workStatus);
            return o;
        });
        b.on("base/users/updateIsAgenter", UpdateIsAgenteryBeanResult.class, r -> {
            Store.User u = r.user();
            Backend.check(r.l("id") == u.id, "只能修改自己的信息");
            u.isAgenter = true;
            return Backend.ok("更新成功");
        });
        b.on("lbs/updatePoi.json", UpdatePoiBeanResult.class, r -> {
            Store.User u = r.user();
            u.latitude = r.d("latitude", 0);
            u.longitude = r.d("longitude", 0);
            JsonObject o = Backend.ok("位置已更新");
            o.addProperty("address", r.s("address"));
            return o;
        });
    }

    private JsonObject check(Backend.Req r) {
        Store.Poster p = db.posters.get(r.user().id);
        JsonObject o = Backend.ok(p == null ? "尚未申请" : "查询成功");
        JsonObject poster = p == null ? new JsonObject() : Backend.GSON.toJsonTree(p).getAsJsonObject();
        if (p == null) {
            poster.addProperty("reviewed", "");
        }
        o.add("poster", poster);
        o.add("urlList", Backend.GSON.toJsonTree(p == null ? new ArrayList<String>() : p.urlList));
        return o;
    }

    private JsonObject apply(Backend.Req r) {
        Store.User u = r.user();
        Store.Poster old = db.posters.get(u.id);
        Backend.check(old == null || "5".equals(old.reviewed), "申请已提交，请勿重复申请");
        Store.Poster p = new Store.Poster();
        p.account = u.account;
        p.realName = r.need("poster.realName", "请输入真实姓名");
        p.idCard = r.need("poster.idCard", "请输入身份证号");
        Backend.check(p.idCard.matches("\\d{17}[0-9Xx]"), "请输入有效身份证号");
        p.guarantor = r.need("poster.guarantor", "请输入担保人");
        p.guarantorPhone = r.need("poster.guarantorPhone", "请输入担保人手机号");
        Backend.check(r.files("poster.cardImage").size() >= 3, "请上传身份证正反面及手持身份证照片");
        for (Store.Upload f : r.files("poster.cardImage")) {
            p.urlList.add(db.save(f));
        }
        p.reviewed = "2";
        db.posters.put(u.id, p);
        return Backend.ok("申请已提交");
    }

    private JsonObject update(Backend.Req r) {
        Store.Poster p = db.posters.get(r.user().id);
        Backend.check(p != null, "请先提交快运员申请");
        String property = r.need("propertyName", "缺少修改项");
        Backend.check(PROGRESS.contains(property), "不能修改该项");
        Backend.fill(p, r.fields("poster.", property));
        return Backend.ok("更新成功");
    }

    private JsonObject subjects(Backend.Req r) {
        JsonArray subjects = new JsonArray();
        for (String[] q : Rules.EXAM) {
            JsonObject s = new JsonObject();
            s.addProperty("content", q[0]);
            JsonArray options = new JsonArray();
            for (int i = 1; i < q.length; i++) {
                JsonObject option = new JsonObject();
                option.addProperty("title", q[i].substring(1));
                option.addProperty("ifSelect", false);
                options.add(option);
            }
            s.add("options", options);
            subjects.add(s);
        }
        JsonObject o = Backend.ok("查询成功");
        o.addProperty("account", r.user().account);
        o.add("subects", subjects);
        return o;
    }

    // A question counts when exactly its right options are selected; the score is out of 100.
    private JsonObject marking(Backend.Req r) {
        Store.Poster p = db.posters.get(r.user().id);
        Backend.check(p != null, "请先提交快运员申请");
        int right = 0;
        JsonElement sent = r.el("subects");
        for (String[] q : Rules.EXAM) {
            Set<String> expected = new HashSet<>(), chosen = new HashSet<>();
            for (int i = 1; i < q.length; i++) {
                if (q[i].startsWith("+")) {
                    expected.add(q[i].substring(1));
                }
            }
            for (JsonElement s : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
                JsonObject subject = s.getAsJsonObject();
                if (subject.has("content") && q[0].equals(subject.get("content").getAsString()) && subject.has("options")) {
                    for (JsonElement option : subject.getAsJsonArray("options")) {
                        JsonObject x = option.getAsJsonObject();
                        if (x.has("ifSelect") && x.get("ifSelect").getAsBoolean() && x.has("title")) {
                            chosen.add(x.get("title").getAsString());
                        }
                    }
                }
            }
            right += expected.equals(chosen) ? 1 : 0;
        }
        int score = right * 100 / Rules.EXAM.length;
        Backend.check(score >= Rules.PASS_MARK, "考试未通过，得分" + score + "分，请重新答题");
        p.score = score;
        p.examIsProcess = true;
        if (!"4".equals(p.reviewed)) {
            p.reviewed = "3";
        }
        JsonObject o = Backend.ok("考试通过，得分" + score + "分，请等待审核");
        o.addProperty("score", score);
        return o;
    }

    private JsonObject videos(Backend.Req r) {
        Store.Poster p = db.posters.get(r.user().id);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < Rules.VIDEOS.length; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("videoId", Rules.VIDEOS[i][0]);
            v.addProperty("title", Rules.VIDEOS[i][1]);
            v.addProperty("finished", p != null && trained(p, i));
            rows.add(v);
        }
        JsonObject o = Backend.ok("查询成功");
        o.add("page", r.page(rows));
        return o;
    }

    private JsonObject nextVideo(Backend.Req r) {
        Store.Poster p = db.posters.get(r.user().id);
        Backend.check(p != null, "请先提交快运员申请");
        for (int i = 0; i < Rules.VIDEOS.length; i++) {
            if (!trained(p, i)) {
                JsonObject o = Backend.ok("查询成功");
                o.addProperty("videoId", Rules.VIDEOS[i][0]);
                o.addProperty("title", Rules.VIDEOS[i][1]);
                return o;
            }
        }
        throw new Backend.Fail("培训已全部完成");
    }

    private static boolean trained(Store.Poster p, int i) {
        return new boolean[]{p.trainOneIsProcess, p.trainTwoIsProcess, p.trainThreeIsProcess, p.trainFourIsProcess}[i];
    }
}
