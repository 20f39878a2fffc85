package com.dravenex.kejibeidou.common;

import android.content.Context;

import com.dravenex.kejibeidou.entity.LoginUserEntity;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

/**
 * The chat login state: the stored login result (the signed-in user, kept across starts), the chat
 * user id and token, and the network state.
 */
public class ChatCommon {
    private static final String LOGIN_RESULT = "login_result";
    private static final String ACCEPT_MSG = "accept_msg";
    private static String uid = "";
    private static String token = "";
    private static boolean netWorkState = true;

    public static void saveLoginResult(Context context, LoginUserEntity loginUser) {
        SharedPreferencesUtils.initSharedPreferences(context)
                .put(LOGIN_RESULT, loginUser == null ? null : new Gson().toJson(loginUser));
    }

    public static LoginUserEntity getLoginResult(Context context) {
        String json = (String) SharedPreferencesUtils.initSharedPreferences(context).get(LOGIN_RESULT, "");
        return json == null || json.isEmpty() ? null : new Gson().fromJson(json, LoginUserEntity.class);
    }

    public static boolean isLogin(Context context) {
        return getLoginResult(context) != null;
    }

    /** Whether new chat messages raise a notification (on unless the user turned it off). */
    public static boolean getAcceptMsgAuth(Context context) {
        return (Boolean) SharedPreferencesUtils.initSharedPreferences(context).get(ACCEPT_MSG, true);
    }

    public static void setUid(String uid) {
        ChatCommon.uid = uid;
    }

    public static void setToken(String token) {
        ChatCommon.token = token;
    }

    public static void setNetWorkState(boolean netWorkState) {
        ChatCommon.netWorkState = netWorkState;
    }
}
