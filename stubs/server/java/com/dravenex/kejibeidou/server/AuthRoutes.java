/*
 * Part of the backend stand-in (see StubServer): the routes of one part of the app.
 */
package com.dravenex.kejibeidou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sign-up, login and the forgotten password: image code (handed over AES-encrypted, as the app expects),
 * SMS codes (printed, not sent), users with passwords.
 */
class AuthRoutes implements StubServer.Routes {
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private final Random random = new Random();

    @Override
    public void register(final StubServer s) {
        s.seed("users");
        s.route("/ucenter/sys/getEmailValidCode", req -> {
            String code = String.valueOf(1000 + random.nextInt(9000));
            req.session.addProperty("imgCode", code);
            JsonObject o = StubServer.ok("");
            o.addProperty("findKey", encrypt(code));
            return o;
        });
        s.route("/ucenter/sys/getRegDynamicValidCode", req -> {
            String mobile = checkImageCode(req);
            if (s.findUser("mobile", mobile) != null) {
                throw new StubServer.Refusal("该手机号已注册", 5);
            }
            return sendSms(s, mobile);
        });
        s.route("/ucenter/sys/getDynamicValidCode", req -> {
            String mobile = checkImageCode(req);
            if (s.findUser("mobile", mobile) == null) {
                throw new StubServer.Refusal("该手机号未注册");
            }
            return sendSms(s, mobile);
        });
        s.route("/ucenter/sys/register", req -> {
            String mobile = checkSms(s, req);
            if (s.findUser("mobile", mobile) != null) {
                throw new StubServer.Refusal("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("code", "U" + s.newId());
            user.addProperty("loginName", mobile);
            user.addProperty("mobile", mobile);
            user.addProperty("password", checkPasswords(req));
            user.addProperty("name", req.require("realName", "请输入真实姓名"));
            user.addProperty("graphicUrl", StubServer.DEFAULT_HEAD);
            s.table("users").add(user);
            return StubServer.ok("注册成功");
        });
        s.route("/ucenter/sys/resetPwd", req -> {
            JsonObject user = s.findUser("mobile", checkSms(s, req));
            if (user == null) {
                throw new StubServer.Refusal("该手机号未注册");
            }
            user.addProperty("password", checkPasswords(req));
            return StubServer.ok("密码重置成功");
        });
        s.route("/ucenter/sys/login", req -> {
            String loginName = req.require("loginName", "用户名或密码不能为空");
            JsonObject user = s.findUser("loginName", loginName);
            if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
                throw new StubServer.Refusal("用户名或密码错误");
            }
            req.session.addProperty("userCode", user.get("code").getAsString());
            JsonObject loginUser = user.deepCopy();
            loginUser.remove("password");
            loginUser.addProperty("sessionId", UUID.randomUUID().toString());
            loginUser.addProperty("mToken", "T" + user.get("code").getAsString());
            JsonObject o = StubServer.ok("loginUser", loginUser);
            o.add("enterpriseList", enterprisesOf(s, user.get("code").getAsString()));
            return o;
        });
    }

    /** The enterprises the user belongs to, as the app's MeOfEnterpriseEntity. */
    static JsonArray enterprisesOf(StubServer s, String userCode) {
        JsonArray list = new JsonArray();
        for (JsonObject e : s.table("enterprises")) {
            boolean member = e.has("members") && e.getAsJsonArray("members").toString().contains("\"" + userCode + "\"");
            boolean admin = e.has("admins") && e.getAsJsonArray("admins").toString().contains("\"" + userCode + "\"");
            if (member || admin) {
                JsonObject m = new JsonObject();
                for (String key : new String[] {"id", "name", "head", "state", "applyState"}) {
                    if (e.has(key)) {
                        m.add(key, e.get(key));
                    }
                }
                m.addProperty("admin", admin);
                m.addProperty("member", member);
                list.add(m);
            }
        }
        return list;
    }

    private String checkImageCode(StubServer.Req req) {
        String mobile = req.require("mobile", "请输入手机号码");
        String code = req.session.has("imgCode") ? req.session.get("imgCode").getAsString() : null;
        if (code == null || !code.equals(req.param("grpValidCode"))) {
            throw new StubServer.Refusal("图片验证码错误", 2);
        }
        req.session.remove("imgCode");
        return mobile;
    }

    private JsonObject sendSms(StubServer s, String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        s.smsCodes.put(mobile, code);
        System.out.println("[sms] " + mobile + ": " + code);
        return StubServer.ok("验证码已发送");
    }

    private String checkSms(StubServer s, StubServer.Req req) {
        String mobile = req.require("mobile", "请输入手机号码");
        String code = s.smsCodes.get(mobile);
        if (code == null || !code.equals(req.param("validCode"))) {
            throw new StubServer.Refusal("验证码错误");
        }
        return mobile;
    }

    private String checkPasswords(StubServer.Req req) {
        String pass = req.require("pass", "请输入密码");
        if (!pass.equals(req.param("confirm_pass"))) {
            throw new StubServer.Refusal("两次密码不一致");
        }
        return pass;
    }

    private static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
