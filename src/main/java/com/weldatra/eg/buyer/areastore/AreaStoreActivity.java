/*
 * Shows a paged list of seller stores for the one area passed in the launching intent under
 * "area". Each request goes through HomeAreaIdListPresenter, which hands back the raw JSON through
 * showHomeAreaIdListResult. That callback parses the page, updates the shared mDatas list the
 * adapter draws from, and clears the isLoading and isRefresh flags. Pulling down sets isRefresh,
 * so the next request starts at index 0; reaching the last visible row asks for the page that
 * follows the rows already held.
 */
package com.weldatra.eg.buyer.areastore;

import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.search.shop.ShopsListAdapter;
import com.weldatra.eg.buyer.setting.address.Area;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class AreaStoreActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, IHomeAreaIdListView,
		PullToRefreshBase.OnLastItemVisibleListener {

	@ViewInject(R.id.global_ptr_listview)
	private PullToRefreshListView mPtrView;
	/**
	 * Taken from the "area" extra in initSuccessView; it stays 0 until then.
	 */
	private long areaId = 0;
	private List<SellerStore> mDatas;
	private ShopsListAdapter mAdapter;
	/**
	 * Set by pull-down. It makes the next request start at index 0, and it makes the next
	 * non-empty result clear the old rows before adding the new ones.
	 */
	private boolean isRefresh = false;
	/** True while a page request is on its way, so the list end asks for no page twice. */
	private boolean isLoading = false;

	@Override
	public int successViewLayoutId() {
		return R.layout.global_ptr_listview;
	}

	@Override
	public void initSuccessView() {
		// The intent must carry an Area under "area"; its id becomes the request's areaId.
		Area area = (Area) getIntent().getSerializableExtra("area");
		areaId = area.getId();
		mTitle.setText(area.getAreaname());
		// The list and mDatas must exist before requestAreaStoreData runs, because it reads
		// mDatas.size() for the start index.
		initPullToRefreshListView();
		requestAreaStoreData();
	}

	private void requestAreaStoreData() {
		isLoading = true;
		Map<String, Object> map = HttpRequest.getRequestMap();
		map.put("areaId", areaId);
		// This is offset paging. With 20 rows held, a load-more asks from index 20. A refresh asks
		// from 0 and keeps the old rows on screen until the reply arrives.
		map.put("pageStartIndex", isRefresh ? 0 : mDatas.size());
		map.put("pageCounts", Constants.PAGE_SIZE);
		// A new presenter is made for each request, and the reply comes back through
		// showHomeAreaIdListResult.
		new HomeAreaIdListPresenter(this).load(map, null, true);
	}

	private void initPullToRefreshListView() {
		mPtrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START_END_AUTO);
		mPtrView.setOnRefreshListener(this);
		mPtrView.setOnLastItemVisibleListener(this);
		ListView mListView = mPtrView.getRefreshableView();
		mDatas = new ArrayList<SellerStore>();
		mAdapter = new ShopsListAdapter(this, mDatas);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isRefresh = true;
		requestAreaStoreData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void showHomeAreaIdListResult(String result) {
		// Stops the pull indicator whether or not the page had rows.
		mPtrView.onRefreshComplete();
		isLoading = false;
		// On error the presenter passes null, and Gson returns null for null input, so that case
		// takes the else branch below.
		List<SellerStore> list = new Gson().fromJson(result,
				new TypeToken<List<SellerStore>>() {
				}.getType());
		if (list != null && list.size() != 0) {
			if (isRefresh) {
				isRefresh = false;
				mDatas.clear();
				mPtrView.resetAutoLoadingView();
			}
			mDatas.addAll(list);
			mAdapter.notifyDataSetChanged();
		} else {
			// An empty or failed page ends a pending refresh and keeps the rows shown, so the next
			// request goes on from the count already loaded.
			isRefresh = false;
			ShowInfo("没有更多店铺数据");
			mPtrView.showNoMoreView();
		}
	}

	@Override
	public void onLastItemVisible() {
		// Skips the call while a page is pending, since the last row can be reported as visible
		// again before the reply comes back.
		if (!isLoading) {
			requestAreaStoreData();
		}
	}

}
