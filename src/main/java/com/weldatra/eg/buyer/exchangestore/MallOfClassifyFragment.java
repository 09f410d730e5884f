/*
 * Shows a mall goods grid filtered by a class chosen from a side list. On start it builds the
 * goods grid, then loads the classification list; the first class returned is selected and its
 * goods are requested. Tapping another class clears the grid and requests that class from the
 * start. Pulling down reloads from index 0, and reaching the last item loads the next page.
 * currentClassId, isRefresh and isRef are shared by these paths and decide which reply is kept,
 * where paging starts and whether the empty view appears.
 */
package com.weldatra.eg.buyer.exchangestore;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.integral.IMallGoodsListView;
import com.weldatra.eg.buyer.integral.MallGoods;
import com.weldatra.eg.buyer.integral.MallGoodsAdapter;
import com.weldatra.eg.buyer.integral.MallGoodsListPresenter;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.internal.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class MallOfClassifyFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>, IMallGoodsListView,
		IclassifyDatasView, ClassifyDatasAdapter.OnClassifyItemClickListener,
		PullToRefreshBase.OnLastItemVisibleListener {
	private MallGoodsAdapter mAdapter;
	private List<MallGoods> mDatas;
	@ViewInject(R.id.store_exchange_ptr_goodlist)
	private PullToRefreshGridView mPtrView;
	@ViewInject(R.id.iv_icon)
	private RelativeLayout mEmptyView;
	/**
	 * When true, the next goods request asks for index 0 and a non-empty reply replaces the grid
	 * instead of being appended.
	 */
	private boolean isRefresh = false;
	private ClassifyDatasAdapter mclassifyDatasAdapter;
	private List<ClassifyDatas> mClassifyDatas;
	@ViewInject(R.id.store_exchange_lv_classify)
	private ListView mLvClassify;
	@ViewInject(R.id.tv_nnsale_classify)
	private TextView tv_nnsale_classify;

	@Override
	public Integer getSuccessViewLayoutId() {
		return R.layout.fragment_mall_exchange_goods;
	}

	@Override
	public void initSuccessView() {
		// The goods grid and its list must exist before the classification request is sent,
		// because that reply goes on to read mDatas for paging.
		initPullToRefreshListView();

		initClassifyData();
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		isRefresh = true;
		isRef = true;
		requestInitIdGoodsListData();
	}

	/**
	 * Only marks a pull gesture; the next page itself is requested by onLastItemVisible.
	 */
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		isRef = true;
	}

	private void initClassifyData() {
		mClassifyDatas = new ArrayList<ClassifyDatas>();
		mclassifyDatasAdapter = new ClassifyDatasAdapter(getActivity(),
				mClassifyDatas);
		mLvClassify.setAdapter(mclassifyDatasAdapter);
		mclassifyDatasAdapter.setClassifyItemClickListener(this);
		Map<String, Object> map = HttpRequest.getRequestMap();
		map.put("isMall", true);
		ClassifyDatasListPresenter classifyDatasListPresenter = new ClassifyDatasListPresenter(
				this);
		classifyDatasListPresenter.load(map, null, false);

	}

	private long currentClassId;

	@Override
	public void onLastItemVisible() {
		requestInitIdGoodsListData();
	}

	private void initPullToRefreshListView() {
		mPtrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START_END_AUTO);
		mPtrView.setOnRefreshListener(this);
		mPtrView.setOnLastItemVisibleListener(this);
		GridViewWithHeaderAndFooter refreshableView = this.mPtrView
				.getRefreshableView();
		mDatas = new ArrayList<MallGoods>();
		mAdapter = new MallGoodsAdapter(getActivity(), mDatas);
		refreshableView.setAdapter(mAdapter);
	}

	@Override
	public void showMallGoodsListView(long classId, String result) {
		// Stops the refresh indicator before the class check, so the indicator also stops for
		// replies that are dropped.
		mPtrView.onRefreshComplete();
		// A late reply for a class tapped away from is dropped.
		if (classId != currentClassId) {
			return;
		}
		List<MallGoods> list = new Gson().fromJson(result,
				new TypeToken<List<MallGoods>>() {
				}.getType());
		if (list != null && list.size() != 0) {
			mEmptyView.setVisibility(View.GONE);
			mPtrView.setVisibility(View.VISIBLE);
			if (isRefresh) {
				mDatas.clear();
				mPtrView.resetAutoLoadingView();
				isRefresh = false;
			}
			mDatas.addAll(list);
			mAdapter.notifyDataSetChanged();
		} else {
			// 非刷新时无数据则显示空视图
			if(!isRef && mDatas.isEmpty()){
				mEmptyView.setVisibility(View.VISIBLE);
				mPtrView.setVisibility(View.GONE);
			}
			ShowInfo("没有更多商品数据");
			mPtrView.showNoMoreView();
		}
	}

	/**
	 * Set by either pull gesture and cleared by a class tap. While it is false, an empty reply on
	 * an empty grid shows the empty view in place of the grid.
	 */
	private boolean isRef = false;

	private void requestInitIdGoodsListData() {
		Map<String, Object> map = HttpRequest.getRequestMap();
		map.put("classId", currentClassId);
		map.put("isDisplay", true);
		// For example, with 20 goods shown a plain load asks from index 20, while a refresh asks
		// from 0.
		map.put("pageStartIndex", isRefresh ? 0 : mDatas.size());
		map.put("pageCounts", Constants.PAGE_SIZE);
		// Each request gets its own presenter, built with the class id current at that moment.
		MallGoodsListPresenter mallGoodsListPresenter = new MallGoodsListPresenter(
				this, currentClassId);
		mallGoodsListPresenter.load(map, null, true);
	}

	@Override
	public void showClassifyDatasResult(String result) {
		// The empty string from the error path parses to null and falls to the else branch.
		List<ClassifyDatas> list = new Gson().fromJson(result,
				new TypeToken<List<ClassifyDatas>>() {
				}.getType());
		if (list != null && list.size() != 0) {
			mClassifyDatas.addAll(list);
			mclassifyDatasAdapter.notifyDataSetChanged();
			// Selecting the first class here matches the adapter, whose highlight starts at row 0.
			currentClassId = list.get(0).getId();
			tv_nnsale_classify.setText(list.get(0).getName());
			requestInitIdGoodsListData();

		} else {
			ShowInfo("没有更多分类数据");
		}
	}

	@Override
	public void onitemClick(int position) {
		long classId = mClassifyDatas.get(position).getId();
		tv_nnsale_classify.setText(mClassifyDatas.get(position).getName());
		isRef = false;
		// Tapping the class already shown only updates the title and isRef. A different class
		// clears the grid and reloads it from index 0, since mDatas is then empty.
		if (classId != currentClassId) {
			currentClassId = classId;
			mDatas.clear();
			mAdapter.notifyDataSetChanged();
			mPtrView.resetAutoLoadingView();
			requestInitIdGoodsListData();
		}
	}

}
