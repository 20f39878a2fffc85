/*
 * Part of the backend stand-in (see StubServer): the routes of one part of the app.
 */
package com.dravenex.kejibeidou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Enterprises, their groups, staff, admins and products (the address book).
 * An enterprise ("enterprises") keeps its staff's user codes in "members" and its admins' in "admins" (the
 * creator is both); "state" 1 = certified, "applyState" 1 = certification applied for. Group chats go to
 * "groups" in the IM group's keys (groupID, groupName, groupLogoLarge, extendMap, and "members").
 */
class EnterpriseRoutes implements StubServer.Routes {
    private static final int MAX_ADMINS = 5;

    @Override
    public void register(final StubServer s) {
        s.seed("addr");
        s.route("/ucenter/exgroup/getAllGroupsByUser", req -> {
            String userCode = req.user().get("code").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject e : s.table("enterprises")) {
                if (has(e, "members", userCode) || has(e, "admins", userCode)) {
                    JsonObject book = new JsonObject();
                    for (String key : new String[] {"id", "name", "head", "state"}) {
                        book.add(key, e.get(key));
                    }
                    book.addProperty("admin", has(e, "admins", userCode));
                    book.addProperty("creator", userCode.equals(e.get("creator").getAsString()));
                    list.add(book);
                }
            }
            return StubServer.ok("groupBaseList", list);
        });
        s.route("/ucenter/exgroup/getEntDetail", req -> StubServer.ok("enterprise", detail(enterprise(s, req.param("orgId")))));
        s.route("/ucenter/exgroup/updateGroupUrl", req -> {
            admin(s, req, req.param("groupId")).addProperty("url", String.valueOf(req.param("url")).trim());
            return StubServer.ok("网址修改成功");
        });
        s.route("/ucenter/exgroup/updateGroupLogo", req -> {
            JsonObject e = admin(s, req, req.param("orgId"));
            e.addProperty("head", file(s, req, "logoFile"));
            return StubServer.ok("Logo修改成功");
        });
        s.route("/ucenter/exgroup/updateGroupDesc", req -> {
            JsonObject e = admin(s, req, req.param("orgId"));
            e.addProperty("description", req.require("description", "企业简介不能为空"));
            if (req.files.containsKey("descImg")) {
                e.addProperty("descImg", file(s, req, "descImg"));
            }
            return StubServer.ok("企业介绍修改成功");
        });
        s.route("/ucenter/ent/create", req -> {
            String name = req.require("name", "请输入企业名称");
            if (StubServer.find(s.table("enterprises"), "name", name) != null) {
                throw new StubServer.Refusal("该企业名称已存在");
            }
            String operator = req.require("operator", "请先登录");
            if (s.findUser("code", operator) == null) {
                throw new StubServer.Refusal("请先登录");
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", "E" + s.newId());
            e.addProperty("name", name);
            e.addProperty("head", req.files.containsKey("logoFile") ? file(s, req, "logoFile")
                    : req.param("head") == null ? "" : req.param("head"));
            for (String key : new String[] {"shortName", "registerNo", "address"}) {
                if (req.param(key) != null) {
                    e.addProperty(key, req.param(key));
                }
            }
            if (req.files.containsKey("licenseFile")) {
                e.addProperty("license", file(s, req, "licenseFile"));
            }
            e.addProperty("description", "");
            e.addProperty("descImg", "");
            e.addProperty("url", "");
            e.addProperty("creator", operator);
            e.add("members", codes(operator));
            e.add("admins", codes(operator));
            e.addProperty("state", 0);
            e.addProperty("applyState", 0);
            s.table("enterprises").add(e);
            JsonObject answer = StubServer.ok("enterprise", detail(e));
            answer.addProperty("msg", "企业创建成功");
            return answer;
        });
        s.route("/ucenter/ent/dissolve", req -> {
            JsonObject e = admin(s, req, req.param("id"));
            if (e.get("state").getAsInt() == 1) {
                throw new StubServer.Refusal("已认证的企业不能解散");
            }
            s.table("enterprises").remove(e);
            for (JsonObject g : new ArrayList<>(s.table("groups"))) {
                if (g.has("extendMap") && e.get("id").equals(g.getAsJsonObject("extendMap").get("enterpriseCode"))) {
                    s.table("groups").remove(g);
                }
            }
            return StubServer.ok("企业解散成功");
        });
        s.route("/ucenter/ent/authentication/create", req -> {
            JsonObject e = admin(s, req, req.param("enterpriseCode"));
            if (e.get("state").getAsInt() == 1) {
                throw new StubServer.Refusal("企业已认证");
            }
            if (e.get("applyState").getAsInt() == 1) {
                throw new StubServer.Refusal("认证申请审核中");
            }
            String address = req.require("address", "请填写企业地址");
            String registerNo = req.require("registerNo", "请填写注册号");
            if (!req.files.containsKey("licenseFile")) {
                throw new StubServer.Refusal("请上传营业执照");
            }
            e.addProperty("address", address);
            e.addProperty("registerNo", registerNo);
            e.addProperty("license", file(s, req, "licenseFile"));
            e.addProperty("applyState", 1);
            return StubServer.ok("认证申请已提交，请等待审核");
        });
        s.route("/ucenter/exuser/getGroupUsers", req -> {
            JsonObject e = enterprise(s, req.param("orgId"));
            JsonArray list = new JsonArray();
            for (JsonElement code : e.getAsJsonArray("members")) {
                JsonObject user = s.findUser("code", code.getAsString());
                JsonObject u = new JsonObject();
                for (String key : new String[] {"code", "name", "graphicUrl"}) {
                    u.add(key, user.get(key));
                }
                u.addProperty("manageState", has(e, "admins", code.getAsString()) ? 1 : 0);
                u.addProperty("creatorState", code.equals(e.get("creator")) ? 1 : 0);
                list.add(u);
            }
            return StubServer.ok("groupUserList", list);
        });
        s.route("/ucenter/exuser/addGroupUserByMobile", req -> {
            JsonObject e = admin(s, req, req.param("orgId"));
            JsonObject user = s.findUser("mobile", req.require("mobile", "请输入手机号码"));
            if (user == null) {
                throw new StubServer.Refusal("该手机号未注册");
            }
            if (has(e, "members", user.get("code").getAsString())) {
                throw new StubServer.Refusal("该用户已是企业员工");
            }
            e.getAsJsonArray("members").add(user.get("code"));
            return StubServer.ok("添加成功");
        });
        s.route("/ucenter/exuser/exitGroup", req -> {
            String userCode = req.user().get("code").getAsString();
            String memberCode = req.param("memberCode") == null ? userCode : req.param("memberCode");
            JsonObject e = memberCode.equals(userCode) ? enterprise(s, req.param("orgId")) : admin(s, req, req.param("orgId"));
            if (memberCode.equals(e.get("creator").getAsString())) {
                throw new StubServer.Refusal("企业创建者不能移出企业");
            }
            e.getAsJsonArray("members").remove(new JsonPrimitive(memberCode));
            e.getAsJsonArray("admins").remove(new JsonPrimitive(memberCode));
            return StubServer.ok("移出成功");
        });
        s.route("/ucenter/exgroup/addGroupAdmin", req -> {
            JsonObject e = creator(s, req);
            JsonArray admins = e.getAsJsonArray("admins").deepCopy();
            for (JsonElement code : req.json.getAsJsonArray("adminCodeList")) {
                if (!has(e, "members", code.getAsString())) {
                    throw new StubServer.Refusal("只能设置本企业员工为管理员");
                }
                if (!admins.contains(code)) {
                    admins.add(code);
                }
            }
            // the creator is not counted
            if (admins.size() - 1 > MAX_ADMINS) {
                throw new StubServer.Refusal("最多添加5位管理员！");
            }
            e.add("admins", admins);
            return StubServer.ok("添加成功");
        });
        s.route("/ucenter/exgroup/deleteGroupAdmin", req -> {
            JsonObject e = creator(s, req);
            for (JsonElement code : req.json.getAsJsonArray("adminCodeList")) {
                if (!code.equals(e.get("creator"))) {
                    e.getAsJsonArray("admins").remove(code);
                }
            }
            return StubServer.ok("删除成功");
        });
        s.route("/ucenter/exuser/addEnterPriseGroup", req -> {
            JsonObject e = enterprise(s, req.param("orgId"));
            String userCode = req.user().get("code").getAsString();
            if (!has(e, "members", userCode)) {
                throw new StubServer.Refusal("无权操作");
            }
            JsonObject g = new JsonObject();
            g.addProperty("groupID", "G" + s.newId());
            g.addProperty("groupName", req.require("name", "请输入群名称"));
            g.addProperty("groupDescription", "");
            g.addProperty("groupLogoLarge", req.files.containsKey("logoFile") ? file(s, req, "logoFile") : "");
            JsonObject extend = new JsonObject();
            extend.addProperty("extType", req.param("groupType"));
            extend.add("enterpriseCode", e.get("id"));
            g.add("extendMap", extend);
            g.addProperty("creator", userCode);
            g.add("members", e.getAsJsonArray("members").deepCopy());
            s.table("groups").add(g);
            JsonObject answer = StubServer.ok("group", g);
            answer.addProperty("msg", "群聊创建成功");
            return answer;
        });
        s.route("/changedig/news/groupChannel/addDefaultChannel", req -> {
            JsonObject e = enterprise(s, req.param("enterpriseCode"));
            if (StubServer.find(s.table("channels"), "enterpriseCode", e.get("id").getAsString()) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("code", "C" + s.newId());
                c.addProperty("name", "企业动态");
                c.addProperty("type", "enterprise");
                c.addProperty("order", 1);
                c.add("enterpriseCode", e.get("id"));
                s.table("channels").add(c);
            }
            return StubServer.ok("操作成功");
        });
        s.route("/changedig/enterprise/product/shareList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.table("products")) {
                if (p.has("enterpriseCode") && p.get("enterpriseCode").getAsString().equals(req.param("enterpriseCode"))) {
                    rows.add(p);
                }
            }
            req.params.put("pageNo", String.valueOf(req.param("pageNum")));
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/changedig/enterprise/product/queryDetailApp", req -> {
            JsonObject p = StubServer.find(s.table("products"), "code", req.require("code", "产品不存在"));
            if (p == null) {
                throw new StubServer.Refusal("产品不存在");
            }
            p.addProperty("readCount", p.get("readCount").getAsLong() + 1);
            JsonObject d = p.deepCopy();
            JsonObject e = StubServer.find(s.table("enterprises"), "id", p.get("enterpriseCode").getAsString());
            if (e != null) {
                d.add("enterpriseName", e.get("name"));
                d.add("enterpriseHead", e.get("head"));
                d.add("enterpriseDescription", e.get("description"));
                d.addProperty("enterpriseState", e.get("state").getAsString());
            }
            int collected = 0;
            for (JsonObject c : s.table("collections")) {
                if (p.get("code").equals(c.get("code")) && String.valueOf(req.param("userCode")).equals(c.get("userCode").getAsString())
                        && c.has("relatedType") && c.get("relatedType").getAsInt() == 71) {
                    collected = 1;
                }
            }
            d.addProperty("collectState", collected);
            return StubServer.ok("product", d);
        });
    }

    private static boolean has(JsonObject e, String list, String code) {
        return e.has(list) && e.getAsJsonArray(list).contains(new JsonPrimitive(code));
    }

    private static JsonArray codes(String code) {
        JsonArray a = new JsonArray();
        a.add(code);
        return a;
    }

    private static JsonObject enterprise(StubServer s, String id) {
        JsonObject e = id == null ? null : StubServer.find(s.table("enterprises"), "id", id);
        if (e == null) {
            throw new StubServer.Refusal("企业不存在");
        }
        return e;
    }

    /** The enterprise, when the signed-in user is one of its admins. */
    private static JsonObject admin(StubServer s, StubServer.Req req, String id) {
        JsonObject e = enterprise(s, id);
        if (!has(e, "admins", req.user().get("code").getAsString())) {
            throw new StubServer.Refusal("无权操作");
        }
        return e;
    }

    /** The enterprise of "enterpriseCode", when the signed-in user created it. */
    private static JsonObject creator(StubServer s, StubServer.Req req) {
        JsonObject e = enterprise(s, req.param("enterpriseCode"));
        if (!req.user().get("code").equals(e.get("creator"))) {
            throw new StubServer.Refusal("只有企业创建者可以设置管理员");
        }
        return e;
    }

    private static String file(StubServer s, StubServer.Req req, String part) {
        if (!req.files.containsKey(part)) {
            throw new StubServer.Refusal("请选择图片");
        }
        return s.storeFile(req.files.get(part));
    }

    /** The enterprise as the app's AddressBookGroupDetailEntity. */
    private static JsonObject detail(JsonObject e) {
        JsonObject d = e.deepCopy();
        d.remove("members");
        d.remove("admins");
        d.addProperty("memberCount", e.getAsJsonArray("members").size());
        return d;
    }
}
