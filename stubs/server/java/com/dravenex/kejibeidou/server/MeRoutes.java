/*
 * Part of the backend stand-in (see StubServer): the routes of one part of the app.
 */
package com.dravenex.kejibeidou.server;

import static com.dravenex.kejibeidou.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The me tab, profiles and the common screens: the user's profile, head picture, password and phone,
 * education ("educations"), career ("careers") and awards ("awards"), each record keyed by its owner's
 * "userCode"; feedback; regions ("regions": code, region, parentCode); the behaviours of a user towards
 * an item: collect (optype 2, "collections"), follow (optype 4, "follows"), like (1, "likes") and interest
 * (8, "interests"), each a record {code (the item's), userCode (the user's), relatedType}; items collected
 * through the activity service carry "columnType" instead of relatedType; followers; friendships
 * ("friends" {userCode, friendCode} for each side, requests in "friendApplies"); the home pages of users
 * and enterprises.
 */
class MeRoutes implements StubServer.Routes {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final String[] BEHAVIOURS = {null, "likes", "collections", null, "follows", null, null, null, "interests"};
    /** The item tables by relatedType, and by the activity service's columnType. */
    private static final Map<Integer, String> ITEMS = new HashMap<>();
    private static final String[] COLUMNS = {"activities", "products", "reports"};

    static {
        ITEMS.put(1, "projects");
        ITEMS.put(2, "papers");
        ITEMS.put(3, "patents");
        ITEMS.put(4, "news");
        ITEMS.put(7, "enterprises");
        ITEMS.put(8, "users");
        ITEMS.put(11, "stories");
        ITEMS.put(71, "products");
    }

    @Override
    public void register(final StubServer s) {
        s.seed("me");
        profile(s);
        record(s, "awards", "/ucenter/award/getAwardList", "userAwardList", "/ucenter/award/saveUserAward",
                "/ucenter/award/deleteUserAward", "awardName", "awardOrg", "awardDate");
        record(s, "careers", "/ucenter/experience/getUserExperienceList", "experienceList",
                "/ucenter/experience/saveUserExperience", "/ucenter/experience/deleteUserExperience",
                "company", "dept", "inTime", "quitTime");
        record(s, "educations", "/ucenter/education/getUserEducations", "userEducations",
                "/ucenter/education/saveUserEducation", "/ucenter/education/delUserEducation",
                "school", "major", "schoolTime", "graduation");
        behaviours(s);
        friends(s);
        s.route("/ucenter/exgroup/getGroupsWithRootByUser",
                req -> StubServer.ok("enterpriseList", AuthRoutes.enterprisesOf(s, req.require("userCode", "请先登录"))));
        s.route("/ucenter/sys/feedback", req -> {
            JsonObject user = req.user();
            String email = req.require("email", "邮箱地址不能为空");
            if (!EMAIL.matcher(email).matches()) {
                throw new StubServer.Refusal("请输入正确的邮箱地址");
            }
            JsonObject feedback = new JsonObject();
            feedback.add("userCode", user.get("code"));
            feedback.addProperty("opinion", req.require("opinion", "请输入意见反馈内容"));
            feedback.addProperty("email", email);
            feedback.addProperty("clientType", req.param("clientType"));
            s.table("feedbacks").add(feedback);
            return StubServer.ok("建议反馈成功");
        });
        s.route("/ucenter/region/getAllProvince", req -> regions(s, ""));
        s.route("/ucenter/region/getCityByProvinceNo", req -> regions(s, req.param("parentCode")));
        s.route("/changedig/homePage/user", req -> {
            JsonObject user = user(s, req.param("userCode"));
            String code = str(user, "code");
            String me = req.param("loginUserCode");
            JsonObject detail = publicUser(user);
            detail.addProperty("focusState", s.behaviour("follows", code, me, 8) == null ? 0 : 1);
            JsonObject o = StubServer.ok("userDetail", detail);
            o.add("userEducations", mine(s.table("educations"), code));
            o.add("experienceList", mine(s.table("careers"), code));
            o.add("userAwardList", mine(s.table("awards"), code));
            o.addProperty("fansCount", followers(s, code, 8).size());
            o.addProperty("friendState", friendState(s, me, code));
            o.addProperty("expert", StubServer.find(s.table("experts"), "userCode", code) != null);
            return o;
        });
        s.route("/changedig/homePage/enterprise", req -> {
            JsonObject e = StubServer.find(s.table("enterprises"), "id", req.require("enterpriseCode", "企业不存在"));
            if (e == null) {
                throw new StubServer.Refusal("企业不存在");
            }
            String id = str(e, "id");
            JsonObject enterprise = new JsonObject();
            for (String key : new String[] {"id", "name", "head", "description", "applyState", "delState"}) {
                if (e.has(key)) {
                    enterprise.add(key, e.get(key));
                }
            }
            JsonObject o = StubServer.ok("enterprise", enterprise);
            o.add("url", e.get("url"));
            o.add("address", e.get("address"));
            String me = req.param("userCode");
            o.addProperty("focusState", s.behaviour("follows", id, me, 7) == null ? 0 : 1);
            o.addProperty("fansCount", followers(s, id, 7).size());
            o.addProperty("isGroupAdmin", e.has("admins") && e.getAsJsonArray("admins").toString().contains("\"" + me + "\"") ? 1 : 0);
            return o;
        });
    }

    /** The signed-in user's own profile, head picture, password and phone number. */
    private void profile(final StubServer s) {
        s.route("/ucenter/user/getUserDetail", req -> StubServer.ok("userDetail", publicUser(user(s, req.param("userCode")))));
        s.route("/ucenter/user/savePersonalInfo", req -> {
            JsonObject user = req.user();
            req.require("name", "姓名不能为空");
            // The mobile number is the login name: it changes only through bindMobile, with a code.
            for (String key : new String[] {"name", "sex", "birthday", "province", "city", "address", "introduction",
                    "openMobile", "openEmail"}) {
                if (req.param(key) != null) {
                    user.addProperty(key, req.param(key));
                }
            }
            return StubServer.ok("修改个人信息成功");
        });
        s.route("/ucenter/user/uploadImage", req -> {
            JsonObject user = req.user();
            if (req.files.isEmpty()) {
                throw new StubServer.Refusal("请选择图片");
            }
            user.addProperty("graphicUrl", s.storeFile(req.files.values().iterator().next()));
            return StubServer.ok("obj", user.get("graphicUrl"));
        });
        s.route("/ucenter/user/modifyPwd", req -> {
            JsonObject user = req.user();
            if (!str(user, "password").equals(req.param("oldPass"))) {
                throw new StubServer.Refusal("当前密码错误");
            }
            String pass = req.require("pass", "请输入新密码");
            if (pass.length() < 6) {
                throw new StubServer.Refusal("密码长度不能小于6位");
            }
            if (!pass.equals(req.param("confirm_pass"))) {
                throw new StubServer.Refusal("两次密码不一致");
            }
            user.addProperty("password", pass);
            return StubServer.ok("密码修改成功");
        });
        s.route("/ucenter/sys/bindMobile", req -> {
            JsonObject user = req.user();
            String mobile = freeMobile(s, req);
            if (s.smsCodes.get(mobile) == null || !s.smsCodes.get(mobile).equals(req.param("validCode"))) {
                throw new StubServer.Refusal("验证码错误");
            }
            s.smsCodes.remove(mobile);
            user.addProperty("mobile", mobile);
            user.addProperty("loginName", mobile);
            return StubServer.ok("手机号绑定成功");
        });
    }

    /** The regions under the parent: the provinces under "", a province's cities under its code. */
    private static JsonObject regions(StubServer s, String parent) {
        JsonArray list = new JsonArray();
        for (JsonObject r : s.table("regions")) {
            if (str(r, "parentCode").equals(parent)) {
                list.add(r);
            }
        }
        return StubServer.ok("regionList", list);
    }

    private static String freeMobile(StubServer s, StubServer.Req req) {
        String mobile = req.require("mobile", "请输入手机号码");
        if (s.findUser("mobile", mobile) != null) {
            throw new StubServer.Refusal("该手机号已被绑定");
        }
        return mobile;
    }

    /** List, save (add, or edit by code) and delete of one kind of the user's own records. */
    private static void record(final StubServer s, final String table, String listPath, final String listKey,
                               String savePath, String deletePath, final String... keys) {
        s.route(listPath, req -> StubServer.ok(listKey, mine(s.table(table), str(user(s, req.param("userCode")), "code"))));
        s.route(savePath, req -> {
            JsonObject user = req.user();
            JsonObject item;
            if (req.param("code") == null) {
                item = new JsonObject();
                item.addProperty("code", "R" + s.newId());
                item.add("userCode", user.get("code"));
                s.table(table).add(item);
            } else {
                item = own(s, table, req);
            }
            for (String key : keys) {
                item.addProperty(key, req.require(key, "请填写完整"));
            }
            return StubServer.ok("保存成功");
        });
        s.route(deletePath, req -> {
            s.table(table).remove(own(s, table, req));
            return StubServer.ok("删除成功");
        });
    }

    /** The record of "code", when the signed-in user owns it. */
    private static JsonObject own(StubServer s, String table, StubServer.Req req) {
        JsonObject item = StubServer.find(s.table(table), "code", req.require("code", "记录不存在"));
        if (item == null || !str(item, "userCode").equals(str(req.user(), "code"))) {
            throw new StubServer.Refusal("记录不存在");
        }
        return item;
    }

    /** Collect, follow, like, interest; the lists of what the user collected and follows; followers. */
    private void behaviours(final StubServer s) {
        // the same behaviours under the comment backend's root, which CommentModel uses for its own items
        for (String root : new String[] {"/changedig/behav/", "/Communicate/Communicate/"}) {
            s.route(root + "addBehva", req -> {
                String table = behaviour(req);
                String userCode = str(req.user(), "code");
                String code = req.require("relatedCode", "内容不存在");
                int type = req.intParam("relatedType", 0);
                if (type == 8 && userCode.equals(code)) {
                    throw new StubServer.Refusal("不能关注自己");
                }
                if (s.behaviour(table, code, userCode, type) == null) {
                    JsonObject b = new JsonObject();
                    b.addProperty("code", code);
                    b.addProperty("userCode", userCode);
                    b.addProperty("relatedType", type);
                    s.table(table).add(b);
                }
                return StubServer.ok("操作成功");
            });
            s.route(root + "delBehva", req -> {
                String table = behaviour(req);
                String userCode = str(req.user(), "code");
                String code = req.require("relatedCode", "内容不存在");
                JsonObject b = req.param("relatedType") == null ? s.behaviour(table, code, userCode, null)
                        : s.behaviour(table, code, userCode, req.intParam("relatedType", 0));
                if (b == null) {
                    throw new StubServer.Refusal("操作失败");
                }
                s.table(table).remove(b);
                return StubServer.ok("操作成功");
            });
        }
        s.route("/changedig/user/collect/collectList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            String userCode = req.require("userCode", "请先登录");
            for (JsonObject c : s.table("collections")) {
                if (userCode.equals(str(c, "userCode")) && c.has("relatedType")
                        && (req.param("relatedType") == null || str(c, "relatedType").equals(req.param("relatedType")))) {
                    rows.add(row(s, ITEMS.get(c.get("relatedType").getAsInt()), c));
                }
            }
            req.params.put("pageNo", String.valueOf(req.param("pageNum")));
            return StubServer.ok("page", s.page(rows, req));
        });
        s.route("/activity/Collection/Applist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            String userCode = req.require("userCode", "请先登录");
            int column = req.intParam("columnType", 0);
            for (JsonObject c : s.table("collections")) {
                if (userCode.equals(str(c, "userCode")) && c.has("columnType") && c.get("columnType").getAsInt() == column) {
                    rows.add(row(s, COLUMNS[column], c));
                }
            }
            req.params.put("pageSize", "1000");
            return StubServer.ok("page", s.page(rows, req));
        });
        focusList(s, "/changedig/user/focus/focusProjectList", 1);
        focusList(s, "/changedig/user/focus/focusEnterpriseList", 7);
        focusList(s, "/changedig/user/focus/focusUserList", 8);
        s.route("/changedig/fans/fansList", req -> {
            String me = req.param("loginUserCode");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : followers(s, req.require("relatedCode", "内容不存在"), req.intParam("relatedType", 8))) {
                JsonObject fan = publicUser(user(s, str(f, "userCode")));
                fan.addProperty("focusState", s.behaviour("follows", str(fan, "code"), me, 8) == null ? 0 : 1);
                rows.add(fan);
            }
            req.params.put("pageNo", String.valueOf(req.param("pageNum")));
            return StubServer.ok("page", s.page(rows, req));
        });
    }

    /** The table of the request's optype. */
    private static String behaviour(StubServer.Req req) {
        int optype = req.intParam("optype", 0);
        if (optype < 0 || optype >= BEHAVIOURS.length || BEHAVIOURS[optype] == null) {
            throw new StubServer.Refusal("操作类型错误");
        }
        return BEHAVIOURS[optype];
    }

    /** What the user follows of one type: the items themselves, a page of all. */
    private static void focusList(final StubServer s, String path, final int type) {
        s.route(path, req -> {
            String userCode = req.require("userCode", "请先登录");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.table("follows")) {
                if (userCode.equals(str(f, "userCode")) && f.get("relatedType").getAsInt() == type) {
                    JsonObject item = StubServer.find(s.table(ITEMS.get(type)), type == 7 ? "id" : "code", str(f, "code"));
                    if (item != null) {
                        rows.add(type == 8 ? publicUser(item) : item);
                    }
                }
            }
            req.params.put("pageSize", "1000");
            return StubServer.ok("page", s.page(rows, req));
        });
    }

    /** A collected item as the app's CollectionEntity: the item's code, name, picture, state and author. */
    private static JsonObject row(StubServer s, String table, JsonObject c) {
        JsonObject item = table == null ? null : StubServer.find(s.table(table), "code", str(c, "code"));
        JsonObject row = new JsonObject();
        row.add("code", c.get("code"));
        row.addProperty("relatedType", c.has("relatedType") ? c.get("relatedType").getAsInt() : 0);
        row.addProperty("checkState", item == null ? -1 : item.has("checkState") ? item.get("checkState").getAsInt() : 2);
        if (item != null) {
            row.addProperty("name", first(item, "name", "title", "headline", "theme"));
            row.addProperty("imgUrl", first(item, "imgUrl", "img", "imageUrl", "poster"));
            JsonObject author = s.findUser("code", String.valueOf(str(item, "userCode")));
            row.add("userCode", item.get("userCode"));
            row.addProperty("userName", author == null ? first(item, "userName") : str(author, "name"));
            row.addProperty("userImg", author == null ? first(item, "userImg") : str(author, "graphicUrl"));
        }
        return row;
    }

    private static String first(JsonObject item, String... keys) {
        for (String key : keys) {
            if (str(item, key) != null) {
                return str(item, key);
            }
        }
        return "";
    }

    /** Friend requests and their answers, between uid (the signed-in user) and fuid. */
    private static void friends(final StubServer s) {
        s.route("/ucenter/user/api/applyFriend", req -> {
            String uid = str(user(s, req.param("uid")), "code");
            String fuid = str(user(s, req.param("fuid")), "code");
            if (uid.equals(fuid) || friendState(s, uid, fuid) == 1) {
                throw new StubServer.Refusal("你们已经是好友了");
            }
            if (friendState(s, uid, fuid) == 0) {
                s.table("friendApplies").add(pair(uid, fuid));
            }
            return StubServer.ok("好友申请已发送");
        });
        s.route("/ucenter/user/api/agreeFriend", req -> {
            JsonObject apply = apply(s, req.param("fuid"), req.param("uid"));
            s.table("friendApplies").remove(apply);
            s.table("friends").add(pair(str(apply, "userCode"), str(apply, "friendCode")));
            s.table("friends").add(pair(str(apply, "friendCode"), str(apply, "userCode")));
            return StubServer.ok("已添加为好友");
        });
        s.route("/ucenter/user/api/refuseFriend", req -> {
            s.table("friendApplies").remove(apply(s, req.param("fuid"), req.param("uid")));
            return StubServer.ok("已拒绝好友申请");
        });
    }

    private static JsonObject pair(String userCode, String friendCode) {
        JsonObject p = new JsonObject();
        p.addProperty("userCode", userCode);
        p.addProperty("friendCode", friendCode);
        return p;
    }

    /** The request of "from" to "to". */
    private static JsonObject apply(StubServer s, String from, String to) {
        for (JsonObject a : s.table("friendApplies")) {
            if (str(a, "userCode").equals(from) && str(a, "friendCode").equals(to)) {
                return a;
            }
        }
        throw new StubServer.Refusal("好友申请不存在");
    }

    /** 0 none, 1 friends, 2 me asked the other, 3 the other asked me. */
    private static int friendState(StubServer s, String me, String other) {
        for (JsonObject f : s.table("friends")) {
            if (String.valueOf(me).equals(str(f, "userCode")) && String.valueOf(other).equals(str(f, "friendCode"))) {
                return 1;
            }
        }
        for (JsonObject a : s.table("friendApplies")) {
            if (String.valueOf(me).equals(str(a, "userCode")) && String.valueOf(other).equals(str(a, "friendCode"))) {
                return 2;
            }
            if (String.valueOf(other).equals(str(a, "userCode")) && String.valueOf(me).equals(str(a, "friendCode"))) {
                return 3;
            }
        }
        return 0;
    }

    private static List<JsonObject> followers(StubServer s, String code, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : s.table("follows")) {
            if (code.equals(str(f, "code")) && f.get("relatedType").getAsInt() == type) {
                list.add(f);
            }
        }
        return list;
    }

    private static JsonObject user(StubServer s, String code) {
        JsonObject user = code == null ? null : s.findUser("code", code);
        if (user == null) {
            throw new StubServer.Refusal("用户不存在");
        }
        return user;
    }

    /** A user as the app's UserEntity, without the password; userImg is the head picture. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("password");
        u.add("userImg", user.get("graphicUrl"));
        return u;
    }

    /** The records of the user, oldest first. */
    private static JsonArray mine(List<JsonObject> table, String userCode) {
        JsonArray list = new JsonArray();
        for (JsonObject o : table) {
            if (userCode.equals(str(o, "userCode"))) {
                list.add(o);
            }
        }
        return list;
    }

}
