/*
 * Stand-in for the WebView JavaScript bridge library (no registry serves it), written from its callers in this app.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the JsBridge library, written from its callers in this app: a WebView whose
 * Java code and page call each other by message.
 * <p>
 * Java to page: send runs {@code WebViewJavascriptBridge._handleMessageFromNative(message)} in
 * the page, where the bridge script (given to every page once loaded) passes it to the handler
 * given to {@code WebViewJavascriptBridge.init}. Messages sent before the page has loaded wait for it.
 * <p>
 * Page to Java: the page calls {@code WebViewJavascriptBridge.send(data, callback)} or
 * {@code callHandler(name, data, callback)}; the script loads {@code jsbridge://message/<JSON>}
 * (URI-encoded), which BridgeWebViewClient hands to {@link #handleMessageFromPage(String)}; that
 * runs the handler registered under the name (the default handler when there is none) and sends
 * its answer back to the page's callback.
 * <p>
 * A message is a JSON object: handlerName, data, callbackId; or, for an answer, responseId and
 * responseData.
 */
public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";

    public static final String MESSAGE_URL = "jsbridge://message/";

    private static final String BRIDGE_SCRIPT = "(function () {\n"
            + "  if (window.WebViewJavascriptBridge) { return; }\n"
            + "  var handlers = {}, callbacks = {}, defaultHandler = null, uid = 0;\n"
            + "  function post(message) {\n"
            + "    var frame = document.createElement('iframe');\n"
            + "    frame.style.display = 'none';\n"
            + "    frame.src = '" + MESSAGE_URL + "' + encodeURIComponent(JSON.stringify(message));\n"
            + "    document.documentElement.appendChild(frame);\n"
            + "    setTimeout(function () { frame.parentNode.removeChild(frame); }, 0);\n"
            + "  }\n"
            + "  function send(handlerName, data, callback) {\n"
            + "    var message = { data: data };\n"
            + "    if (handlerName) { message.handlerName = handlerName; }\n"
            + "    if (callback) { uid++; callbacks['js_' + uid] = callback; message.callbackId = 'js_' + uid; }\n"
            + "    post(message);\n"
            + "  }\n"
            + "  window.WebViewJavascriptBridge = {\n"
            + "    init: function (handler) { defaultHandler = handler; },\n"
            + "    registerHandler: function (name, handler) { handlers[name] = handler; },\n"
            + "    send: function (data, callback) { send(null, data, callback); },\n"
            + "    callHandler: function (name, data, callback) { send(name, data, callback); },\n"
            + "    _handleMessageFromNative: function (message) {\n"
            + "      if (message.responseId) {\n"
            + "        var callback = callbacks[message.responseId];\n"
            + "        delete callbacks[message.responseId];\n"
            + "        if (callback) { callback(message.responseData); }\n"
            + "        return;\n"
            + "      }\n"
            + "      var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;\n"
            + "      var respond = function (data) {\n"
            + "        if (message.callbackId) { post({ responseId: message.callbackId, responseData: data }); }\n"
            + "      };\n"
            + "      if (handler) { handler(message.data, respond); }\n"
            + "    }\n"
            + "  };\n"
            + "  var ready = document.createEvent('Events');\n"
            + "  ready.initEvent('WebViewJavascriptBridgeReady');\n"
            + "  document.dispatchEvent(ready);\n"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /** messages to the page waiting for it to load; null once it has */
    private List<String> waitingMessages = new ArrayList<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * The handler for messages from the page that name no handler.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Sends data to the page's default handler.
     */
    public void send(String data) {
        JSONObject message = new JSONObject();
        try {
            message.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (waitingMessages != null) {
            waitingMessages.add(message.toString());
        } else {
            dispatch(message.toString());
        }
    }

    /**
     * Takes a bridge URL the page loaded.
     *
     * @return true when url was a bridge message (and was handled)
     */
    public boolean handleUrl(String url) {
        if (url == null || !url.startsWith(MESSAGE_URL)) {
            return false;
        }
        handleMessageFromPage(Uri.decode(url.substring(MESSAGE_URL.length())));
        return true;
    }

    /**
     * Handles one message from the page (a JSON object, see the class comment): a call to the
     * named handler (or the default one).
     */
    public void handleMessageFromPage(String messageJson) {
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            Log.w(TAG, "not a bridge message: " + messageJson);
            return;
        }
        final String callbackId = text(message, "callbackId");
        CallBackFunction respond = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                dispatch(response.toString());
            }
        };
        String handlerName = text(message, "handlerName");
        BridgeHandler handler = handlerName == null ? defaultHandler : handlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler registered for " + handlerName);
            return;
        }
        handler.handler(text(message, "data"), respond);
    }

    /** the value under key as text, null when there is none */
    private static String text(JSONObject message, String key) {
        return message.isNull(key) ? null : message.optString(key);
    }

    /** a new page is loading: it has no bridge script yet */
    void onPageStarted() {
        if (waitingMessages == null) {
            waitingMessages = new ArrayList<>();
        }
    }

    /** the page has loaded: give it the bridge script and the messages waiting for it */
    void onPageLoaded() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
        List<String> waiting = waitingMessages;
        waitingMessages = null;
        if (waiting != null) {
            for (String message : waiting) {
                dispatch(message);
            }
        }
    }

    private void dispatch(String messageJson) {
        final String script = "window.WebViewJavascriptBridge && "
                + "WebViewJavascriptBridge._handleMessageFromNative(" + messageJson + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
