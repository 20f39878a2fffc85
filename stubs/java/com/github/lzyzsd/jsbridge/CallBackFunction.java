/*
 * Stand-in for the WebView JavaScript bridge library (no registry serves it), written from its callers in this app.
 */
package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the JsBridge library, written from its callers in this app: the answer to one
 * call between Java and the page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
