/*
 * Stand-in for the WebView JavaScript bridge library (no registry serves it), written from its callers in this app.
 */
package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the JsBridge library, written from its callers in this app: Java code the page
 * can call by name (BridgeWebView.registerHandler).
 */
public interface BridgeHandler {

    /**
     * @param data     what the page sent
     * @param function answers the page
     */
    void handler(String data, CallBackFunction function);
}
