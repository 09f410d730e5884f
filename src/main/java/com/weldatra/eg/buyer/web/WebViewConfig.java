/*
 * Static helpers for WebView setup and for launching the two in-app web screens. The settings
 * helpers build on each other: the zoom variant calls the no-zoom base, the controls variant calls
 * the zoom variant, and each returns the same WebSettings for further changes. setLoadOnApp keeps
 * clicked links inside the WebView, and the open methods pack extras under the keys the target
 * activities read.
 */
package com.weldatra.eg.buyer.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldatra.eg.buyer.utils.UIUtils;

public class WebViewConfig {

    /**
     * 默认设置WebSettings
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static WebSettings setDefaulWebSettingNoZoom(WebView webView){
        WebSettings webSettings = webView.getSettings();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setJavaScriptEnabled(true);
        // 自适应屏幕
        webSettings.setUseWideViewPort(false);
        // With the wide viewport off and single-column layout, content is fitted to the screen
        // width instead of laid out as a desktop-width page.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);

        return webSettings;
    }
    @SuppressLint("SetJavaScriptEnabled")
    public static WebSettings setDefaulWebSetting(WebView webView){
        WebSettings webSettings = setDefaulWebSettingNoZoom(webView);
        webSettings.setSupportZoom(true);

        return webSettings;
    }

    /**显示控制按钮**/
    public static WebSettings setWebShowControls(WebView webView){
        WebSettings webSettings = setDefaulWebSetting(webView);
        webSettings.setBuiltInZoomControls(true);
        return webSettings;
    }

    //网页在app中加载
    public static void setLoadOnApp(WebView webView){
        // Returning true after loadUrl means this WebView shows each link itself instead of
        // passing it on to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    //打开应用内加载网页链接的WebView页面
    public static void openWebLoadActivity(Context ctx,String title,String url,
                                           String rightText,String rightUrl){
        // These keys must stay equal to those read in WebLoadActivity.initSuccessView; a null
        // argument is stored and read back as null.
        Bundle b = new Bundle();
        b.putString("title",title);
        b.putString("load_url",url);
        b.putString("right_title_text",rightText);
        b.putString("right_load_url",rightUrl);
        UIUtils.openActivity(ctx, WebLoadActivity.class,b);
    }

    //打开应用内的支付WebView页面
    public static void openWebPayActivity(Context ctx,String title,String url,
                                          String rightText,String rightUrl){
        // These are the same keys as above, but WebPayActivity treats "load_url" as HTML content
        // rather than as an address.
        Bundle b = new Bundle();
        b.putString("title",title);
        b.putString("load_url", url);
        b.putString("right_title_text",rightText);
        b.putString("right_load_url",rightUrl);
        UIUtils.openActivity(ctx,WebPayActivity.class,b);
    }
}
