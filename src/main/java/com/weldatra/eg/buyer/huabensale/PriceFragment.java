/*
 * Shows goods of store class 1 in a two-column grid with paging. Each request asks for
 * Constants.PAGE_SIZE items starting at the current list size, or at 0 during a pull-down refresh.
 * ClassIdGoodsListPresenter returns the response to showClassIdGoodsListResult, which appends it
 * or shows the no-more view. The isRefresh flag links a pull-down to its reply: it makes the
 * request start at 0 and the reply replace the list.
 */
package com.weldatra.eg.buyer.huabensale;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.goodsdetail.shop.GoodsListAdapter;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.store.fragment.goods.ClassIdGoodsListPresenter;
import com.weldatra.eg.buyer.store.fragment.goods.IClassIdGoodsListView;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.internal.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 花本界面
 *
 */
public class PriceFragment extends BaseFragment
        implements
        PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>, PullToRefreshBase.OnLastItemVisibleListener,
        IClassIdGoodsListView {

    @ViewInject(R.id.global_ptr_gridview) private PullToRefreshGridView mPtrView;// 下拉刷新的gridview

    /**
     * Set by a pull-down and cleared only once a non-empty reply has been applied.
     */
    private boolean isRefresh = false;
    private List<SellerGoods> mDatas;// 数据集合
    private GoodsListAdapter mAdapter;

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.fragment_gridview;// 请求成功，显示gridview
    }

    /*
     * 初始化成功view
     */
    @Override
    public void initSuccessView() {
        // Order matters: requestMallGoods reads mDatas.size(), and mDatas exists only after the
        // grid is set up.
        initPullToRefreshGridView();// 初始化下拉刷新gridview
        requestMallGoods();// 得到商品列表
    }

    /**
     * 初始化下拉刷新gridview
     */
    private void initPullToRefreshGridView() {

        mPtrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START_END_AUTO);// 允许下拉刷新
        mPtrView.setOnRefreshListener(this);
        mPtrView.setScrollingWhileRefreshingEnabled(true);
        mPtrView.setOnLastItemVisibleListener(this);// pulltorefresh已经把该监听改成滑动到最后一个item监听了

        GridViewWithHeaderAndFooter refreshableView = mPtrView.getRefreshableView();
        refreshableView.setNumColumns(2);// 列数
        refreshableView.setHorizontalSpacing(UIUtils.dp2Px(6));// 横间距
        refreshableView.setVerticalSpacing(UIUtils.dp2Px(6));// 竖间距
        refreshableView.setPadding(UIUtils.dp2Px(6), UIUtils.dp2Px(6), UIUtils.dp2Px(6),
                UIUtils.dp2Px(6));// 整体边距

        mDatas = new ArrayList<SellerGoods>();
        mAdapter = new GoodsListAdapter(getActivity(), mDatas);
        refreshableView.setAdapter(mAdapter);
    }

    /**
     * 请求所有的商品
     */
    private void requestMallGoods() {

        Map<String, Object> requestMap = HttpRequest.getRequestMap();
        requestMap.put("storeClassId", 1);
        // Offset paging: with 20 items shown, a load-more request starts at 20, while a refresh
        // always starts at 0.
        requestMap.put("pageStartIndex", isRefresh ? 0 : mDatas.size());
        requestMap.put("pageCounts", Constants.PAGE_SIZE);

        new ClassIdGoodsListPresenter(this).load(requestMap, null, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        isRefresh = true;
        // The list is emptied before the request is built, so the refresh asks for the first page.
        mDatas.clear();
        requestMallGoods();

        mPtrView.resetAutoLoadingView();//重置列表加载状态
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {

        // Pull-up and reaching the last item both load the next page from the current list size.
        requestMallGoods();
        mPtrView.resetAutoLoadingView();//重置列表加载状态
    }

    @Override
    public void onLastItemVisible() {
        requestMallGoods();
    }

    @Override
    public void showClassIdGoodsListResult(String result) {

        mPtrView.onRefreshComplete();
        List<SellerGoods> data = new Gson().fromJson(result, new TypeToken<List<SellerGoods>>() {
        }.getType());
        // A null or empty page ends paging with a notice and the no-more view; isRefresh stays set
        // in that case, so the next request again starts at 0.
        if (data == null || data.size() == 0) {
            ShowInfo("没有更多商品数据");
            mPtrView.showNoMoreView();//没有数据
        } else {
            // A refresh reply replaces the list: it is cleared again, the auto-load footer is
            // reset, and the flag is dropped so later requests page from mDatas.size().
            if (isRefresh) {
                mDatas.clear();
                mPtrView.resetAutoLoadingView();
                isRefresh = false;
            }

            mDatas.addAll(data);
            mAdapter.notifyDataSetChanged();

        }


    }
}
