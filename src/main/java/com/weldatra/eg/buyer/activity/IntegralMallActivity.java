/*
 * Hosts two fragments in one container and switches between them with a radio group: the normal
 * tab shows ReClassifyOfClassifyFragment and the integral exchange tab shows
 * MallOfClassifyFragment.
 */
package com.weldatra.eg.buyer.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.exchangestore.MallOfClassifyFragment;
import com.weldatra.eg.buyer.huabensale.ReClassifyOfClassifyFragment;

import org.xutils.view.annotation.ViewInject;

public class IntegralMallActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.nnsale_shop_rb_root)
    private RadioGroup mCartRg;
    @ViewInject(R.id.nnsale_back)
    private ImageView mIvBack;
    @ViewInject(R.id.normal_nnsale_cart)
    private RadioButton mNormalCart;
    @ViewInject(R.id.integral_exchange_cart)
    private RadioButton mIntegralCart;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    public void initSuccessView() {
        mHeadRoot.setVisibility(View.VISIBLE);
        // The listener is set before check, so the initial check runs onCheckedChanged and adds
        // the first fragment.
        mCartRg.setOnCheckedChangeListener(this);
        mCartRg.check(R.id.normal_nnsale_cart);
    }

    public void back(View v){
        finish();
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getSupportFragmentManager() ;
        FragmentTransaction ft = fm.beginTransaction();
        switch (checkedId) {
            case R.id.normal_nnsale_cart:
                // Each fragment is created and added on its first selection and only shown or
                // hidden after that, so both stay attached and keep their state while the user
                // switches back and forth.
                if (reClassifyOfClassifyFragment == null) {
                    reClassifyOfClassifyFragment = new ReClassifyOfClassifyFragment();
                    ft.add(R.id.nnsale_form_containt, reClassifyOfClassifyFragment);
                } else {
                    ft.show(reClassifyOfClassifyFragment);
                }
                if (mallOfClassifyFragment != null) {
                    ft.hide(mallOfClassifyFragment);
                }
                break;
            case R.id.integral_exchange_cart:
                if (mallOfClassifyFragment == null) {
                    mallOfClassifyFragment = new MallOfClassifyFragment();
                    ft.add(R.id.nnsale_form_containt, mallOfClassifyFragment);
                } else {
                    ft.show(mallOfClassifyFragment);
                }
                if (reClassifyOfClassifyFragment != null) {
                    ft.hide(reClassifyOfClassifyFragment);
                }
                break;

        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved, at the cost that such a change may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Null until their tab is first selected; the null checks in onCheckedChanged rely on that.
     */
    ReClassifyOfClassifyFragment reClassifyOfClassifyFragment;
    MallOfClassifyFragment mallOfClassifyFragment;
}
