/*
 * Part of the backend stand-in (see StubServer): the routes of one part of the app.
 */
package com.dravenex.kejibeidou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The chat: groups and friends of a user, group members, chat settings.
 * A group ("groups") has the IM group's keys (groupID, groupName, groupDescription, groupLogoLarge, extendMap,
 * creator) and its members' user codes in "members". A friendship is a "friends" record {userCode, friendCode}
 * for each side. Chat settings ("chatSettings") are {uid, fuid, getmsg, ontop}.
 */
class ChatRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer s) {
        s.seed("im");
        s.route("/ucenter/common/api/groupAndFriend", req -> {
            String uid = req.require("uid", "请先登录");
            JsonArray groups = new JsonArray();
            for (JsonObject g : s.table("groups")) {
                if (g.getAsJsonArray("members").contains(new JsonPrimitive(uid))) {
                    groups.add(g);
                }
            }
            JsonArray friends = new JsonArray();
            for (JsonObject f : s.table("friends")) {
                if (uid.equals(f.get("userCode").getAsString())) {
                    friends.add(imUser(s, f.get("friendCode").getAsString()));
                }
            }
            JsonObject o = StubServer.ok("groups", groups);
            o.add("friends", friends);
            return o;
        });
        s.route("/ucenter/group/api/groupUserList", req -> {
            JsonObject g = member(s, req.param("groupId"), req.param("uid"));
            JsonArray data = new JsonArray();
            for (JsonElement code : g.getAsJsonArray("members")) {
                data.add(imUser(s, code.getAsString()));
            }
            return StubServer.ok("data", data);
        });
        s.route("/ucenter/user/api/delGroupById", req -> {
            String userCode = req.require("userCode", "请先登录");
            JsonObject g = member(s, req.param("groupId"), userCode);
            if (userCode.equals(g.get("creator").getAsString())) {
                s.table("groups").remove(g);
                return StubServer.ok("群聊已解散");
            }
            g.getAsJsonArray("members").remove(new JsonPrimitive(userCode));
            return StubServer.ok("已退出群聊");
        });
        s.route("/ucenter/user/api/setGetMsg", req -> setting(s, req, "getmsg"));
        s.route("/ucenter/user/api/setOnTop", req -> setting(s, req, "ontop"));
    }

    /** The group, when the user is one of its members. */
    private static JsonObject member(StubServer s, String groupId, String uid) {
        JsonObject g = groupId == null ? null : StubServer.find(s.table("groups"), "groupID", groupId);
        if (g == null) {
            throw new StubServer.Refusal("群组不存在");
        }
        if (uid == null || !g.getAsJsonArray("members").contains(new JsonPrimitive(uid))) {
            throw new StubServer.Refusal("您不是该群成员");
        }
        return g;
    }

    /** A user as the IM's TCUser; status 2 = registered in the app. */
    private static JsonObject imUser(StubServer s, String code) {
        JsonObject user = s.findUser("code", code);
        JsonObject u = new JsonObject();
        u.addProperty("uid", code);
        u.addProperty("name", user == null ? code : user.get("name").getAsString());
        u.addProperty("head", user == null || !user.has("graphicUrl") ? "" : user.get("graphicUrl").getAsString());
        u.addProperty("mobile", user == null || !user.has("mobile") ? "" : user.get("mobile").getAsString());
        u.addProperty("status", user == null ? 1 : 2);
        return u;
    }

    /** Sets one chat setting (0 or 1) of uid for fuid; answers {state: {code, msg}}, code 0 when done. */
    private static JsonObject setting(StubServer s, StubServer.Req req, String key) {
        String uid = req.param("uid");
        String fuid = req.param("fuid");
        String value = req.param(key);
        JsonObject state = new JsonObject();
        if (uid == null || s.findUser("code", uid) == null || fuid == null || s.findUser("code", fuid) == null) {
            state.addProperty("code", 1);
            state.addProperty("msg", "用户不存在");
        } else if (!"0".equals(value) && !"1".equals(value)) {
            state.addProperty("code", 2);
            state.addProperty("msg", "参数错误");
        } else {
            JsonObject row = null;
            for (JsonObject r : s.table("chatSettings")) {
                if (uid.equals(r.get("uid").getAsString()) && fuid.equals(r.get("fuid").getAsString())) {
                    row = r;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("fuid", fuid);
                row.addProperty("getmsg", 1);
                row.addProperty("ontop", 0);
                s.table("chatSettings").add(row);
            }
            row.addProperty(key, Integer.parseInt(value));
            state.addProperty("code", 0);
            state.addProperty("msg", "设置成功");
        }
        return StubServer.ok("state", state);
    }
}
