/*
 * Shows a store's rating score: initSuccessView reads the SellerStore passed in the fragment
 * arguments under "store_bean" and writes its evaluation count into the score text view with ".0"
 * appended.
 */
package com.weldatra.eg.buyer.store.fragment.evaluate;

import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.search.SellerStore;

import org.xutils.view.annotation.ViewInject;

/**
 * 描述： 店铺评价的Fragment
 */

public class EvaluateOfStoreFragment extends BaseFragment {
    @ViewInject(R.id.store_detail_evaluate_fen)
    private TextView       mTvEvaluateFen;
    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.fragment_store_detail_evaluate;
    }

    @Override
    public void initSuccessView() {
        // The arguments must hold a SellerStore under "store_bean" before the view is built; a
        // getter value of 4 displays as "4.0".
        SellerStore sellerStore = (SellerStore) getArguments().getSerializable("store_bean");
        //设置评价的分数
        mTvEvaluateFen.setText(sellerStore.getCountEvaluate() + ".0");
    }
}
