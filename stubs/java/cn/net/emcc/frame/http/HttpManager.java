/*
 * Stand-in for the maker's HTTP framework (cn.net.emcc.frame), which no registry serves: written from
 * its callers in this app, over OkHttp 3 and Gson.
 */
package cn.net.emcc.frame.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import cn.net.emcc.frame.http.builder.RequestParams;
import cn.net.emcc.frame.http.okhttp.OkHttpUtils;
import cn.net.emcc.frame.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests asynchronously and hands each answer to its callback on the main thread.
 * Every URL of the app names a host of its own; when the system property "server.url" is set
 * (e.g. http://127.0.0.1:8080), each request keeps its path and query and goes to that base instead.
 */
public class HttpManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");
    private static HttpManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * The URL the request really goes to: the "server.url" base with the path and query of {@code url}.
     */
    public static String resolve(String url) {
        String base = System.getProperty("server.url");
        HttpUrl parsed = HttpUrl.parse(url.trim());
        if (base == null || base.isEmpty() || parsed == null) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(base);
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public void requestGet(String url, RequestParams params, StringCallback callback) {
        HttpUrl.Builder builder = HttpUrl.parse(resolve(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getQueryParams().entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    public void postJsonString(String url, String json, StringCallback callback) {
        send(new Request.Builder().url(resolve(url)).post(RequestBody.create(JSON, json)).build(), callback);
    }

    public void postForm(String url, Map<String, Object> params, StringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        send(new Request.Builder().url(resolve(url)).post(form.build()).build(), callback);
    }

    /**
     * A multipart POST: the form fields, then each image as a JPEG file part under its own field name.
     */
    public void postMultipart(String url, Map<String, Object> params, Map<String, byte[]> images,
                              StringCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        int n = 0;
        for (Map.Entry<String, byte[]> e : images.entrySet()) {
            body.addFormDataPart(e.getKey(), "image" + (n++) + ".jpg", RequestBody.create(IMAGE, e.getValue()));
        }
        send(new Request.Builder().url(resolve(url)).post(body.build()).build(), callback);
    }

    private void send(Request request, final StringCallback callback) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final String body = response.body().string();
                final int code = response.code();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 400) {
                            callback.onError(call, new IOException("HTTP " + code), 0);
                        } else {
                            callback.onResponse(body, 0);
                        }
                    }
                });
            }
        });
    }
}
