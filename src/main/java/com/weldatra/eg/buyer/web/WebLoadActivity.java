/*
 * Shows a web page inside the app. initSuccessView reads the title, start URL and optional
 * right-header text and URL from the extras packed by WebViewConfig.openWebLoadActivity, then
 * loads the page in a WebView that keeps link navigation in-app. The header back button and the
 * hardware back key both go through webGoBack, which steps back in page history before leaving.
 */
package com.weldatra.eg.buyer.web;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;

public class WebLoadActivity extends BaseActivity {
    @ViewInject(R.id.single_webview)
    private WebView webview;

    @Override
    public int successViewLayoutId() {
        return R.layout.single_webview;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initSuccessView() {
        String title = getIntent().getStringExtra("title");
        String loadUrl = getIntent().getStringExtra("load_url");
        String headRighText = getIntent().getStringExtra("right_title_text");
        final String righLoadUrl = getIntent().getStringExtra("right_load_url");

        mTitle.setText(title);

        // The right header button is shown only when text is given; a click does nothing if the
        // right URL is empty.
        if (!TextUtils.isEmpty(headRighText)) {
            mRight.setVisibility(View.VISIBLE);
            mRight.setText(headRighText);
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(righLoadUrl)) {
                        webview.loadUrl(righLoadUrl);
                    }
                }
            });
        }

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webGoBack(-1, null);
            }
        });


        webview.getSettings().setJavaScriptEnabled(true);
        // Set before loadUrl, so links followed from the first page also stay in this WebView.
        WebViewConfig.setLoadOnApp(webview);
        webview.loadUrl(loadUrl);
    }

    /**
     * A keyCode of -1 with a null event marks a call from the header button, which finishes
     * directly when there is no history. A real key event instead falls back to the default key
     * handling. Returns true after a history step, false after finish, and otherwise whatever the
     * default handler returns.
     */
    private boolean webGoBack(int keyCode, KeyEvent event) {
        boolean res = false;

        if (webview.canGoBack()) {
            webview.goBack();
            res = true;
        } else if (keyCode == -1 || event == null) {
            finish();
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK ? webGoBack(keyCode, event) : super.onKeyDown(keyCode, event);
    }
}
