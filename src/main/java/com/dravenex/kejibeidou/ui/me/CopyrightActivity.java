package com.dravenex.kejibeidou.ui.me;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.ServerUrl;

/**
 * 版权信息
 */
public class CopyrightActivity extends BaseWithTitleActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_copyright);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "版权信息", "");
        WebView webView = (WebView) findViewById(R.id.web_show);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServerUrl.GET_COPYRIGHT);
    }

    @Override
    protected void setMoreAction() {
    }
}
