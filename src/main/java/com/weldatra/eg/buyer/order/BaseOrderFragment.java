/*
 * Fragment listing a user's orders for one order state. The owning activity calls refresh, which
 * requests the list for that state. The reply arrives in onStoreOrderList, where a reply for
 * another state is ignored and an empty reply swaps in the empty view. Cancel and confirm actions
 * from the adapter send the order id through their presenters. Any successful operation triggers
 * refresh again, so the list shows the server's state after each change. Tapping a row opens the
 * order detail screen.
 */
package com.weldatra.eg.buyer.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.ResUtils;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.vo.StoreOrderform;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

/**
 * Lint is silenced for the one-argument constructor. It also keeps the state in the arguments, so a
 * fragment that Android recreates through the empty constructor reads it back in onCreate.
 */
@SuppressLint("ValidFragment")
public class BaseOrderFragment extends BaseFragment implements 
		OrderListAdapter.IOrderOperate, IStroeOrderListView, IOrderOperateView, AdapterView.OnItemClickListener{
	@ViewInject(R.id.global_ptr_listview)
	private PullToRefreshListView mPtrView;
	private ListView mOrderLv;
	/**
	 * Filter sent as "status" in every list request, and the key that onStoreOrderList uses to
	 * accept replies.
	 */
	private int mOrderStates;
	private OrderListAdapter mAdapter;
	private List<StoreOrderform> mDatas;
	@ViewInject(R.id.iv_icon2)
	private RelativeLayout mEmptyView;
	/**
	 * Needed so Android can recreate the fragment; onCreate then restores the state from the
	 * arguments.
	 */
	public BaseOrderFragment(){
	}
	public BaseOrderFragment(int orderState) {
		mOrderStates = orderState;
		Bundle args = new Bundle();
		args.putInt("orderState", orderState);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on arguments having been set; a fragment built only with the empty constructor
		// and never given arguments has none, and this call throws.
		mOrderStates = getArguments().getInt("orderState");
	}

	@Override
	public Integer getSuccessViewLayoutId() {
		return R.layout.global_ptr_oder_listview;
	}
	
	@Override
	public void initSuccessView() {
		initPtrView();
	}
	
	private void initPtrView() {
 		// 禁止刷新
		mPtrView.setMode(PullToRefreshBase.Mode.DISABLED);
		mOrderLv = mPtrView.getRefreshableView();
		// The divider drawable is set after the height here, and the two together space the order
		// cards 12 dp apart.
		mOrderLv.setDividerHeight(UIUtils.dp2Px(12));
		mOrderLv.setDivider(ResUtils.drawable(R.drawable.divider));
		mDatas = new ArrayList<StoreOrderform>();
		mAdapter = new OrderListAdapter(getActivity(), mDatas,mOrderStates, this);
		mOrderLv.setAdapter(mAdapter);
		mOrderLv.setOnItemClickListener(this);
	}

	// 取消订单
	@Override
	public void onCancleOperate(int position) {
		 // Sends the order id in the set passed to loadForGet; the position must be a valid index
		 // into mDatas.
		 Set<String> set=HttpRequest.getSet();
		 set.add(String.valueOf(mDatas.get(position).getId()));
		 // This state, and the one below, are only echoed back to onOrderOperateResult, which refreshes
		 // on any success without checking them.
		 new CancleOrderPresenter(this, OrderStates.Cancel_Order).loadForGet(set, true);
	}
	
	 // 确认收货
     @Override
     public void onConfirmOperate(int position) {
    	 Set<String> set=HttpRequest.getSet();
		 set.add(String.valueOf(mDatas.get(position).getId()));
		 new ConfirmOrderPresenter(this, OrderStates.Confirm_Receipt).loadForGet(set, true);
     }

	@Override
	public void onStoreOrderList(int orderState, List<StoreOrderform> data) {
		// Each fragment filters replies by its own state, so a reply meant for another tab leaves
		// this list untouched.
		if(orderState == this.mOrderStates) {
			if (data == null) { // an empty reply
				data = new ArrayList<StoreOrderform>();
			}
			// Old rows are cleared only when the reply has rows; an empty reply only hides the
			// list and shows the empty view.
			if(data.size() > 0) {
				mEmptyView.setVisibility(View.GONE);
				mPtrView.setVisibility(View.VISIBLE);
				mDatas.clear();
			}else {
				mEmptyView.setVisibility(View.VISIBLE);
				mPtrView.setVisibility(View.GONE);
			}
			mDatas.addAll(data);
			mAdapter.notifyDataSetChanged();
		} else {
			return;
		}
	}

	@Override
	public void onOrderOperateResult(String tag, int orderState, boolean rs) {
		// A failed operation changes nothing, while any success reloads the whole list for this
		// state.
		if(rs) {
			refresh();
		}
	}

	/**
	 * The list request carries the user id from shared preferences and this fragment's state. The
	 * presenter is built with the same state so that it can be echoed back to onStoreOrderList.
	 */
	public void refresh() {
		Map<String, Object> requestMap = HttpRequest.getRequestMap();
		requestMap.put("userId", SPUtils.getLong(UIUtils.getContext(), "user_id"));
		requestMap.put("status" ,mOrderStates );
		new StoreOrderListPresenter(mOrderStates , this).load(requestMap, null, true);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the adapter that was clicked, so it must be a StoreOrderform to be
		// cast and passed to the detail screen under "order_data".
		StoreOrderform item=(StoreOrderform) parent.getAdapter().getItem(position);	
		UIUtils.openActivity(getActivity(), OrderDetaisActivity.class, "order_data", item);
	}

}
