/*
 * Stand-in for the WebView JavaScript bridge library (no registry serves it), written from its callers in this app.
 */
package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the JsBridge library, written from its callers in this app: the handler for
 * messages the page sends without a handler name. It takes them and answers with no data.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
