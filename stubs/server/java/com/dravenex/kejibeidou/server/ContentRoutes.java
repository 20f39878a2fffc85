/*
 * Part of the backend stand-in (see StubServer): the routes of one part of the app.
 */
package com.dravenex.kejibeidou.server;

import static com.dravenex.kejibeidou.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Open innovation content (news, projects, papers, patents, stories, channels, search) and comments.
 * Items keep the keys of the app's entities; only "checkState" 2 items are listed (-1 deleted, 1 in review,
 * 9 draft: only their owner reads them). Counts and the reader's states are worked out from the behaviour
 * tables of MeRoutes ("likes", "collections", "follows": {code, userCode, relatedType}) and from
 * "comments" (CommentEntity's keys; a reply has "replyFirstcode", the code of the comment it is under).
 * Channels ("channels": ChannelEntity's keys, "fixed" for the ones nobody can drop; type "5" a periodical)
 * are chosen in "userChannels" {userCode, code}. The banners, the feed's news and hot projects are FeedRoutes'.
 */
class ContentRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.seed("content");
        news(s);
        channels(s);
        creations(s);
        comments(s, "/changedig/comment/");
        comments(s, "/Communicate/Communicate/");
        s.route("/changedig/project/search", req -> search(s, req));
    }

    private void news(StubServer s) {
        s.route("/changedig/news/queryDetailApp", req -> {
            String userCode = str(req.user(), "code");
            JsonObject news = StubServer.find(s.table("news"), "code", req.require("code", "资讯不存在"));
            if (news == null) {
                throw new StubServer.Refusal("资讯不存在");
            }
            news.addProperty("readCount", num(news, "readCount") + 1);
            JsonObject content = withEnterprise(s, news.deepCopy());
            content.addProperty("likeCount", count(s, "likes", str(news, "code"), 4));
            JsonObject o = StubServer.ok("content", content);
            o.add("enterpriseState", content.get("enterpriseState"));
            JsonObject user = s.findUser("code", str(news, "userCode"));
            if (user != null) {
                JsonObject u = new JsonObject();
                for (String key : new String[] {"code", "name", "graphicUrl"}) {
                    u.add(key, user.get(key));
                }
                o.add("user", u);
            }
            JsonArray like = new JsonArray();
            for (JsonObject other : published(s, "news")) {
                if (like.size() < 3 && !other.equals(news)) {
                    JsonObject row = new JsonObject();
                    row.add("code", other.get("code"));
                    row.add("headline", other.get("headline"));
                    like.add(row);
                }
            }
            o.add("likecontents", like);
            o.addProperty("content_like_state", has(s, "likes", str(news, "code"), userCode, 4));
            o.addProperty("content_interest_state", has(s, "interests", str(news, "code"), userCode, 4));
            o.addProperty("content_collect_state", has(s, "collections", str(news, "code"), userCode, 4));
            return o;
        });
    }

    private void channels(StubServer s) {
        s.route("/changedig/news/userChannel/userChannels", req -> {
            String userCode = str(req.user(), "code");
            JsonArray fix = new JsonArray(), sel = new JsonArray(), unSel = new JsonArray(), journals = new JsonArray();
            for (JsonObject c : s.table("channels")) {
                boolean chosen = chosen(s, userCode, str(c, "code")) != null;
                (c.has("fixed") ? fix : chosen ? sel : "5".equals(str(c, "type")) ? journals : unSel).add(c);
            }
            JsonObject o = StubServer.ok("fixChannelList", fix);
            o.add("selChannelList", sel);
            o.add("unSelChannelList", unSel);
            o.add("jonChannelUnSelList", journals);
            return o;
        });
        s.route("/changedig/news/userChannel/addChannel", req -> {
            String userCode = str(req.user(), "code");
            JsonObject channel = StubServer.find(s.table("channels"), "code", req.require("code", "频道不存在"));
            if (channel == null || channel.has("fixed") || chosen(s, userCode, str(channel, "code")) != null) {
                throw new StubServer.Refusal("频道不存在或已添加");
            }
            JsonObject c = new JsonObject();
            c.addProperty("userCode", userCode);
            c.add("code", channel.get("code"));
            s.table("userChannels").add(c);
            return StubServer.ok("添加成功");
        });
        s.route("/changedig/news/userChannel/delChannel", req -> {
            JsonObject c = chosen(s, str(req.user(), "code"), req.require("code", "频道不存在"));
            if (c == null) {
                throw new StubServer.Refusal("默认频道不能删除");
            }
            s.table("userChannels").remove(c);
            return StubServer.ok("删除成功");
        });
    }

    private void creations(StubServer s) {
        s.route("/changedig/project/queryDetailApp", req -> {
            JsonObject p = readable(s, "projects", req, "项目");
            p.addProperty("likeState", has(s, "likes", str(p, "code"), str(req.user(), "code"), 1));
            p.addProperty("focusState", has(s, "follows", str(p, "code"), str(req.user(), "code"), 1));
            return StubServer.ok("project", p);
        });
        s.route("/changedig/paper/queryDetailApp", req -> {
            JsonObject p = readable(s, "papers", req, "论文");
            JsonObject o = StubServer.ok("paper", p);
            o.addProperty("collectState", has(s, "collections", str(p, "code"), str(req.user(), "code"), 2));
            return o;
        });
        s.route("/changedig/patent/queryDetailApp", req -> {
            JsonObject p = readable(s, "patents", req, "专利");
            p.addProperty("collectState", has(s, "collections", str(p, "code"), str(req.user(), "code"), 3));
            return StubServer.ok("patent", p);
        });
        s.route("/changedig/project/story/queryDetailApp", req -> {
            JsonObject story = StubServer.find(s.table("stories"), "code", req.require("code", "故事不存在"));
            if (story == null) {
                throw new StubServer.Refusal("故事不存在");
            }
            return StubServer.ok("projectStory", story(s, story, str(req.user(), "code")));
        });
        s.route("/changedig/project/story/shareList", req -> stories(s, req, null));
        s.route("/changedig/project/story/storyList", req -> stories(s, req, req.require("projectCode", "项目不存在")));
        s.route("/changedig/project/rencentList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            String[] tables = {null, "projects", "papers", "patents"};
            for (int type = 1; type < tables.length; type++) {
                for (JsonObject item : published(s, tables[type])) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[] {"code", "name", "imgUrl", "checkState", "userCode", "userName", "userImg", "timeFormat"}) {
                        row.add(key, item.get(key));
                    }
                    row.addProperty("relatedType", type);
                    rows.add(row);
                }
            }
            Collections.sort(rows, Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "timeFormat"))).reversed());
            req.params.put("pageNo", String.valueOf(req.param("pageNum")));
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/changedig/project/projectRecomd", req -> {
            String code = req.require("code", "项目不存在");
            JsonObject project = StubServer.find(s.table("projects"), "code", code);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : published(s, "projects")) {
                if (project != null && !code.equals(str(p, "code")) && shareTag(str(project, "tags"), str(p, "tags"))) {
                    rows.add(p);
                }
            }
            req.params.put("pageNo", String.valueOf(req.param("pageNum")));
            return StubServer.ok("page", s.page(rows, req));
        });
    }

    /** A project, paper or patent: anyone reads a published one, its owner any that is not deleted. */
    private static JsonObject readable(StubServer s, String table, StubServer.Req req, String kind) {
        JsonObject item = StubServer.find(s.table(table), "code", req.require("code", kind + "不存在"));
        int state = item == null ? -1 : item.get("checkState").getAsInt();
        if (state == -1) {
            throw new StubServer.Refusal("该" + kind + "已被删除...");
        }
        if (state != 2 && !str(req.user(), "code").equals(str(item, "userCode"))) {
            throw new StubServer.Refusal("该" + kind + "正在审核中...");
        }
        item.addProperty("readCount", num(item, "readCount") + 1);
        JsonObject copy = withEnterprise(s, item.deepCopy());
        copy.addProperty("likeCount", count(s, "likes", str(item, "code"), table.equals("projects") ? 1 : table.equals("papers") ? 2 : 3));
        return copy;
    }

    private static JsonObject stories(StubServer s, StubServer.Req req, String projectCode) {
        List<JsonObject> rows = new ArrayList<>();
        String userCode = str(req.user(), "code");
        for (int i = s.table("stories").size() - 1; i >= 0; i--) {
            JsonObject story = s.table("stories").get(i);
            if (projectCode == null || projectCode.equals(str(story, "projectCode"))) {
                rows.add(story(s, story, userCode));
            }
        }
        req.params.put("pageNo", String.valueOf(req.param("pageNum")));
        return StubServer.ok("page", s.page(rows, req));
    }

    private static JsonObject story(StubServer s, JsonObject story, String userCode) {
        JsonObject o = withEnterprise(s, story.deepCopy());
        o.addProperty("likeCount", count(s, "likes", str(story, "code"), 11));
        o.addProperty("likeState", has(s, "likes", str(story, "code"), userCode, 11));
        o.addProperty("commentCount", topComments(s, str(story, "code"), 11).size());
        return o;
    }

    /** The search of SearchOpenInnovationResultListViewFragment: the items of one relatedType whose name holds qtext. */
    private static JsonObject search(StubServer s, StubServer.Req req) {
        int type = req.intParam("relatedType", 0);
        String q = req.param("qtext") == null ? "" : req.param("qtext").trim().toLowerCase();
        List<JsonObject> items;
        String code = "code", name = "name", time = "timeFormat";
        switch (type) {
            case 1: items = published(s, "projects"); break;
            case 2: items = published(s, "papers"); break;
            case 3: items = published(s, "patents"); break;
            case 4: items = published(s, "news"); name = "headline"; time = "publishTime"; break;
            case 7: items = s.table("enterprises"); code = "id"; time = null; break;
            case 8: items = s.table("experts"); code = "userCode"; time = "introduction"; break;
            case 11: items = s.table("stories"); name = "content"; break;
            default: throw new StubServer.Refusal("搜索类型错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : items) {
            if (String.valueOf(str(item, name)).toLowerCase().contains(q)) {
                JsonObject row = new JsonObject();
                row.add("code", item.get(code));
                row.add("name", item.get(name));
                row.add("timeFormat", time == null ? null : item.get(time));
                rows.add(row);
            }
        }
        req.params.put("pageNo", String.valueOf(req.param("pageNum")));
        JsonObject o = StubServer.ok("page", s.page(rows, req));
        o.addProperty("totalHits", rows.size());
        o.addProperty("hasMore", req.intParam("pageNum", 1) * req.intParam("pageSize", 10) < rows.size());
        return o;
    }

    /** commentList, addComment and delComment under one prefix. */
    private void comments(StubServer s, String prefix) {
        s.route(prefix + "commentList", req -> {
            String userCode = req.param("userCode");
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> top = topComments(s, req.require("relatedCode", "内容不存在"), req.intParam("relatedType", -1));
            for (int i = top.size() - 1; i >= 0; i--) {
                JsonObject c = comment(s, top.get(i), userCode);
                JsonArray replies = new JsonArray();
                for (JsonObject r : s.table("comments")) {
                    if (str(c, "code").equals(str(r, "replyFirstcode"))) {
                        replies.add(comment(s, r, userCode));
                    }
                }
                c.add("replyList", replies);
                c.addProperty("replyCount", replies.size());
                rows.add(c);
            }
            req.params.put("pageNo", String.valueOf(req.param("pageNum")));
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route(prefix + "addComment", req -> {
            JsonObject user = req.user();
            JsonObject c = new JsonObject();
            c.addProperty("code", "C" + s.newId());
            c.addProperty("relatedCode", req.require("relatedCode", "评论对象不存在"));
            c.addProperty("relatedType", req.intParam("relatedType", -1));
            c.addProperty("content", req.require("content", "评论内容不能为空"));
            c.add("userCode", user.get("code"));
            c.addProperty("timeFormat", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            JsonObject replied = StubServer.find(s.table("comments"), "code", String.valueOf(req.param("replyCode")));
            if (replied != null) {
                c.addProperty("replyFirstcode", req.param("replyFirstcode"));
                c.add("replyUserCode", replied.get("userCode"));
            }
            s.table("comments").add(c);
            JsonObject stored = comment(s, c, str(user, "code"));
            stored.add("replyList", new JsonArray());
            return StubServer.ok("comment", stored);
        });
        s.route(prefix + "delComment", req -> {
            JsonObject c = StubServer.find(s.table("comments"), "code", req.require("code", "评论不存在"));
            if (c == null || !str(c, "userCode").equals(str(req.user(), "code"))) {
                throw new StubServer.Refusal("只能删除自己的评论");
            }
            s.table("comments").removeIf(o -> o == c || str(c, "code").equals(str(o, "replyFirstcode")));
            return StubServer.ok("删除成功");
        });
    }

    private static List<JsonObject> topComments(StubServer s, String relatedCode, int relatedType) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : s.table("comments")) {
            if (relatedCode.equals(str(c, "relatedCode")) && c.get("relatedType").getAsInt() == relatedType && !c.has("replyFirstcode")) {
                top.add(c);
            }
        }
        return top;
    }

    /** A stored comment as the app's CommentEntity: with its author's and the replied user's names and the likes. */
    private static JsonObject comment(StubServer s, JsonObject c, String userCode) {
        JsonObject o = c.deepCopy();
        JsonObject author = s.findUser("code", str(c, "userCode"));
        o.add("userName", author == null ? null : author.get("name"));
        o.add("userImg", author == null ? null : author.get("graphicUrl"));
        if (c.has("replyUserCode")) {
            JsonObject replied = s.findUser("code", str(c, "replyUserCode"));
            o.add("replyUserName", replied == null ? null : replied.get("name"));
        }
        o.addProperty("likeCount", count(s, "likes", str(c, "code"), 6));
        o.addProperty("likeState", has(s, "likes", str(c, "code"), userCode, 6));
        return o;
    }

    private static JsonObject chosen(StubServer s, String userCode, String code) {
        for (JsonObject c : s.table("userChannels")) {
            if (userCode.equals(str(c, "userCode")) && code.equals(str(c, "code"))) {
                return c;
            }
        }
        return null;
    }

    /** The published items of a table, newest first. */
    private static List<JsonObject> published(StubServer s, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : s.table(table)) {
            if (item.has("checkState") && item.get("checkState").getAsInt() == 2) {
                rows.add(0, item);
            }
        }
        return rows;
    }

    /** The item with the name, head, description and state ("1" certified) of its enterprise. */
    private static JsonObject withEnterprise(StubServer s, JsonObject item) {
        JsonObject e = StubServer.find(s.table("enterprises"), "id", String.valueOf(str(item, "enterpriseCode")));
        if (e != null) {
            item.add("enterpriseName", e.get("name"));
            item.add("enterpriseHead", e.get("head"));
            item.add("enterpriseDescription", e.get("description"));
            item.addProperty("enterpriseState", str(e, "state"));
        }
        return item;
    }

    private static boolean shareTag(String tags, String others) {
        if (tags == null || others == null) {
            return false;
        }
        for (String tag : tags.split(",")) {
            if (("," + others + ",").contains("," + tag.trim() + ",")) {
                return true;
            }
        }
        return false;
    }

    private static int count(StubServer s, String table, String code, int relatedType) {
        int n = 0;
        for (JsonObject b : s.table(table)) {
            if (code.equals(str(b, "code")) && b.has("relatedType") && b.get("relatedType").getAsInt() == relatedType) {
                n++;
            }
        }
        return n;
    }

    private static int has(StubServer s, String table, String code, String userCode, int relatedType) {
        return s.behaviour(table, code, userCode, relatedType) == null ? 0 : 1;
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }
}
