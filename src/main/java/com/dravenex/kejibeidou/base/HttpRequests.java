/*
 * Sends the GET, JSON, form and multipart requests of the base screens through HttpManager and
 * turns each answer into CallBack calls. Each method first logs the request. When offline it shows
 * a toast and stops, so no callback runs. Otherwise answer wraps the CallBack in a StringCallback:
 * its onError reports 4098, and its onResponse hands the text to parse. parse checks the root
 * success flag when asked, then maps the whole root onto the callback's data class.
 */
package com.dravenex.kejibeidou.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.net.emcc.frame.http.HttpManager;
import cn.net.emcc.frame.http.builder.RequestParams;
import cn.net.emcc.frame.http.callback.CallBack;
import cn.net.emcc.frame.http.okhttp.callback.StringCallback;
import okhttp3.Call;

/**
 * The request helpers of the base screens, with CommentModel's contract: the answer is a JSON object with
 * "success", "msg" and the data at its root, parsed whole into the class of the CallBack; a network error
 * reports 4098, a refusal of the server 4099 (or the "errorType" the refusal carries, which some screens
 * tell apart), an answer that can't be read 4101. Callbacks run on the main thread. Offline, a toast says so
 * and no callback runs.
 */
final class HttpRequests {

    /**
     * No instances; the class holds only static helpers.
     */
    private HttpRequests() {
    }

    static void get(Context context, String url, Map<String, String> params, boolean checkSuccess, CallBack callBack) {
        // The params are logged as Gson JSON, so null params log as "null".
        LogUtils.e("GET " + url + " " + new Gson().toJson(params));
        if (online(context)) {
            RequestParams requestParams = new RequestParams();
            // Null params send the URL with no query.
            if (params != null) {
                requestParams.addQueryStringParameter(params);
            }
            // checkSuccess goes on to parse; false lets through answers that have no success
            // field.
            HttpManager.getInstance().requestGet(url, requestParams, answer(context, callBack, checkSuccess));
        }
    }

    static void postJson(Context context, String url, Object body, CallBack callBack) {
        // A null body is sent as an empty string, not as the JSON text null.
        String json = body == null ? "" : new Gson().toJson(body);
        LogUtils.e("POST " + url + " " + json);
        if (online(context)) {
            // JSON posts always check success.
            HttpManager.getInstance().postJsonString(url, json, answer(context, callBack, true));
        }
    }

    static void postForm(Context context, String url, Map<String, Object> params, CallBack callBack) {
        LogUtils.e("POST form " + url + " " + new Gson().toJson(params));
        if (online(context)) {
            // Form posts always check success.
            HttpManager.getInstance().postForm(url, params, answer(context, callBack, true));
        }
    }

    /** A multipart POST of the form fields and of each bitmap (as JPEG) under its map key. */
    static void postImages(Context context, String url, Map<String, Object> params,
                           List<Map<String, Bitmap>> images, boolean checkSuccess, CallBack callBack) {
        LogUtils.e("POST images " + url + " " + new Gson().toJson(params));
        if (online(context)) {
            // LinkedHashMap keeps keys in list order; if a key appears again in a later map, its
            // bitmap replaces the earlier one and keeps the key's first position.
            Map<String, byte[]> files = new LinkedHashMap<>();
            for (Map<String, Bitmap> image : images) {
                for (Map.Entry<String, Bitmap> e : image.entrySet()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // JPEG at quality 90; every image's bytes stay in memory until the upload is
                    // handed off.
                    e.getValue().compress(Bitmap.CompressFormat.JPEG, 90, out);
                    files.put(e.getKey(), out.toByteArray());
                }
            }
            HttpManager.getInstance().postMultipart(url, params, files, answer(context, callBack, checkSuccess));
        }
    }

    private static boolean online(Context context) {
        if (NetworkUtils.isNetworkConnected(context)) {
            return true;
        }
        // The toast is the only sign of this case, because the caller's callback is never told.
        Toast.makeText(context, "请检查网络连接是否正常", Toast.LENGTH_SHORT).show();
        return false;
    }

    private static StringCallback answer(final Context context, final CallBack callBack, final boolean checkSuccess) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The toast is shown before the 4098 failure reaches the callback.
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                // e.getMessage() can be null.
                callBack.onFailure(e, e.getMessage(), 4098);
            }

            @Override
            public void onResponse(String response, int id) {
                parse(response, callBack, checkSuccess);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static void parse(String response, CallBack callBack, boolean checkSuccess) {
        Object data;
        try {
            JsonObject root = new JsonParser().parse(response).getAsJsonObject();
            // This also throws when success is missing or not a primitive, and the catch below
            // turns that into 4101.
            if (checkSuccess && !root.getAsJsonPrimitive("success").getAsBoolean()) {
                JsonElement msg = root.get("msg");
                JsonElement errorType = root.get("errorType");
                // A present errorType replaces 4099: {"success":false,"msg":"x","errorType":5}
                // gives onFailure(…, "x", 5). A JSON null errorType, or a msg that is an object,
                // throws before the call and ends as 4101.
                callBack.onFailure(new JsonParseException("data parse exception!"),
                        msg == null || msg.isJsonNull() ? "" : msg.getAsString(),
                        errorType == null ? 4099 : errorType.getAsInt());
                return;
            }
            // The whole root is mapped, not a data field, so the payload fields are read from the
            // root level.
            data = new Gson().fromJson(root, callBack.getDataClass());
        } catch (RuntimeException e) {
            LogUtils.e("parse failed: " + e + " in " + response);
            callBack.onFailure(e, "数据解析异常", 4101);
            return;
        }
        // Outside the try, so an exception thrown by onSuccess is not reported as a parse failure
        // and goes up to the caller of onResponse.
        callBack.onSuccess(data);
    }
}
