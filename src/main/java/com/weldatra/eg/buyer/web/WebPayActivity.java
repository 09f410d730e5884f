/*
 * Hosts a payment page. initSuccessView puts the "load_url" extra into a WebView as HTML markup
 * instead of fetching it as an address, and the client wvc intercepts every navigation. Links
 * carrying the Alipay launch marker go to an external app through an ACTION_VIEW intent when one
 * can resolve them, and all other links load in place. Both the cancel and confirm buttons of the
 * inherited dialog helper close the activity.
 */
package com.weldatra.eg.buyer.web;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.utils.DialogUtils;

import org.xutils.view.annotation.ViewInject;

public class WebPayActivity extends BaseActivity {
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

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(wvc);
        // The extra is passed as page content typed text/html in utf-8, so callers supply markup,
        // not a URL; the right-header URL, by contrast, is loaded as an address.
        webview.loadDataWithBaseURL("",loadUrl,"text/html","utf-8", null);
        dutils.setOnCancelClickListener(new DialogUtils.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                finish();
            }
        });
        dutils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirmClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * Created as an instance field, so it exists before initSuccessView attaches it. It always
     * returns true, so the WebView never navigates on its own.
     */
    WebViewClient wvc = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (parseScheme(url)) {
                try {
                    // When no app resolves the intent, the link is dropped without feedback.
                    // Exceptions from startActivity are caught and printed, and for links starting
                    // with "alipay" a toast asks the user to check that Alipay is installed.
                    if (checkAliPayInstalled()) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        view.getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (url.startsWith("alipay")) {
                        Toast.makeText(view.getContext(), "请确认是否安装支付宝", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    };

    public boolean checkAliPayInstalled() {
        // resolveActivity yields null when no installed activity handles this URI, so the result
        // tells whether some app claims the scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    public boolean parseScheme(String url) {
        // This is a plain substring test, so the marker may appear anywhere in the URL, including
        // its query.
        return url.contains("platformapi/startApp");
    }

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
}
