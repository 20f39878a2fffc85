/*
 * Part of the backend stand-in (see StubServer): the routes of one part of the app.
 */
package com.dravenex.kejibeidou.server;

import static com.dravenex.kejibeidou.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The application feed and activities (events). The feed reads "banners" (by channelCode), "news", "projects",
 * "enterprises" and "experts". An activity ("activities", the keys of the app's ActivitionEntity, plus
 * releaseRange 1 public / 0 members of its enterprise only, draft, and "extend": the names of the extra sign-up
 * fields) is published by its organiser (userCode); its "signups" ({signupCode, activityCode, userCode, name,
 * mobile, extends, createTime, checkTime, state 1 waiting / 2 accepted / 3 refused}) wait for the organiser's
 * check; its "guests" ({code, activityCode, userCode, state, checkText}) are invited and answer; their
 * "coursewares" ({code, activityCode, userCode, fileName, checkState}) are checked by the organiser. "reports"
 * and "products" belong to an activity (activityCode). Collect and like of these go to "collections" and "likes"
 * as {code, userCode, columnType} (0 activity, 1 product, 2 report), as the me tab reads them.
 */
class FeedRoutes implements StubServer.Routes {
    private static final String[] COLUMNS = {"activities", "products", "reports"};

    @Override
    public void register(final StubServer s) {
        s.seed("feed");
        feed(s);
        activities(s);
        signUps(s);
        guests(s);
        reportsAndProducts(s);
    }

    private static void feed(final StubServer s) {
        s.route("/changedig/news/banner/bannerList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : s.table("banners")) {
                if (String.valueOf(req.param("channelCode")).equals(str(b, "channelCode"))
                        && (str(b, "enterpriseCode") == null || str(b, "enterpriseCode").equals(req.param("enterpriseCode")))) {
                    list.add(b);
                }
            }
            JsonObject o = StubServer.ok("bannerList", list);
            o.addProperty("cycletime", 3);
            return o;
        });
        s.route("/changedig/news/home/recomdNewsApp", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : s.table("news")) {
                if (!n.has("checkState") || n.get("checkState").getAsInt() == 2) {
                    rows.add(0, n);
                }
            }
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/changedig/project/hotList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.table("projects")) {
                if (p.has("checkState") && p.get("checkState").getAsInt() == 2) {
                    rows.add(0, p);
                }
            }
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/ucenter/ent/getPageEnts", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : s.table("enterprises")) {
                if (req.param("state") == null || String.valueOf(req.intParam("state", 1)).equals(str(e, "state"))) {
                    rows.add(e);
                }
            }
            Comparator<JsonObject> byName = Comparator.comparing(e -> String.valueOf(str(e, "name")));
            rows.sort("true".equals(req.param("orderByReverse")) ? byName.reversed() : byName);
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/ucenter/expert/getSystemExpert", req -> {
            JsonArray list = new JsonArray();
            s.table("experts").forEach(list::add);
            return StubServer.ok("experts", list);
        });
    }

    private static void activities(final StubServer s) {
        s.route("/activity/activityinfo/list", req -> {
            String me = userCode(req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.table("activities")) {
                if (visible(s, a, me)) {
                    rows.add(0, view(s, a, me));
                }
            }
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/ActivityInfo/Manage", req -> {
            String me = str(req.user(), "code");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.table("activities")) {
                if (me.equals(str(a, "userCode"))) {
                    rows.add(0, view(s, a, me));
                }
            }
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/signup/mylist", req -> {
            String me = str(req.user(), "code");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.table("activities")) {
                if (signUpOf(s, str(a, "code"), me) != null) {
                    rows.add(0, view(s, a, me));
                }
            }
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/activityInfo/detail", req -> {
            String me = userCode(req);
            JsonObject a = activity(s, req.param("code"));
            if (!visible(s, a, me) && !String.valueOf(me).equals(str(a, "userCode"))) {
                throw new StubServer.Refusal("此活动只对主办企业的成员开放");
            }
            a.addProperty("readCount", a.has("readCount") ? a.get("readCount").getAsLong() + 1 : 1);
            return StubServer.ok("activity", view(s, a, me));
        });
        s.route("/activity/activityinfo/create", req -> {
            JsonObject user = req.user();
            JsonObject a = new JsonObject();
            a.addProperty("code", "A" + s.newId());
            a.add("userCode", user.get("code"));
            a.addProperty("createTime", now());
            fill(s, req, a, user);
            s.table("activities").add(a);
            JsonObject o = StubServer.ok("activity", view(s, a, str(user, "code")));
            o.addProperty("msg", a.get("draft").getAsBoolean() ? "已保存为草稿" : "发布成功");
            return o;
        });
        s.route("/activity/activityinfo/edit", req -> {
            JsonObject user = req.user();
            JsonObject a = activity(s, req.param("code"));
            if (!str(user, "code").equals(str(a, "userCode"))) {
                throw new StubServer.Refusal("只能修改自己发布的活动");
            }
            fill(s, req, a, user);
            JsonObject o = StubServer.ok("activity", view(s, a, str(user, "code")));
            o.addProperty("msg", "修改成功");
            return o;
        });
        s.route("/activity/ActivityInfo/Operation", req -> {
            String me = str(req.user(), "code");
            int column = req.intParam("columnType", 0);
            String code = req.require("relatedCode", "内容不存在");
            if (column < 0 || column > 2 || StubServer.find(s.table(COLUMNS[column]), "code", code) == null) {
                throw new StubServer.Refusal("内容不存在");
            }
            List<JsonObject> table = s.table(req.intParam("operationType", 0) == 1 ? "likes" : "collections");
            JsonObject done = behaviour(table, code, me, column);
            if (done != null) {
                table.remove(done);
                return StubServer.ok("已取消");
            }
            JsonObject b = new JsonObject();
            b.addProperty("code", code);
            b.addProperty("userCode", me);
            b.addProperty("columnType", column);
            table.add(b);
            return StubServer.ok("操作成功");
        });
    }

    /** The form of create and edit: checked unless it is a draft. */
    private static void fill(StubServer s, StubServer.Req req, JsonObject a, JsonObject user) {
        boolean draft = "true".equals(req.param("draft"));
        String theme = req.require("theme", "请输入活动主题");
        String start = String.valueOf(req.param("startTime"));
        String end = String.valueOf(req.param("endTime"));
        String enrollEnd = String.valueOf(req.param("enrollEndTime"));
        int range = req.intParam("releaseRange", 1);
        String enterprise = req.param("enterpriseCode");
        if (!draft) {
            req.require("startTime", "请选择活动时间");
            req.require("endTime", "请选择活动时间");
            req.require("enrollEndTime", "请选择报名截止时间");
            if (end.compareTo(start) < 0) {
                throw new StubServer.Refusal("结束时间不能早于开始时间");
            }
            if (enrollEnd.compareTo(end) > 0) {
                throw new StubServer.Refusal("报名截止时间不能晚于结束时间");
            }
            req.require("contacts", "请填写联系人和联系电话");
            req.require("contactNumber", "请填写联系人和联系电话");
            req.require("place", "请输入活动地点");
            if (range == 0 && !member(s, enterprise, str(user, "code"))) {
                throw new StubServer.Refusal("不对外公开的活动要选择您所在的主办企业");
            }
        }
        a.addProperty("theme", theme);
        for (String key : new String[] {"startTime", "endTime", "enrollEndTime", "contacts", "contactNumber", "place",
                "imgUrl", "detail", "enterpriseCode"}) {
            a.addProperty(key, req.param(key) == null ? "" : req.param(key));
        }
        a.addProperty("totalNumber", Math.max(0, req.intParam("totalNumber", 0)));
        a.addProperty("releaseRange", range);
        a.addProperty("draft", draft);
        JsonElement extend = req.json.get("extend");
        a.add("extend", extend != null && extend.isJsonArray() ? extend : new JsonArray());
    }

    private static void signUps(final StubServer s) {
        s.route("/activity/Signup/GetConfig", req -> {
            JsonArray extend = new JsonArray();
            for (JsonElement name : activity(s, req.param("activityCode")).getAsJsonArray("extend")) {
                JsonObject e = new JsonObject();
                e.add("name", name);
                extend.add(e);
            }
            JsonObject config = new JsonObject();
            config.add("extend", extend);
            return StubServer.ok("signupConfig", config);
        });
        s.route("/activity/Signup/Create", req -> {
            JsonObject user = req.user();
            JsonObject a = activity(s, req.param("activityCode"));
            String state = view(s, a, str(user, "code")).get("stateRemark").getAsString();
            if (!"报名参加".equals(state)) {
                throw new StubServer.Refusal("不能报名：" + state);
            }
            JsonObject signUp = new JsonObject();
            signUp.addProperty("signupCode", "S" + s.newId());
            signUp.add("activityCode", a.get("code"));
            signUp.add("userCode", user.get("code"));
            signUp.addProperty("createTime", now());
            signUp.addProperty("checkTime", "");
            form(req, a, signUp);
            s.table("signups").add(signUp);
            return StubServer.ok("报名成功，请等待主办方审核");
        });
        s.route("/activity/signup/edit", req -> {
            JsonObject signUp = StubServer.find(s.table("signups"), "signupCode", req.require("code", "报名不存在"));
            if (signUp == null || !str(req.user(), "code").equals(str(signUp, "userCode"))) {
                throw new StubServer.Refusal("报名不存在");
            }
            form(req, activity(s, str(signUp, "activityCode")), signUp);
            return StubServer.ok("已重新报名");
        });
        s.route("/activity/signup/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject signUp : s.table("signups")) {
                if (str(signUp, "activityCode").equals(req.param("activityCode")) && signUp.get("state").getAsInt() != 3) {
                    rows.add(applyer(s, signUp));
                }
            }
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/signup/manage", req -> {
            organiser(s, req, req.param("activityCode"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject signUp : s.table("signups")) {
                if (str(signUp, "activityCode").equals(req.param("activityCode"))
                        && signUp.get("state").getAsInt() == req.intParam("state", 1)) {
                    rows.add(applyer(s, signUp));
                }
            }
            req.params.put("pageNo", String.valueOf(req.param("pageNum")));
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/signup/detail", req -> {
            JsonObject signUp = signUp(s, req);
            JsonArray rows = new JsonArray();
            rows.add(field("姓名", str(signUp, "name")));
            rows.add(field("手机号码", str(signUp, "mobile")));
            signUp.getAsJsonArray("extends").forEach(rows::add);
            rows.add(field("报名时间", str(signUp, "createTime")));
            JsonObject config = new JsonObject();
            config.add("extend", rows);
            return StubServer.ok("signupConfig", config);
        });
        s.route("/activity/signup/check", req -> {
            JsonObject signUp = signUp(s, req);
            int state = req.intParam("state", 0);
            if (state != 2 && state != 3) {
                throw new StubServer.Refusal("审核结果不对");
            }
            signUp.addProperty("state", state);
            signUp.addProperty("checkTime", now());
            return StubServer.ok(state == 2 ? "已通过" : "已拒绝");
        });
        s.route("/activity/Signup/ToExcel", req -> {
            JsonObject a = organiser(s, req, req.param("activityCode"));
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[] {"姓名", "手机号码", "报名时间", "审核时间", "其他"});
            for (JsonObject signUp : s.table("signups")) {
                if (str(signUp, "activityCode").equals(str(a, "code")) && signUp.get("state").getAsInt() == req.intParam("state", 2)) {
                    StringBuilder other = new StringBuilder();
                    for (JsonElement e : signUp.getAsJsonArray("extends")) {
                        other.append(str(e.getAsJsonObject(), "fieldShowName")).append('：')
                                .append(str(e.getAsJsonObject(), "fieldValue")).append(' ');
                    }
                    rows.add(new String[] {str(signUp, "name"), str(signUp, "mobile"), str(signUp, "createTime"),
                            str(signUp, "checkTime"), other.toString().trim()});
                }
            }
            if (rows.size() == 1) {
                throw new StubServer.Refusal("没有可导出的报名");
            }
            JsonObject file = new JsonObject();
            file.addProperty("file", s.storeFile(xlsx(rows)));
            file.addProperty("fileName", str(a, "theme") + "报名表");
            return StubServer.ok("page", file);
        });
    }

    /** Name, mobile and each field of the activity's form ("Extend1".. in the order of its names). */
    private static void form(StubServer.Req req, JsonObject a, JsonObject signUp) {
        signUp.addProperty("name", req.require("name", "请填写姓名"));
        signUp.addProperty("mobile", req.require("mobile", "请填写手机号码"));
        JsonArray values = req.json.has("extends") ? req.json.getAsJsonArray("extends") : new JsonArray();
        JsonArray filled = new JsonArray();
        JsonArray names = a.getAsJsonArray("extend");
        for (int i = 0; i < names.size(); i++) {
            String value = null;
            for (JsonElement v : values) {
                if (("Extend" + (i + 1)).equals(str(v.getAsJsonObject(), "fieldName"))) {
                    value = str(v.getAsJsonObject(), "fieldValue");
                }
            }
            if (value == null || value.trim().isEmpty()) {
                throw new StubServer.Refusal("请填写" + names.get(i).getAsString());
            }
            JsonObject f = field(names.get(i).getAsString(), value.trim());
            f.addProperty("fieldName", "Extend" + (i + 1));
            filled.add(f);
        }
        signUp.add("extends", filled);
        signUp.addProperty("state", 1);
    }

    private static void guests(final StubServer s) {
        s.route("/activity/Expert/Create", req -> {
            String activityCode = req.param("activityCode");
            List<JsonObject> rows = new ArrayList<>();
            if ("2".equals(req.param("Type"))) {
                String me = str(req.user(), "code");
                for (JsonObject f : s.table("friends")) {
                    JsonObject friend = s.findUser("code", str(f, "friendCode"));
                    if (me.equals(str(f, "userCode")) && friend != null) {
                        JsonObject row = new JsonObject();
                        row.add("uid", friend.get("code"));
                        row.add("nickName", friend.get("name"));
                        row.add("headSmall", friend.get("graphicUrl"));
                        row.addProperty("checkState", invited(s, activityCode, str(friend, "code")));
                        rows.add(row);
                    }
                }
            } else {
                for (JsonObject e : s.table("experts")) {
                    JsonObject row = e.deepCopy();
                    row.addProperty("checkState", invited(s, activityCode, str(e, "userCode")));
                    rows.add(row);
                }
            }
            req.params.put("pageSize", "1000");
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/Expert/EnterpriseCreate", req -> {
            JsonObject enterprise = StubServer.find(s.table("enterprises"), "id", String.valueOf(req.param("enterpriseCode")));
            List<JsonObject> rows = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (String key : new String[] {"admins", "members"}) {
                if (enterprise != null && enterprise.has(key)) {
                    for (JsonElement code : enterprise.getAsJsonArray(key)) {
                        JsonObject user = s.findUser("code", code.getAsString());
                        if (user != null && !seen.contains(code.getAsString())) {
                            seen.add(code.getAsString());
                            JsonObject row = new JsonObject();
                            row.add("code", user.get("code"));
                            row.add("name", user.get("name"));
                            row.add("graphicUrl", user.get("graphicUrl"));
                            row.addProperty("checkState", invited(s, req.param("activityCode"), code.getAsString()));
                            rows.add(row);
                        }
                    }
                }
            }
            req.params.put("pageSize", "1000");
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/expert/create", req -> {
            JsonObject a = organiser(s, req, req.param("activityCode"));
            JsonArray codes = req.json.has("userCode") ? req.json.getAsJsonArray("userCode") : new JsonArray();
            if (codes.size() == 0) {
                throw new StubServer.Refusal("请选择嘉宾");
            }
            for (JsonElement code : codes) {
                if (s.findUser("code", code.getAsString()) == null && StubServer.find(s.table("experts"), "userCode", code.getAsString()) == null) {
                    throw new StubServer.Refusal("嘉宾不存在");
                }
                if (invited(s, str(a, "code"), code.getAsString()).isEmpty()) {
                    JsonObject guest = new JsonObject();
                    guest.addProperty("code", "G" + s.newId());
                    guest.add("activityCode", a.get("code"));
                    guest.add("userCode", code);
                    guest.addProperty("state", 1);
                    s.table("guests").add(guest);
                }
            }
            return StubServer.ok("邀请已发送");
        });
        s.route("/activity/expert/edit", req -> {
            JsonObject guest = StubServer.find(s.table("guests"), "code", req.require("code", "邀请不存在"));
            if (guest == null || !str(req.user(), "code").equals(str(guest, "userCode"))) {
                throw new StubServer.Refusal("邀请不存在");
            }
            answer(req, guest, "state", req.intParam("state", 0));
            return StubServer.ok(guest.get("state").getAsInt() == 2 ? "已接受邀请" : "已拒绝邀请");
        });
        s.route("/activity/expert/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject guest : s.table("guests")) {
                if (str(guest, "activityCode").equals(req.param("activityCode")) && guest.get("state").getAsInt() == 2) {
                    rows.add(person(s, str(guest, "userCode")));
                }
            }
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/ExpertAttach/Manage", req -> {
            organiser(s, req, req.param("activityCode"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.table("coursewares")) {
                if (str(c, "activityCode").equals(req.param("activityCode"))) {
                    JsonObject row = c.deepCopy();
                    row.add("userName", person(s, str(c, "userCode")).get("name"));
                    rows.add(row);
                }
            }
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/expertattach/edit", req -> {
            JsonObject c = StubServer.find(s.table("coursewares"), "code", req.require("code", "课件不存在"));
            if (c == null) {
                throw new StubServer.Refusal("课件不存在");
            }
            organiser(s, req, str(c, "activityCode"));
            answer(req, c, "checkState", req.intParam("Checkstate", 0));
            return StubServer.ok(c.get("checkState").getAsInt() == 2 ? "课件已通过" : "课件已拒绝");
        });
    }

    /** Accepts (2) or refuses (3, with a reason in checkText) something still waiting (1). */
    private static void answer(StubServer.Req req, JsonObject item, String key, int state) {
        if (item.get(key).getAsInt() != 1) {
            throw new StubServer.Refusal("已经处理过了");
        }
        if (state != 2 && state != 3) {
            throw new StubServer.Refusal("处理结果不对");
        }
        if (state == 3) {
            item.addProperty("checkText", req.require("checkText", "请填写拒绝理由"));
        }
        item.addProperty(key, state);
    }

    private static void reportsAndProducts(final StubServer s) {
        s.route("/activity/report/list", req -> {
            String me = userCode(req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : s.table("reports")) {
                rows.add(0, report(s, r, me));
            }
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/report/detail", req -> {
            JsonObject r = StubServer.find(s.table("reports"), "code", String.valueOf(req.param("code")));
            return r == null ? StubServer.ok("") : StubServer.ok("report", report(s, r, userCode(req)));
        });
        s.route("/activity/product/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.table("products")) {
                if (String.valueOf(req.param("activityCode")).equals(str(p, "activityCode"))) {
                    rows.add(product(s, p, userCode(req)));
                }
            }
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/product/detail", req -> {
            JsonObject p = StubServer.find(s.table("products"), "code", String.valueOf(req.param("code")));
            if (p == null) {
                throw new StubServer.Refusal("该产品不存在");
            }
            return StubServer.ok("product", product(s, p, userCode(req)));
        });
        s.route("/activity/product/GetEnterpriseList", req -> {
            String me = str(req.user(), "code");
            JsonArray list = new JsonArray();
            for (JsonObject e : s.table("enterprises")) {
                if (member(s, str(e, "id"), me)) {
                    JsonObject row = new JsonObject();
                    row.add("code", e.get("id"));
                    row.add("name", e.get("name"));
                    list.add(row);
                }
            }
            return StubServer.ok("productEnterpriseList", list);
        });
    }

    private static JsonObject report(StubServer s, JsonObject r, String me) {
        JsonObject o = r.deepCopy();
        JsonObject a = StubServer.find(s.table("activities"), "code", String.valueOf(str(r, "activityCode")));
        JsonObject author = person(s, str(r, "userCode"));
        o.add("userName", author.get("name"));
        o.add("userImg", author.get("head"));
        if (a == null) {
            o.addProperty("activityState", "已删除");
        } else {
            JsonObject v = view(s, a, me);
            for (String key : new String[] {"theme", "place", "startTime", "endTime"}) {
                o.add(key, v.get(key));
            }
            o.add("activityState", v.get("stateRemark"));
            o.add("actstate", v.get("stateRemark"));
            o.add("actUserCode", v.get("userCode"));
            o.add("actUserName", v.get("userName"));
            o.add("actUserImg", v.get("userImg"));
            o.add("actEnterpriseCode", v.get("enterpriseCode"));
            o.add("actEnterpriseName", v.get("enterpriseName"));
        }
        o.addProperty("likeCount", count(s.table("likes"), str(r, "code"), 2));
        o.addProperty("likeYesOrNo", behaviour(s.table("likes"), str(r, "code"), me, 2) != null);
        o.addProperty("collectionYesOrNo", behaviour(s.table("collections"), str(r, "code"), me, 2) != null);
        return o;
    }

    private static JsonObject product(StubServer s, JsonObject p, String me) {
        JsonObject o = p.deepCopy();
        JsonObject author = person(s, str(p, "userCode"));
        o.add("userName", author.get("name"));
        o.add("userImg", author.get("head"));
        JsonObject e = StubServer.find(s.table("enterprises"), "id", String.valueOf(str(p, "enterpriseCode")));
        if (e != null) {
            o.add("enterpriseName", e.get("name"));
            o.add("enterpriseHead", e.get("head"));
            o.add("enterpriseDescription", e.get("description"));
            o.add("enterpriseState", e.get("state"));
        }
        o.addProperty("collectionYesOrNo", behaviour(s.table("collections"), str(p, "code"), me, 1) != null);
        return o;
    }

    /** An activity as the app shows it to user me (null when nobody is signed in). */
    private static JsonObject view(StubServer s, JsonObject a, String me) {
        JsonObject o = a.deepCopy();
        JsonObject organiser = person(s, str(a, "userCode"));
        o.add("userName", organiser.get("name"));
        o.add("userImg", organiser.get("head"));
        JsonObject e = StubServer.find(s.table("enterprises"), "id", String.valueOf(str(a, "enterpriseCode")));
        if (e != null) {
            o.add("enterpriseName", e.get("name"));
            o.add("enterpriseImg", e.get("head"));
            o.add("enterpriseDescription", e.get("description"));
            o.add("enterpriseState", e.get("state"));
        }
        int enrolled = 0;
        for (JsonObject signUp : s.table("signups")) {
            if (str(a, "code").equals(str(signUp, "activityCode")) && signUp.get("state").getAsInt() != 3) {
                enrolled++;
            }
        }
        o.addProperty("enrollCount", enrolled);
        int total = a.has("totalNumber") ? a.get("totalNumber").getAsInt() : 0;
        String now = now();
        String state;
        if (a.has("draft") && a.get("draft").getAsBoolean()) {
            state = "草稿";
        } else if (now.compareTo(String.valueOf(str(a, "endTime"))) > 0) {
            state = "已结束";
        } else if (me != null && signUpOf(s, str(a, "code"), me) != null) {
            state = "已报名";
        } else if (now.compareTo(String.valueOf(str(a, "enrollEndTime"))) > 0) {
            state = "报名已截止";
        } else if (total > 0 && enrolled >= total) {
            state = "名额已满";
        } else {
            state = "报名参加";
        }
        o.addProperty("stateRemark", state);
        o.addProperty("collectionYesOrNo", behaviour(s.table("collections"), str(a, "code"), me, 0) != null);
        return o;
    }

    private static boolean visible(StubServer s, JsonObject a, String me) {
        return !(a.has("draft") && a.get("draft").getAsBoolean())
                && (!a.has("releaseRange") || a.get("releaseRange").getAsInt() == 1 || member(s, str(a, "enterpriseCode"), me));
    }

    private static JsonObject activity(StubServer s, String code) {
        JsonObject a = code == null ? null : StubServer.find(s.table("activities"), "code", code);
        if (a == null) {
            throw new StubServer.Refusal("此活动已被删除", -1);
        }
        return a;
    }

    /** The activity, when the signed-in user organises it. */
    private static JsonObject organiser(StubServer s, StubServer.Req req, String activityCode) {
        JsonObject a = activity(s, activityCode);
        if (!str(req.user(), "code").equals(str(a, "userCode"))) {
            throw new StubServer.Refusal("只有主办方可以管理");
        }
        return a;
    }

    /** The sign-up of the request's code, for its organiser. */
    private static JsonObject signUp(StubServer s, StubServer.Req req) {
        JsonObject signUp = StubServer.find(s.table("signups"), "signupCode", req.require("code", "报名不存在"));
        if (signUp == null) {
            throw new StubServer.Refusal("报名不存在");
        }
        organiser(s, req, str(signUp, "activityCode"));
        return signUp;
    }

    private static JsonObject signUpOf(StubServer s, String activityCode, String userCode) {
        for (JsonObject signUp : s.table("signups")) {
            if (activityCode.equals(str(signUp, "activityCode")) && userCode.equals(str(signUp, "userCode"))
                    && signUp.get("state").getAsInt() != 3) {
                return signUp;
            }
        }
        return null;
    }

    private static JsonObject applyer(StubServer s, JsonObject signUp) {
        JsonObject row = new JsonObject();
        row.add("signupCode", signUp.get("signupCode"));
        row.add("userName", signUp.get("name"));
        row.add("userImg", person(s, str(signUp, "userCode")).get("head"));
        row.add("createTime", signUp.get("createTime"));
        row.add("checkTime", signUp.get("checkTime"));
        return row;
    }

    /** The invitation state of a user for an activity: "1" waiting, "2" accepted, "" none (or refused). */
    private static String invited(StubServer s, String activityCode, String userCode) {
        for (JsonObject guest : s.table("guests")) {
            int state = guest.get("state").getAsInt();
            if (String.valueOf(activityCode).equals(str(guest, "activityCode")) && userCode.equals(str(guest, "userCode")) && state != 3) {
                return String.valueOf(state);
            }
        }
        return "";
    }

    /** A user or system expert as ExpertEntity: userCode, name, head, introduction. */
    private static JsonObject person(StubServer s, String code) {
        JsonObject expert = StubServer.find(s.table("experts"), "userCode", String.valueOf(code));
        JsonObject user = s.findUser("code", String.valueOf(code));
        JsonObject o = new JsonObject();
        o.addProperty("userCode", code);
        o.addProperty("name", user != null ? str(user, "name") : expert != null ? str(expert, "name") : "");
        o.addProperty("head", user != null ? str(user, "graphicUrl") : expert != null ? str(expert, "head") : "");
        o.addProperty("introduction", expert != null ? str(expert, "introduction") : user != null ? str(user, "introduction") : "");
        return o;
    }

    private static boolean member(StubServer s, String enterpriseCode, String userCode) {
        JsonObject e = enterpriseCode == null || userCode == null ? null : StubServer.find(s.table("enterprises"), "id", enterpriseCode);
        return e != null && (String.valueOf(e.get("members")) + e.get("admins")).contains("\"" + userCode + "\"");
    }

    private static JsonObject behaviour(List<JsonObject> table, String code, String userCode, int column) {
        for (JsonObject b : table) {
            if (code.equals(str(b, "code")) && String.valueOf(userCode).equals(str(b, "userCode"))
                    && b.has("columnType") && b.get("columnType").getAsInt() == column) {
                return b;
            }
        }
        return null;
    }

    private static int count(List<JsonObject> table, String code, int column) {
        int n = 0;
        for (JsonObject b : table) {
            if (code.equals(str(b, "code")) && b.has("columnType") && b.get("columnType").getAsInt() == column) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject field(String name, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("fieldShowName", name);
        f.addProperty("fieldValue", value);
        return f;
    }

    /** The signed-in user's code, or null. */
    private static String userCode(StubServer.Req req) {
        return req.session.has("userCode") ? req.session.get("userCode").getAsString() : req.param("userCode");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A one-sheet Excel workbook (.xlsx) of the rows, the first row being the heads. */
    static byte[] xlsx(List<String[]> rows) {
        StringBuilder sheet = new StringBuilder("<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (String[] row : rows) {
            sheet.append("<row>");
            for (String cell : row) {
                String text = String.valueOf(cell == null ? "" : cell).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                sheet.append("<c t=\"inlineStr\"><is><t>").append(text).append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String rel = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        String pkg = "http://schemas.openxmlformats.org/package/2006/";
        String type = "application/vnd.openxmlformats-officedocument.spreadsheetml.";
        String[][] parts = {
                {"[Content_Types].xml", "<Types xmlns=\"" + pkg + "content-types\"><Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/xl/workbook.xml\" ContentType=\"" + type + "sheet.main+xml\"/><Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"" + type + "worksheet+xml\"/></Types>"},
                {"_rels/.rels", "<Relationships xmlns=\"" + pkg + "relationships\"><Relationship Id=\"rId1\" Type=\"" + rel + "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
                {"xl/workbook.xml", "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\"" + rel + "\"><sheets><sheet name=\"报名表\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"" + pkg + "relationships\"><Relationship Id=\"rId1\" Type=\"" + rel + "/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
                {"xl/worksheets/sheet1.xml", sheet.toString()}};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + part[1]).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

}
