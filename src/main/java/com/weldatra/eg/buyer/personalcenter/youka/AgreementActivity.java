/*
 * Shows the agreement layout under its title; it registers no listeners and is opened from the
 * add-card screen's agreement link.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;

public class AgreementActivity extends BaseActivity {
    @Override
    public int successViewLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_ageement));
    }
}
