package com.weldatra.eg.buyer.order.pay;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;

/**
 * Hosts the Ysepay page whose URL arrives in the "url" extra; the page runs with JavaScript on and
 * its links load in the same WebView.
 */
public class JsPayActivity extends BaseActivity {
    @ViewInject(R.id.webview)
    private WebView mWebView;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initSuccessView() {
        String url = getIntent().getStringExtra("url");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }
}
