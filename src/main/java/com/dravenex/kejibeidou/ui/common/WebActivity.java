package com.dravenex.kejibeidou.ui.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

/**
 * Shows the web page of the "iUrl" extra (an article's original page); the screens of the app's own
 * pages (copyright, use agreement) load theirs through load(url).
 */
public class WebActivity extends BaseWithTitleActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.app_name), "");
        load(getIntent().getStringExtra("iUrl"));
    }

    /** Loads the page into the screen's web view. */
    protected void load(String url) {
        WebView webView = (WebView) findViewById(R.id.web_show);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void setMoreAction() {
    }
}
