/*
 * Activity that only inflates the activity_baidu_map layout; initSuccessView sets up nothing
 * beyond it.
 */
package com.weldatra.eg.buyer.baidumap;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;

public class MapActivity extends BaseActivity {

	@Override
	public int successViewLayoutId() {
		return R.layout.activity_baidu_map;
	}

	@Override
	public void initSuccessView() {
	}

}
