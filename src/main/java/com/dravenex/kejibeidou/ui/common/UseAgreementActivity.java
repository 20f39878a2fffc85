package com.dravenex.kejibeidou.ui.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.ServerUrl;

/**
 * The use agreement, opened from the sign-up screen.
 */
public class UseAgreementActivity extends BaseWithTitleActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_use_agreement);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.use_agreement_title), 0);
        WebView webView = (WebView) findViewById(R.id.web_show);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServerUrl.GET_AGREEMNET);
    }

    @Override
    protected void setMoreAction() {
    }
}
