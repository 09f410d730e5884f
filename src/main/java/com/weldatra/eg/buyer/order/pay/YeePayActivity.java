package com.weldatra.eg.buyer.order.pay;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.utils.DialogUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * Hosts the Yeepay page whose URL arrives in the "url" extra. Links that launch apps are handed to
 * other apps.
 */
public class YeePayActivity extends BaseActivity {
    @ViewInject(R.id.webview)
    private WebView mWebView;
    private DialogUtils loading;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initSuccessView() {
        loading = new DialogUtils(this);
        // The dialog is dismissed once the page has loaded, in parseScheme once a URL that is not
        // an app-launch link is seen, or when an app-launch link finds no app.
        loading.createLoadingDialog();
        String url = getIntent().getStringExtra("url");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);            //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);       // 缩放至屏幕的大小
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);//启用H5的地理位置服务
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        mWebView.setWebViewClient(new WebViewClient() { //重写 WebViewClient 监听返回
            /**
             * 是否在本webview显示这个跳转地址？
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // App-launch links are parsed as intent URIs. The BROWSABLE category and cleared
                // component and selector limit the launch to activities that accept browser links.
                // A link no app takes closes the dialog and tells the user.
                if (parseScheme(url)) {
                    try {
                        Uri.parse(url);
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        loading.dialogDismiss();
                        ShowInfo("请确认是否安装支付宝");
                    }
                } else if (url.equals("data:text/plain,")) {
                    ShowInfo("维护中，请选择其他支付方式");
                    return false;
                } else {
                    // Any other URL is loaded in this same WebView.
                    mWebView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading.dialogDismiss();
            }
        });
    }

    public boolean parseScheme(String url) {
        boolean isScheme = false;
        // Only URLs containing "platformapi/startapp" count as app-launch links. Any other URL
        // closes the loading dialog after a 250 ms pause.
        if (url.contains("platformapi/startapp")) {
            isScheme = true;
        } else {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            loading.dialogDismiss();
        }
        return isScheme;
    }
}
