/*
 * Stand-in for the maker's HTTP framework (cn.net.emcc.frame), which no registry serves: written from
 * its callers in this app, over OkHttp 3 and Gson.
 */
package cn.net.emcc.frame.http.okhttp.callback;

import okhttp3.Call;

/**
 * Receives a request's body as text, or its error, on the main thread.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
