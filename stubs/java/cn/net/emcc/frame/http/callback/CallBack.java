/*
 * Stand-in for the maker's HTTP framework (cn.net.emcc.frame), which no registry serves: written from
 * its callers in this app, over OkHttp 3 and Gson.
 */
package cn.net.emcc.frame.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer of a request, parsed into T. Callers subclass it anonymously ({@code new CallBack<X>() {...}}),
 * so T is read from that subclass's generic superclass.
 */
public abstract class CallBack<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(Exception e, String message, int errorType);

    public Type getDataClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
