/*
 * Shows a fixed screen: it only gives BaseActivity its layout and does no setup once that layout
 * is shown.
 */
package com.weldatra.eg.buyer.setting;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;

public class AboutWeActivity extends BaseActivity {
    @Override
    public int successViewLayoutId() {
        return R.layout.activity_about_we;
    }

    @Override
    public void initSuccessView() {

    }

}
