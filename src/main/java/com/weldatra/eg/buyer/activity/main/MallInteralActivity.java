/*
 * Shows the points mall screen through BaseActivity's success-view hooks. It supplies the layout,
 * then sets the title and puts a MallOfClassifyFragment into exchange_list_container.
 */
package com.weldatra.eg.buyer.activity.main;

import android.support.v4.app.FragmentTransaction;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.exchangestore.MallOfClassifyFragment;

/**
 * 积分商城界面
 */
public class MallInteralActivity extends BaseActivity{
    MallOfClassifyFragment mallOfClassifyFragment = new MallOfClassifyFragment();

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_integral_mall_new;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("积分商城");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace, rather than add, leaves at most one fragment in the container if this method
        // runs again.
        transaction.replace(R.id.exchange_list_container, mallOfClassifyFragment).commit();
    }

}
