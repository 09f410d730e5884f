/*
 * Lists the user's agent-recharge history page by page in a pull-to-refresh list that only loads
 * more at its end. initSuccessView must build the list, which creates mDatas, before the first
 * request, because each request uses mDatas.size() as its start index.
 * UserRechargeHistoryPresenter answers through onGetRechargeHistory. That method appends the rows
 * and clears the isLoading flag, which onLastItemVisible checks before asking for another page.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.proxy.rechargemanagement.AgentRechargeHistory;
import com.weldatra.eg.buyer.proxy.rechargemanagement.IRechargeHistoryView;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/*
 * 用户代充值 记录
 */
public class RechargeHistoryActivity extends BaseActivity
		implements PullToRefreshBase.OnLastItemVisibleListener, IRechargeHistoryView {

	@ViewInject(R.id.global_ptr_listview)
	private PullToRefreshListView mPtrView;
	private RechargeHistoryAdapter mAdapter;
	private List<AgentRechargeHistory> mDatas;
	/**
	 * True from sending a page request until its answer arrives, so reaching the end of the list
	 * again meanwhile sends no duplicate request.
	 */
	private boolean isLoading;

	@Override
	public int successViewLayoutId() {
		return R.layout.cash_ptr_listview;
	}

	@Override
	public void initSuccessView() {
		mTitle.setText("代充值历史记录");
		initPtrView();
		request();
	}

	// 请求数据
	private void request() {
		Map<String, Object> requestMap = HttpRequest.getRequestMap();
		requestMap.put("userId", SPUtils.getLong(this, "user_id")+"");
		// Offset paging: with 20 rows already shown, the next request starts at index 20.
		requestMap.put("pageStartIndex", mDatas.size());
		requestMap.put("pageCounts", Constants.PAGE_SIZE);
		isLoading = true;
		new UserRechargeHistoryPresenter(this).load(requestMap, null, true);
	}

	// 初始化PtrView
	private void initPtrView() {
		mPtrView.setMode(PullToRefreshBase.Mode.END_AUTO_ONLY);
		mPtrView.setBackgroundColor(UIUtils.getColor(R.color.white));
		mPtrView.setOnLastItemVisibleListener(this);
		ListView listView = mPtrView.getRefreshableView();
		mDatas = new ArrayList<>();
		mAdapter = new RechargeHistoryAdapter(this, mDatas);
		listView.setAdapter(mAdapter);
	}

	@Override
	public void onGetRechargeHistory(String data) {
		// Cleared before the reply is parsed, so a null or unparsable reply still lets the next
		// scroll to the end retry.
		isLoading = false;
		List<AgentRechargeHistory> agentRechargeHistory = GsonUtils.jsonToList(data, AgentRechargeHistory.class);
		if (agentRechargeHistory == null) {
			return;
		}
		mDatas.addAll(agentRechargeHistory);
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onLastItemVisible() {
		// The next page is asked for once the previous one has answered.
		if (!isLoading) {
			request();
		}
	}

}
