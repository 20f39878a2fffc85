/*
 * Sends comment and like actions to a server and turns its JSON answers into callbacks. Each
 * public action fills a parameter map, picks one of two endpoint paths by the isBJ flag, and hands
 * the map to postDataForEntity, which serializes it with Gson as the JSON body. parseData then
 * reads the top-level success flag. When it is true, the whole answer is deserialized into the
 * callback's data class and reported as a success; otherwise a failure is reported with the
 * server's msg. Only successes reach the caller's IDataRequestListener, while failures end in a
 * toast shown on the stored context.
 */
package com.dravenex.kejibeidou.ui.application.comment.mvp.modle;

import android.content.Context;
import android.widget.Toast;

import cn.net.emcc.frame.http.HttpManager;
import cn.net.emcc.frame.http.builder.RequestParams;
import cn.net.emcc.frame.http.callback.CallBack;
import cn.net.emcc.frame.http.okhttp.callback.StringCallback;

import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.CommentRequestData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.NetworkUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CommentModel {

    private static String TAG = CommentModel.class.getSimpleName();
    /**
     * Used for the connectivity check and as the context of every toast, including toasts shown
     * later inside asynchronous callbacks.
     */
    private Context context;
    /**
     * Fixed at construction: when true, every action posts to the Communicate path instead of the
     * changedig path.
     */
    private boolean isBJ;

    public CommentModel(Context context, boolean isBJ) {
        this.context = context;
        this.isBJ = isBJ;
    }

    /**
     * 删除评论
     * @param code
     * @param relatedCode
     * @param relatedType
     * @param listener
     */
    public void deleteComment(String code, String relatedCode, int relatedType, final IDataRequestListener listener){
        // Default endpoint, replaced below when isBJ is set; every action here makes the same
        // two-way choice.
        String url = "http://www.app-server.example/changedig/comment/delComment";
        if(isBJ){
            url = "http://www.app-server.example/Communicate/Communicate/delComment";
        }
        // relatedType is boxed into the map and serialized as a JSON number, and code identifies
        // the comment itself.
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("relatedCode", relatedCode);
        params.put("relatedType", relatedType);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                listener.loadSuccess(data);
            }

            @Override
            public void onFailure(Exception e, String msg, int errorType) {
                // The listener is never told of a failure, so the user only sees this toast. A
                // missing connection produces neither, only the network toast from
                // postDataForEntity.
                ToastUtils.showToast(context, "删除失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 添加点赞
     * @param relatedCode
     * @param relatedType
     * @param listener
     */
    public void addLike(String relatedCode, int relatedType, final IDataRequestListener listener){
        String url = "http://www.app-server.example/changedig/behav/addBehva";
        if(isBJ){
            url = "http://www.app-server.example/Communicate/Communicate/addBehva";
        }
        HashMap<String, Object> params = new HashMap<>();
        // userCode is read from the logged-in user at call time, so this action depends on a login
        // user being present in the application.
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", relatedCode);
        params.put("relatedType", relatedType);
        // optype is sent as the number 1 both here and in deleteLike; only the endpoint tells
        // adding and deleting apart.
        params.put("optype", 1);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                listener.loadSuccess(data);
            }

            @Override
            public void onFailure(Exception e, String msg, int errorType) {
                ToastUtils.showToast(context, "点赞失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 删除点赞
     * @param relatedCode
     * @param relatedType
     * @param listener
     */
    public void deleteLike(String relatedCode, int relatedType, final IDataRequestListener listener){
        String url = "http://www.app-server.example/changedig/behav/delBehva";
        if(isBJ){
            url = "http://www.app-server.example/Communicate/Communicate/delBehva";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", relatedCode);
        params.put("relatedType", relatedType);
        params.put("optype", 1);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                listener.loadSuccess(data);
            }

            @Override
            public void onFailure(Exception e, String msg, int errorType) {
                ToastUtils.showToast(context, "取消点赞失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 添加评论
     * @param relatedCode
     * @param relatedType
     * @param content
     * @param replyFirstcode
     * @param replyCode
     * @param listener
     */
    public void addComment(String relatedCode, int relatedType, String content, String replyFirstcode, String replyCode, final IDataRequestListener listener) {
        String url = "http://www.app-server.example/changedig/comment/addComment";
        if (isBJ) {
            url = "http://www.app-server.example/Communicate/Communicate/addComment";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", relatedCode);
        params.put("relatedType", relatedType);
        params.put("content", content);
        // addType is sent as the string "2", unlike optype, which is numeric.
        params.put("addType", "2");
        // replyFirstcode and replyCode are null from the four-argument overload and empty strings
        // for a top-level comment from the presenter.
        params.put("replyFirstcode", replyFirstcode);
        params.put("replyCode", replyCode);
        // Typed as CommentRequestData because the presenter casts the success result to it to read
        // the new comment.
        postDataForEntity(url, params, new CallBack<CommentRequestData>() {
            @Override
            public void onSuccess(CommentRequestData data) {
                listener.loadSuccess(data);
            }

            @Override
            public void onFailure(Exception e, String msg, int errorType) {
                ToastUtils.showToast(context, "评论失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Shortcut for a top-level comment that passes both reply codes as null.
     */
    public void addComment(String relatedCode, int relatedType, String content, final IDataRequestListener listener){
        addComment(relatedCode, relatedType, content, null, null, listener);

    }




    /**
     * get请求并解析返回数据
     */
    protected void getDataForEntity(String url, Map<String, String> map, final CallBack callback) {
        // The map is logged as JSON before the connectivity check, so the request is logged even
        // when it is never sent.
        LogUtils.e("请求URL:  " + url + "      get提交参数:    " + new Gson().toJson(map));
        if (NetworkUtils.isNetworkConnected(context)) {
            RequestParams params = new RequestParams();
            if (map != null) {
                params.addQueryStringParameter(map);
            }

            HttpManager.getInstance().requestGet(url, params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Error type 4098 marks a transport error, separate from 4099 (server answered
                    // without success) and 4101 (unreadable answer) set in parseData.
                    callback.onFailure(e, e.getMessage(), 4098);
                    LogUtils.e("ERROR_NETWORK", "网络异常：" + e.getMessage());
                    ToastUtils.showToast(context, "网络异常", Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e(TAG, "get 网络返回数据:  " + response);
                    parseData(response, callback);
                }
            });
        } else {
            // When offline, the callback is not invoked at all, so callers get neither success nor
            // failure.
            ToastUtils.showToast(context, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
        }
    }

    /**
     * POST请求 无请求参数 并解析返回数据
     */
    protected void postDataForEntity(String url, final CallBack callback) {
        // A null map makes the overload below post an empty string as the body rather than a JSON
        // object.
        postDataForEntity(url, null, callback);
    }

    /**
     * POST请求  并解析返回数据
     */
    protected void postDataForEntity(String url, Map<String, Object> map, final CallBack callback) {
        LogUtils.e("请求URL:  " + url + "     post提交参数:    " + new Gson().toJson(map));
        if (NetworkUtils.isNetworkConnected(context)) {
            // A fresh Gson turns the map into one JSON string sent as the body; answers go through
            // the same parseData as GET answers.
            HttpManager.getInstance().postJsonString(url, (map == null) ? "" : new Gson().toJson(map), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    callback.onFailure(e, e.getMessage(), 4098);
                    LogUtils.e("ERROR_NETWORK", "网络异常：" + e.getMessage());
                    ToastUtils.showToast(context, "网络异常", Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e(TAG, "post 网络返回数据:  " + response);
                    parseData(response, callback);
                }
            });
        } else {
            ToastUtils.showToast(context, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
        }
    }

    /**
     * The answer is read twice: first as a tree to check success and msg, then, on success, again
     * by Gson into the callback's data class. This means the whole answer object, not a nested
     * field, is mapped onto that class. A null callback is tolerated: parsing still happens, but
     * nobody is notified.
     */
    private void parseData(String response, CallBack callback) {
        JsonObject root;
        boolean success;
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(response);
            root = element.getAsJsonObject();

            JsonPrimitive successJson = root.getAsJsonPrimitive("success");
            success = successJson.getAsBoolean();
        } catch (RuntimeException e) {
            // An answer that is no JSON object or has no success flag can't be read: a failure.
            if (callback != null) {
                callback.onFailure(e, "数据解析异常", 4101);
            }
            return;
        }

        if (success) {
            if (callback != null) {
                // Because the entire response is mapped, the fields of the data class correspond
                // to top-level keys of the answer.
                Object result = new Gson().fromJson(response, callback.getDataClass());
                callback.onSuccess(result);
            }
        } else {
            // msg is optional; when it is absent or JSON null, the failure carries an empty
            // message.
            JsonElement jElement = root.get("msg");
            String msg = "";
            if (jElement != null && !jElement.isJsonNull()) {
                msg = jElement.getAsString();
            }
            if (callback != null) {
                // The exception here is only a placeholder; the useful details for callers are msg
                // and error type 4099.
                callback.onFailure(new JsonParseException("data parse exception!"), msg, 4099);
            }

        }
    }
}
