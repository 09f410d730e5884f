/*
 * Shows a two-column grid of goods for one class id, with an optional sort field and direction.
 * The host activity calls setRequestParameter, which resets paging to 20 items, clears the grid
 * and calls requestMallGoods. That method always asks NnsaleGoodsListPresenter for items from
 * index 0 up to pageCounts, and showClassIdGoodsListResult replaces the whole list with the reply.
 * Paging grows pageCounts instead of moving the start index, so each reply holds every item loaded
 * so far. A tap on a store name goes to onShopItem and ShopNamePresenter, and showShopNameResult
 * then opens that store's page.
 */
package com.weldatra.eg.buyer.huabensale.sales2price;

import android.os.Bundle;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.goodsdetail.shopname.IShopNameView;
import com.weldatra.eg.buyer.goodsdetail.shopname.ShopNamePresenter;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.store.StoreDetailActivity;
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
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

/**
 * 一级分类的商品列表（Fragment）
 */
public class FirstGoodsFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>, PullToRefreshBase.OnLastItemVisibleListener, IClassIdGoodsListView, NnsaleGoodsAdapter.ICartOperate, IShopNameView {


    @ViewInject(R.id.global_ptr_gridview)
    private PullToRefreshGridView mPtrView;
    private NnsaleGoodsAdapter mAdapter;
    private List<SellerGoods> mDatas;
    private boolean isRefresh = false;
    /**
     * Sort field and direction are sent as they are; the default tab passes null for both.
     */
    private String orderKey = null;
    private String orderBy = null;
    /**
     * First read from the activity intent's "good_bean" extra, then overwritten by each
     * setRequestParameter call.
     */
    private long storeClassId;
    /**
     * Total number of items requested from index 0: it starts at 20, grows by 10 per pull-up (20,
     * 30, 40) and is reset to 20 by setRequestParameter.
     */
    private long pageCounts = 20L;//初始加载20条数据
    private boolean isPriceAsc = false; //判断升序降序

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.fragment_gridview;
    }

    @Override
    public void initSuccessView() {

        // Reads the hosting activity's intent extras, not this fragment's arguments, so the intent
        // must carry "good_bean".
        Bundle bundle = getActivity().getIntent().getExtras();
        //传递过去的分类id,把该id绑定到本对象上
        storeClassId = bundle.getLong("good_bean");
        initPullToRefreshGridView();

    }


    private void initPullToRefreshGridView() {
        mPtrView.setMode(PullToRefreshBase.Mode.BOTH);  //支持上拉和下拉
        mPtrView.setOnRefreshListener(this);
        //允许滚动
        mPtrView.setScrollingWhileRefreshingEnabled(true);
        // When the end of the list comes into view, the current request is sent again without
        // changes.
        mPtrView.setOnLastItemVisibleListener(this);
        GridViewWithHeaderAndFooter refreshableView = mPtrView.getRefreshableView();

        // Two columns, with 6dp spacing between cells and 6dp padding around the grid.
        refreshableView.setNumColumns(2);
        refreshableView.setHorizontalSpacing(UIUtils.dp2Px(6));
        refreshableView.setVerticalSpacing(UIUtils.dp2Px(6));
        refreshableView.setPadding(UIUtils.dp2Px(6), UIUtils.dp2Px(6),
                UIUtils.dp2Px(6), UIUtils.dp2Px(6));

        mDatas = new ArrayList<>();
        // The fragment passes itself as ICartOperate, so store-name taps come back to onShopItem.
        mAdapter = new NnsaleGoodsAdapter(getActivity(), mDatas, this);
        refreshableView.setAdapter(mAdapter);

    }

    /**
     * 设置请求参数并重新加载
     *
     * @param classId 一级列表的id
     */
    public void setRequestParameter(long classId, String sortKey, String sortValue) {
        // The activity may call this before the view exists; mPtrView and mDatas are only set in
        // initSuccessView, hence the null checks, and the request is sent either way.
        this.pageCounts = 20;
        this.storeClassId = classId;
        this.orderKey = sortKey;
        this.orderBy = sortValue;
        if (mPtrView != null) {
            mPtrView.resetAutoLoadingView();
        }
        if (mDatas != null) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }

        requestMallGoods();

    }


    /**
     * orderKey 排序字段
     * orderBy asc : 升序 desc ： 降序
     */
    private void requestMallGoods() {
        Map<String, Object> requestMap = HttpRequest.getRequestMap();
        // The start index is always 0; more items are fetched by raising pageCounts.
        requestMap.put("pageStartIndex", 0);
        requestMap.put("pageCounts", pageCounts);
        requestMap.put("classId", storeClassId);
        requestMap.put("orderKey", orderKey);
        requestMap.put("orderBy", orderBy);
        NnsaleGoodsListPresenter goodsPresenter = new NnsaleGoodsListPresenter(this);
        goodsPresenter.load(requestMap, null, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        // Re-sends with the current pageCounts, so it reloads everything shown rather than only
        // the first 20.
        requestMallGoods();
        mPtrView.resetAutoLoadingView();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        // Example: from 20 items shown, a pull-up asks for 30 from index 0.
        pageCounts += 10;
        requestMallGoods();
        mPtrView.resetAutoLoadingView();
    }

    @Override
    public void onLastItemVisible() {
        requestMallGoods();
    }

    @Override
    public void showClassIdGoodsListResult(String result) {
        mPtrView.onRefreshComplete();
        List<SellerGoods> goods = new Gson().fromJson(result, new TypeToken<List<SellerGoods>>() {
        }.getType());
        // Gson returns null for the empty string the presenter sends on error, so failures land
        // here too and the grid keeps its items.
        if (goods == null || goods.size() == 0) {
            ShowInfo("没有更多商品数据");
            mPtrView.showNoMoreView();
            return;
        }
        // The list is replaced rather than appended, because each reply already covers index 0 up
        // to pageCounts.
        mDatas.clear();
        mDatas.addAll(goods);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onShopItem(int position) {
        // The tapped item's store id, as a string, goes into the set from HttpRequest.getSet();
        // the reply comes to showShopNameResult.
        Set<String> set = HttpRequest.getSet();
        set.add(String.valueOf(mDatas.get(position).getStoreId()));
        ShopNamePresenter presenter = new ShopNamePresenter(this);
        presenter.loadForGet(set, true);

    }

    @Override
    public void showShopNameResult(String result) {
        mPtrView.onRefreshComplete();

        // The reply is parsed as one SellerStore; its id, name and the whole object are handed to
        // StoreDetailActivity.
        SellerStore store = new Gson().fromJson(result, SellerStore.class);

        Bundle bundle = new Bundle();
        bundle.putLong("store_id", store.getId());
        bundle.putString("store_name", store.getName());
        bundle.putSerializable("store_bean", store);
        UIUtils.openActivity(getActivity(), StoreDetailActivity.class, bundle);

    }
}
