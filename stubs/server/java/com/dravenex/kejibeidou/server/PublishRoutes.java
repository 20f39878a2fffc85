/*
 * Part of the backend stand-in (see StubServer): the routes of one part of the app.
 */
package com.dravenex.kejibeidou.server;

import static com.dravenex.kejibeidou.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Publishing projects, papers, patents and stories, and file uploads. A stored item keeps the keys of the
 * app's entity (ProjectEntity, PaperEntity, PatentEntity, StoryEntity), its owner ("userCode"), the role it was
 * published as ("pubRole": 1 enterprise, 2 person) and its "checkState": 9 draft, 1 awaiting review (published
 * by a user without enterprise, or to the whole platform: pubRange "1"), 2 published.
 */
class PublishRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.seed("publish");
        kind(s, "project", "Project", "projects", "P");
        kind(s, "paper", "Paper", "papers", "A");
        kind(s, "patent", "Patent", "patents", "T");
        s.route("/changedig/project/classify/listByParent", req -> {
            JsonArray list = new JsonArray();
            s.table("classifies").forEach(list::add);
            return StubServer.ok("classifyList", list);
        });
        s.route("/changedig/publish/myPublishList", req -> {
            String userCode = req.user().get("code").getAsString();
            JsonObject o = StubServer.ok("");
            o.add("projectList", mine(s.table("projects"), userCode));
            o.add("paperList", mine(s.table("papers"), userCode));
            o.add("patentList", mine(s.table("patents"), userCode));
            o.add("storyList", mine(s.table("stories"), userCode));
            return o;
        });
        s.route("/changedig/project/story/projectListApp", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement p : mine(s.table("projects"), req.user().get("code").getAsString())) {
                if (!"9".equals(str(p.getAsJsonObject(), "checkState"))) {
                    list.add(p);
                }
            }
            return StubServer.ok("projectList", list);
        });
        s.route("/changedig/project/story/addStory", req -> {
            JsonObject user = req.user();
            JsonObject project = StubServer.find(s.table("projects"), "code", req.require("projectCode", "请选择项目"));
            if (project == null || !owner(project, user) || "9".equals(str(project, "checkState"))) {
                throw new StubServer.Refusal("只能为自己已发布的项目发布故事");
            }
            JsonObject story = stamp(s, req.json.deepCopy(), user, "S");
            story.addProperty("content", req.require("content", "内容不能为空"));
            story.addProperty("projectName", str(project, "name"));
            story.add("imgList", new JsonArray());
            story.addProperty("checkState", 2);
            s.table("stories").add(story);
            return StubServer.ok("发布成功");
        });
        s.route("/changedig/file/uploadFile", req -> {
            if (req.files.isEmpty()) {
                throw new StubServer.Refusal("请选择要上传的图片");
            }
            Map.Entry<String, byte[]> file = req.files.entrySet().iterator().next();
            JsonObject o = StubServer.ok("上传成功");
            o.addProperty("state", "SUCCESS");
            o.addProperty("url", s.storeFile(file.getValue()));
            o.addProperty("name", file.getKey() + ".jpg");
            return o;
        });
    }

    /** add, update, addDraft and updateDraft of one kind: the body is the app's entity. */
    private static void kind(StubServer s, String path, String name, String table, String prefix) {
        s.route("/changedig/" + path + "/add" + name, req -> {
            JsonObject item = stamp(s, check(s, req.json, table, null), req.user(), prefix);
            item.addProperty("checkState", reviewed(item));
            s.table(table).add(item);
            return StubServer.ok("发布成功");
        });
        s.route("/changedig/" + path + "/update" + name, req -> {
            JsonObject item = own(s, req, table, false);
            copy(check(s, req.json, table, item.get("code").getAsString()), item);
            item.addProperty("checkState", reviewed(item));
            return StubServer.ok("更新成功");
        });
        s.route("/changedig/" + path + "/addDraft" + name, req -> {
            JsonObject item = stamp(s, req.json.deepCopy(), req.user(), prefix);
            item.addProperty("checkState", 9);
            s.table(table).add(item);
            return StubServer.ok("已保存为草稿");
        });
        s.route("/changedig/" + path + "/updateDraft" + name, req -> {
            copy(req.json, own(s, req, table, true));
            return StubServer.ok("草稿已保存");
        });
    }

    /** The required fields of a submitted item; a project's name must not be taken by another published one. */
    private static JsonObject check(StubServer s, JsonObject body, String table, String code) {
        for (String key : new String[] {"name", "tags", "pubRange", "content"}) {
            if (str(body, key) == null || str(body, key).trim().isEmpty()) {
                throw new StubServer.Refusal("请填写完整的发布内容");
            }
        }
        if (!body.has("classifyList") || body.getAsJsonArray("classifyList").size() == 0) {
            throw new StubServer.Refusal("领域不能为空");
        }
        if (table.equals("projects")) {
            for (JsonObject o : s.table(table)) {
                if (str(body, "name").equals(str(o, "name"))
                        && !"9".equals(str(o, "checkState")) && !str(o, "code").equals(code)) {
                    throw new StubServer.Refusal("同名项目已经存在！");
                }
            }
        }
        return body.deepCopy();
    }

    /** The stored item named by the body's code, when the signed-in user owns it (and it is a draft, if asked). */
    private static JsonObject own(StubServer s, StubServer.Req req, String table, boolean draft) {
        JsonObject item = StubServer.find(s.table(table), "code", req.require("code", "内容不存在"));
        if (item == null || !owner(item, req.user())) {
            throw new StubServer.Refusal("内容不存在或无权修改");
        }
        if (draft && !"9".equals(str(item, "checkState"))) {
            throw new StubServer.Refusal("只能修改草稿");
        }
        return item;
    }

    private static boolean owner(JsonObject item, JsonObject user) {
        return user.get("code").getAsString().equals(str(item, "userCode"));
    }

    /** A new item: its code, owner, publisher's name and picture, enterprise and time. */
    private static JsonObject stamp(StubServer s, JsonObject item, JsonObject user, String prefix) {
        item.addProperty("code", prefix + s.newId());
        item.addProperty("userCode", user.get("code").getAsString());
        item.addProperty("userName", user.get("name").getAsString());
        item.add("userImg", user.get("graphicUrl"));
        item.addProperty("timeFormat", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonObject enterprise = StubServer.find(s.table("enterprises"), "id", String.valueOf(str(item, "enterpriseCode")));
        if (enterprise != null) {
            item.add("enterpriseName", enterprise.get("name"));
            item.add("enterpriseHead", enterprise.get("head"));
        }
        return item;
    }

    /** Copies what the app sent over the stored item, keeping its code and owner. */
    private static void copy(JsonObject body, JsonObject item) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("code") && !e.getKey().equals("userCode") && !e.getKey().equals("checkState")) {
                item.add(e.getKey(), e.getValue());
            }
        }
    }

    private static int reviewed(JsonObject item) {
        String enterpriseCode = str(item, "enterpriseCode");
        return enterpriseCode == null || "1".equals(enterpriseCode) || "1".equals(str(item, "pubRange")) ? 1 : 2;
    }

    /** The user's items, newest first. */
    private static JsonArray mine(List<JsonObject> table, String userCode) {
        JsonArray list = new JsonArray();
        for (int i = table.size() - 1; i >= 0; i--) {
            if (userCode.equals(str(table.get(i), "userCode"))) {
                list.add(table.get(i));
            }
        }
        return list;
    }
}
