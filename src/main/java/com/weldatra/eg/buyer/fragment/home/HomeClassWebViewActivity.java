/*
 * Shows a WebView whose page is chosen by an integer extra from the launching intent.
 */
package com.weldatra.eg.buyer.fragment.home;

import android.webkit.WebView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;

public class HomeClassWebViewActivity extends BaseActivity {
    @ViewInject(R.id.webview)
    private WebView webView;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initSuccessView() {
        // A missing extra defaults to 1, so a plain launch still loads the first page. Any id
        // other than 1 matches no case and loads nothing.
        int webViewId = getIntent().getIntExtra("home_class_id", 1);
    switch (webViewId){
        case 1:
            webView.loadUrl("http://baidu.com");
            break;
    }
    }
}
