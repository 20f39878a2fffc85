/*
 * Part of the backend stand-in (see StubServer): the routes of one part of the app.
 */
package com.dravenex.kejibeidou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Demands and the schemes pushed for them. A demand ("demands") is seen by all when its range is "1", else
 * only inside its organisation (orgId); lists hold only demands that passed the check (checkState 1), but
 * its publisher sees all of his. Collections are kept in "demandCollects" (demandCode, userCode), schemes in
 * "solutions": one per user and demand, a second push edits it.
 */
class DemandRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer s) {
        s.seed("demand");
        s.route("/demand/app/index", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : s.table("demands")) {
                if (listed(d) && visible(d, req.param("enterpriseCode"))) {
                    rows.add(d);
                }
            }
            return page(s, rows, req);
        });
        s.route("/demand/api/getDemandListByOrg", req -> {
            String orgId = req.require("orgId", "请选择企业");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : s.table("demands")) {
                if (listed(d) && orgId.equals(str(d, "orgId")) && str(d, "range").equals(req.param("range"))) {
                    rows.add(d);
                }
            }
            return page(s, rows, req);
        });
        s.route("/demand/api/getDemandListByUser", req -> {
            String userCode = req.require("userCode", "请选择用户");
            boolean own = userCode.equals(str(req.user(), "code"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : s.table("demands")) {
                if (userCode.equals(str(d, "userCode")) && !"-1".equals(str(d, "delState"))
                        && (own || listed(d) && visible(d, req.param("orgId")))) {
                    rows.add(d);
                }
            }
            return page(s, rows, req);
        });
        s.route("/demand/app/detail", req -> {
            String me = str(req.user(), "code");
            JsonObject d = demand(s, req.param("code"));
            d.addProperty("pageViews", d.get("pageViews").getAsLong() + 1);
            JsonObject demand = d.deepCopy();
            demand.addProperty("collected", collect(s, d, me) != null);
            // the publisher sees every scheme, others their own
            JsonArray solutions = new JsonArray();
            for (JsonObject o : s.table("solutions")) {
                if (str(d, "code").equals(str(o, "demandCode")) && (me.equals(str(d, "userCode")) || me.equals(str(o, "userCode")))) {
                    solutions.add(o);
                }
            }
            // up to 3 other listed demands sharing a tag
            JsonArray resemblance = new JsonArray();
            for (JsonObject o : s.table("demands")) {
                if (resemblance.size() < 3 && o != d && listed(o) && visible(o, req.param("enterpriseCode"))
                        && shareTag(d, o)) {
                    resemblance.add(o);
                }
            }
            JsonObject answer = StubServer.ok("demand", demand);
            answer.add("solutions", solutions);
            answer.add("resemblance", resemblance);
            return answer;
        });
        s.route("/demand/app/addCollect", req -> {
            JsonObject d = demand(s, req.param("demandCode"));
            String me = str(req.user(), "code");
            if (collect(s, d, me) != null) {
                throw new StubServer.Refusal("已收藏");
            }
            JsonObject c = new JsonObject();
            c.addProperty("demandCode", str(d, "code"));
            c.addProperty("userCode", me);
            s.table("demandCollects").add(0, c);
            return StubServer.ok("收藏成功");
        });
        s.route("/demand/app/cancelCollect", req -> {
            JsonObject d = StubServer.find(s.table("demands"), "code", req.require("demandCode", "请选择需求"));
            JsonObject c = d == null ? null : collect(s, d, str(req.user(), "code"));
            if (c == null) {
                throw new StubServer.Refusal("未收藏该需求");
            }
            s.table("demandCollects").remove(c);
            return StubServer.ok("取消收藏");
        });
        s.route("/demand/app/myCollect", req -> {
            String me = str(req.user(), "code");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.table("demandCollects")) {
                JsonObject d = StubServer.find(s.table("demands"), "code", str(c, "demandCode"));
                if (me.equals(str(c, "userCode")) && d != null) {
                    rows.add(d);
                }
            }
            return withPage(s, rows, req);
        });
        s.route("/demand/app/solution/create", req -> {
            JsonObject user = req.user();
            String me = str(user, "code");
            JsonObject d = demand(s, req.require("demandCode", "请选择需求"));
            if (me.equals(str(d, "userCode"))) {
                throw new StubServer.Refusal("不能为自己的需求提交方案");
            }
            String title = req.require("title", "方案名称不能为空");
            JsonElement tags = req.json.get("tags");
            if (tags == null || !tags.isJsonArray() || tags.getAsJsonArray().size() == 0) {
                throw new StubServer.Refusal("标签不能为空");
            }
            String description = req.require("description", "方案内容不能为空");
            JsonObject o = null;
            for (JsonObject e : s.table("solutions")) {
                if (str(d, "code").equals(str(e, "demandCode")) && me.equals(str(e, "userCode"))) {
                    o = e;
                }
            }
            if (o == null) {
                o = new JsonObject();
                o.addProperty("code", "S" + s.newId());
                o.addProperty("demandCode", str(d, "code"));
                o.addProperty("userCode", me);
                o.addProperty("userName", str(user, "name"));
                s.table("solutions").add(o);
            }
            o.addProperty("demandTitle", str(d, "title"));
            o.addProperty("title", title);
            o.add("tags", tags);
            o.addProperty("description", description);
            o.addProperty("lastUpdateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return StubServer.ok("方案提交成功");
        });
        s.route("/demand/app/solution/edit/detail", req -> {
            JsonObject o = StubServer.find(s.table("solutions"), "code", req.require("code", "请选择方案"));
            if (o == null) {
                throw new StubServer.Refusal("方案不存在");
            }
            if (!str(req.user(), "code").equals(str(o, "userCode"))) {
                throw new StubServer.Refusal("只能编辑自己的方案");
            }
            return StubServer.ok("solution", o);
        });
        s.route("/demand/app/solution/my", req -> {
            String me = str(req.user(), "code");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.table("solutions")) {
                if (me.equals(str(o, "userCode"))) {
                    rows.add(o);
                }
            }
            return page(s, rows, req);
        });
    }

    /** Newest first, paged by the app's "page" (10 a page). */
    private static JsonObject page(StubServer s, List<JsonObject> rows, StubServer.Req req) {
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "lastUpdateTime")).reversed());
        return withPage(s, rows, req);
    }

    private static JsonObject withPage(StubServer s, List<JsonObject> rows, StubServer.Req req) {
        req.params.put("pageNo", String.valueOf(req.intParam("page", 1)));
        return StubServer.ok("page", s.page(rows, req));
    }

    private static boolean listed(JsonObject d) {
        return "1".equals(str(d, "checkState")) && !"-1".equals(str(d, "delState"));
    }

    private static boolean visible(JsonObject d, String enterpriseCode) {
        return "1".equals(str(d, "range")) || str(d, "orgId").equals(enterpriseCode);
    }

    private static boolean shareTag(JsonObject a, JsonObject b) {
        for (JsonElement tag : a.getAsJsonArray("tags")) {
            if (b.getAsJsonArray("tags").contains(tag)) {
                return true;
            }
        }
        return false;
    }

    /** The demand of this code; refused when it is gone. */
    private static JsonObject demand(StubServer s, String code) {
        JsonObject d = StubServer.find(s.table("demands"), "code", code);
        if (d == null || "-1".equals(str(d, "delState"))) {
            throw new StubServer.Refusal("该需求已被删除");
        }
        return d;
    }

    private static JsonObject collect(StubServer s, JsonObject d, String userCode) {
        for (JsonObject c : s.table("demandCollects")) {
            if (str(d, "code").equals(str(c, "demandCode")) && userCode.equals(str(c, "userCode"))) {
                return c;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
