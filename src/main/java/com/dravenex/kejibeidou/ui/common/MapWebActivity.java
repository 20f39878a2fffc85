/*
 * Shows a web page for one project in a JS-bridge web view, then sends the page screen and session
 * data once loading finishes. initViews builds the page address from the current enterprise id,
 * the login user's code and the "projectCode" extra, so a user and an enterprise must already be
 * set on BaseApplication. initData installs the bridge default handler and a chrome client, loads
 * the address, and sets a bridge client whose onPageFinished registers a handler and sends a JSON
 * message.
 */
package com.dravenex.kejibeidou.ui.common;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

public class MapWebActivity extends BaseWithTitleActivity {

    @BindView(R.id.web_show)
    BridgeWebView myweb;
    private String projectCode, mapUrl;

    private static final String TAG = MapWebActivity.class.getSimpleName();

    @Override
    protected void initViews() {
        projectCode = getIntent().getStringExtra("projectCode");
        // The address path segments are, in order: enterprise id, user code, project code.
        mapUrl = "https://www.service-host.example/singlePage.html#/projectTopo/"
                + BaseApplication.getBaseApplication().getEnterprise().getId() + "/"
                + BaseApplication.getBaseApplication().getLoginUser().getCode() + "/" + projectCode;

        setContentView(R.layout.activity_web);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.app_name), "");

        myweb.setDefaultHandler(new DefaultHandler());

        /**
         * 设置文件可以选择
         */
        myweb.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            // The two- and three-argument overloads forward to the one-argument form.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                    String capture) {

                openFileChooser(uploadMsg);
            }
        });
        LogUtils.e("MyEMCCWeb", "MyEMCCWeb-------url：" + mapUrl);
        myweb.loadUrl(mapUrl);
        // The page-finished hook runs on every finished load, so the handler is registered again
        // and the data message is sent again each time.
        myweb.setWebViewClient(new BridgeWebViewClient(myweb) {
            public void onPageFinished(WebView view, String url) {
                // 加载完毕时
                super.onPageFinished(view, url);
                // Answers any "testObjcCallback" call from the page with a fixed string, after
                // logging the data it received.
                myweb.registerHandler("testObjcCallback", new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction function) {
                        Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                        function.onCallBack("submitFromWeb exe, response data 中文 from Java");
                    }

                });
                // Builds the message by concatenation; with a 1920 by 1080 screen it reads
                // {"data":{ "height" : 1920,  "sessionId" : "…",  "width" :1080 }}.
                String pageData = "{"
                        + "\"data\":"
                        + "{ \"height\" : "
                        + BaseApplication.getBaseApplication().getScreenHeight()
                        + ",  \"sessionId\" : \""
                        + BaseApplication.getBaseApplication().getLoginUser().getSessionId()
                        + "\",  \"width\" :"
                        + BaseApplication.getBaseApplication().getScreenWidth()
                        + " }"
                        + "}";

                myweb.send(pageData);
            }
        });

    }

    @Override
    protected void setMoreAction() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWeb() {
        myweb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        myweb.getSettings().setJavaScriptEnabled(true);
        WebView.setWebContentsDebuggingEnabled(true);

        /**
         * 设置网页默认缩放倍数
         */
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Maps screen density to a default zoom: 240 dpi gives FAR, 160 gives MEDIUM, and any
        // other density gives CLOSE.
        int densityDpi = dm.densityDpi;
        if (densityDpi == 240) {
            myweb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        else if (densityDpi == 160) {
            myweb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        else {
            myweb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }

    }

    @Override
    public void onBackPressed() {
        // Back always closes the activity, without stepping back through the web view's history.
        mActivity.finish();
    }
}
