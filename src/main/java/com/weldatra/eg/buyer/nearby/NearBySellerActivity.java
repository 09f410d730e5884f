package com.weldatra.eg.buyer.nearby;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.view.annotation.ViewInject;

/**************************************************************************
 *  Name : 附近商家
***************************************************************************/
public class NearBySellerActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener {
	
	@ViewInject(R.id.ptr_listview_merchant)
	private PullToRefreshListView mPtrView;
	private ShopListAdapter mAdapter;

	@Override
	public int successViewLayoutId() {
		return R.layout.tab_nearby_seller;
	}

	@Override
	public void initSuccessView() {
		// Expects the starting intent to carry extras with a "title" string for the header.
		Bundle bundle = getIntent().getExtras();
		mTitle.setText(bundle.getString("title"));
		mRight.setVisibility(View.VISIBLE);
		Drawable nav_up = getResources().getDrawable(R.drawable.tab_home_location);
		// setCompoundDrawables only draws a drawable that has bounds set, so they are sized to its
		// minimum width and height.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		mRight.setCompoundDrawables(null, null, nav_up, null);
		
		initEvent();
		initPtrView();
	}

	private void initPtrView() {
		// Paging is driven from the list end: onLastItemVisible, registered next, calls request().
		mPtrView.setMode(PullToRefreshBase.Mode.END_AUTO_ONLY);
		mPtrView.setOnLastItemVisibleListener(this);
		ListView mListView = mPtrView.getRefreshableView();
	}
	

	private void initEvent() {
		mRight.setOnClickListener(this);
	}


	private void request() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onLastItemVisible() {
		request();
	}

}
