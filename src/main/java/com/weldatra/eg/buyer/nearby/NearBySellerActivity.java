/*
 * Shows a paged list of nearby seller stores. The first page is requested during setup. Later
 * pages are requested each time the last list item becomes visible, unless a request is still
 * pending. Each reply is parsed with Gson into LocationData. Every entry's store and distance are
 * appended to two parallel lists, which the adapter reads at the same position. A missing or empty
 * page shows the no-more view instead. The isLoading flag set in request is cleared on both
 * success and failure.
 */
package com.weldatra.eg.buyer.nearby;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.fragment.home.HomeLocationPresenter;
import com.weldatra.eg.buyer.fragment.home.IHomeLocationView;
import com.weldatra.eg.buyer.fragment.home.LocationData;
import com.weldatra.eg.buyer.fragment.home.LocationSellerStoreData;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**************************************************************************
 *  Name : 附近商家
***************************************************************************/
public class NearBySellerActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener, IHomeLocationView {
	
	@ViewInject(R.id.ptr_listview_merchant)
	private PullToRefreshListView mPtrView;
	/**
	 * Reads mDatas and distances by the same index, so both lists must always grow together.
	 */
	private ShopListAdapter mAdapter;
	private List<SellerStore> mDatas;
	/**
	 * Distance for each store, kept parallel to mDatas.
	 */
	private List<Integer> distances;
	/** True while a page request is on its way, so the list end asks for no page twice. */
	private boolean isLoading;

	@Override
	public int successViewLayoutId() {
		return R.layout.tab_nearby_seller;
	}

	@Override
	public void initSuccessView() {
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras with a "title" entry; with no extras at all,
		// getExtras returns null and this line throws.
		mTitle.setText(bundle.getString("title"));
		mRight.setVisibility(View.VISIBLE);
		Drawable nav_up = getResources().getDrawable(R.drawable.tab_home_location);
		// Bounds must be set before setCompoundDrawables, which draws a drawable only within the
		// bounds it already has.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		mRight.setCompoundDrawables(null, null, nav_up, null);
		
		initEvent();
		initPtrView();
	}

	private void initPtrView() {
		// Only the automatic load at the list end is enabled, so pull-to-refresh from the top is
		// not offered.
		mPtrView.setMode(PullToRefreshBase.Mode.END_AUTO_ONLY);
		mPtrView.setOnLastItemVisibleListener(this);
		ListView mListView = mPtrView.getRefreshableView();
		mDatas = new ArrayList<>();
		distances = new ArrayList<>();
		mAdapter = new ShopListAdapter(this, mDatas, distances);
		mListView.setAdapter(mAdapter);
		// The list end never shows while the list is empty, so the first page is asked for here.
		request();
	}
	

	private void initEvent() {
		mRight.setOnClickListener(this);
	}


	private void request() {
		isLoading = true;
		Map<String, Object> map = HttpRequest.getRequestMap();
		// The start index is the number of stores already loaded, so each page continues where the
		// last one ended; for example, with 20 stores loaded the next request starts at 20.
		map.put("pageStartIndex", mDatas.size());
		map.put("pageCounts", Constants.PAGE_SIZE);
		new HomeLocationPresenter(this).load(map, null, true);
	}

	@Override
	public void showLocationIdResult(String resposeResult) {
		isLoading = false;
		LocationData bean = new Gson().fromJson(resposeResult, LocationData.class);
		List<LocationSellerStoreData> datas = bean == null ? null : bean.getSellerStoreDatas();
		// A null bean, a null list or an empty list all end paging the same way and add nothing.
		if (datas == null || datas.isEmpty()) {
			mPtrView.showNoMoreView();
			return;
		}
		// Store and distance are added in the same pass, which keeps the two lists the same length
		// for the adapter.
		for (LocationSellerStoreData nearBy : datas) {
			mDatas.add(nearBy.getSellerStore());
			distances.add(nearBy.getDistance());
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onLoadFail(Throwable ex, boolean isOnCallback) {
		super.onLoadFail(ex, isOnCallback);
		// Clearing the flag on failure lets the next time the list end is reached try the same
		// page again.
		isLoading = false;
	}

	@Override
	public void onLastItemVisible() {
		if (!isLoading) {
			request();
		}
	}

}
