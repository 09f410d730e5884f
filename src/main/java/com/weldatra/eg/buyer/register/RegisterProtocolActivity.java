/*
 * Displays the registration agreement web page in the screen's WebView, with the agreement as
 * title and a back label naming the register screen.
 */
package com.weldatra.eg.buyer.register;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;

public class RegisterProtocolActivity extends BaseActivity {

    @ViewInject(R.id.webview)
    private WebView mWebView;
    @Override
    public int successViewLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("注册协议");
        mBack.setText("注册");
        //1.加载网页内容
        //2.h5跳转到另一个h5的时候，我们也加载在当前的webview上
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }
        });
        //3.加载的网页路径
        mWebView.loadUrl("http://login.shop.example/xieyi.htm");
    }
}
