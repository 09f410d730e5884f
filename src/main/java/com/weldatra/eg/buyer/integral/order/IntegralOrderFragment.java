/*
 * Lists the points-mall orders of one status and carries out the row actions: cancel, confirm
 * receipt and pay with points. Loads go through MallOrderListPresenter, status changes through
 * UpdateIntegralOrderPresenter and payments through AddMallPayOrderPresenter, and each calls back
 * into this fragment. A successful change or payment removes the row the adapter last recorded as
 * tapped, since that order no longer belongs to this status.
 */
package com.weldatra.eg.buyer.integral.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.integral.IMallPayView;
import com.weldatra.eg.buyer.order.IOrderOperateView;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.ResUtils;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * The lint check is suppressed because of the constructor taking the order status. It keeps the
 * status in the arguments, so a fragment restored through the no-arg constructor gets it back.
 */
@SuppressLint("ValidFragment")
public class IntegralOrderFragment extends BaseFragment implements IntegralOrderListAdapter.IIntegralOrderOperate,
        IMallOrderListView, IOrderOperateView, PullToRefreshBase.OnRefreshListener2<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener, IMallPayView {

    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;
    @ViewInject(R.id.iv_icon2)
    private RelativeLayout mEmptyView;
    private ListView mOrderLv;
    private List<MallOrderform> mDatas;
    /**
     * The status this fragment lists, one of 10, 20, 30, 0 or 40 as set by IntegralOrderActivity.
     * It is sent with every request and used to drop callbacks meant for other statuses.
     */
    private int mOrderStates;
    private IntegralOrderListAdapter mAdapter;

    public IntegralOrderFragment(){

    }

    public IntegralOrderFragment(int orderState){
        this.mOrderStates = orderState;
        Bundle bundle = new Bundle();
        bundle.putInt("order_state", orderState);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are only set by the status constructor, so this relies on every instance
        // being created with it, or restored from one that was.
        mOrderStates = getArguments().getInt("order_state");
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
        // Pull-to-refresh is turned off, so the refresh and last-item listeners set below stay
        // idle; reloads come only from requestData.
        mPtrView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPtrView.setOnRefreshListener(this);
        mPtrView.setOnLastItemVisibleListener(this);
        mOrderLv = mPtrView.getRefreshableView();
        mOrderLv.setDividerHeight(UIUtils.dp2Px(12));//设置item间的水平空间
        mOrderLv.setDivider(ResUtils.drawable(R.drawable.divider));

        mDatas = new ArrayList<>();
        // The adapter gets the fixed status, which drives its button captions and which operation
        // a confirmed dialog triggers.
        mAdapter = new IntegralOrderListAdapter(getActivity(), mDatas,mOrderStates, this);
        mOrderLv.setAdapter(mAdapter);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requestData(true);
    }

    /**
     * Builds the list request from the stored user id, the new-version flag and this fragment's
     * status; the reply arrives in onMallOrderList.
     */
    public void requestData(boolean isRefresh){
        Map<String, Object> requestMap = HttpRequest.getRequestMap();
        requestMap.put("userId", SPUtils.getLong(UIUtils.getContext(), "user_id"));
        requestMap.put("status", mOrderStates);
        requestMap.put("isNewVersion", SPUtils.getBoolean(UIUtils.getContext(), "isnewversion"));
        new MallOrderListPresenter(this, mOrderStates).load(requestMap,null,true);
    }


    @Override
    public void onCancleOperate(int position) {
        changeOrder(position, 0);
    }

    @Override
    public void onConfirmOperate(int position) {
        changeOrder(position, 40);
    }

    /**
     * onCancleOperate sends status 0 and onConfirmOperate sends 40. The presenter gets this
     * fragment's own status so onOrderOperateResult can tell the reply belongs here. For example,
     * confirming row 2 on the 30 tab sends the id of mDatas.get(2) with status 40.
     */
    private void changeOrder(int position, int orderState) {
        MallOrderform data = mDatas.get(position);
        Map<String, Object> requestMap = HttpRequest.getRequestMap();
        requestMap.put("id", data.getId());
        requestMap.put("status", orderState);
        new UpdateIntegralOrderPresenter(this, mOrderStates).load(requestMap,null,true);
    }

    @Override
    public void onMallOrderList(int orderState, List<MallOrderform> mallOrderList) {
        // A non-empty list replaces the rows. A null or empty one switches to the empty view
        // instead.
        if(orderState == mOrderStates){
            if (mallOrderList != null && mallOrderList.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                mPtrView.setVisibility(View.VISIBLE);
                mDatas.clear();
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mPtrView.setVisibility(View.GONE);
            }
            if (mallOrderList != null) {
                mDatas.addAll(mallOrderList);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOrderOperateResult(String tag, int orderState, boolean rs) {
        if(rs){
            if(orderState ==  mOrderStates){
                // delRefresh drops the row at the adapter's editPosition, the row whose dialog led
                // to this request.
                mAdapter.delRefresh();
            }
        }
    }

    @Override
    public void onLastItemVisible() {
        // 不需要分页

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onConfirmPay(int position) {
        // Pays for a single order: orderIds is sent as a one-element list with the integral pay
        // type.
        MallOrderform mallOrderform = mDatas.get(position);
        Map<String, Object> map = HttpRequest.getRequestMap();
        List<Long> ordersIds = new ArrayList<>();
        ordersIds.add(mallOrderform.getId());
        map.put("orderIds", ordersIds);
        map.put("msgType", "mallGoods");
        map.put("payType", "integral");
        map.put("goodsName", mallOrderform.getGoodsName());
        new AddMallPayOrderPresenter(this).load(map, null, true);
    }

    @Override
    public void onMallPayResult(boolean rs, String msg) {
        if(rs){
            // Success removes the paid row from this status list. The message is shown in both
            // cases; it is either the fixed failure text or the server's reason.
            mAdapter.delRefresh();
        }
        ShowInfo(msg);
    }

}
