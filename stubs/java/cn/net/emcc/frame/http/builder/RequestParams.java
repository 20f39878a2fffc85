/*
 * Stand-in for the maker's HTTP framework (cn.net.emcc.frame), which no registry serves: written from
 * its callers in this app, over OkHttp 3 and Gson.
 */
package cn.net.emcc.frame.http.builder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query-string parameters of a GET request.
 */
public class RequestParams {
    private final Map<String, String> queryParams = new LinkedHashMap<>();

    public void addQueryStringParameter(Map<String, String> params) {
        queryParams.putAll(params);
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }
}
