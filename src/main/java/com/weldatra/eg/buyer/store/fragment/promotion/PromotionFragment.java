/*
 * The promotion tab of a store page. Like the info tab, it reads the SellerStore under
 * "store_bean" from its arguments in initSuccessView, but initData fills nothing and onClick
 * handles no view ids.
 */
package com.weldatra.eg.buyer.store.fragment.promotion;

import android.view.View;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.search.SellerStore;

public class PromotionFragment extends BaseFragment implements View.OnClickListener {

	private SellerStore sellerStore;

	@Override
	public Integer getSuccessViewLayoutId() {
		return R.layout.fragment_storedetail_promotion;
	}

	@Override
	public void initSuccessView() {
		sellerStore = (SellerStore) getArguments().getSerializable("store_bean");
		initData();
	}

	private void initData() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
