/*
 * Shows one store's goods in a two-column grid. initSuccessView reads the store id, name and store
 * object from the intent extras, builds the grid and its adapter, then asks the server for the
 * store's goods through one of two presenters chosen by the store type. Either presenter returns
 * the response to showGoodsListResult, which parses it and appends it to the list. Pulling is set
 * to disabled here, and the three refresh callbacks do nothing.
 */
package com.weldatra.eg.buyer.goodsdetail.shop;

import android.os.Bundle;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.huabensale.NnsaleDetailPresenter;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;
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
 * 该界面分兩種：
 * 1、普通的界面
 * 2、时间交易界面
 * 兩種儘量合二為一
 * 
 *
 */
@SuppressWarnings("unused")
public class ShopDetailActivity extends BaseActivity implements IShopDetailView, PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>, PullToRefreshBase.OnLastItemVisibleListener {
    @ViewInject(R.id.global_ptr_gridview) private PullToRefreshGridView mPtrView;// 下拉刷新的gridview

    /**
     * Shared with mAdapter, so entries are changed here and then announced with
     * notifyDataSetChanged.
     */
    private List<SellerGoods> mDatas;// 数据集合
    private GoodsListAdapter mAdapter;
    private SellerStore sellerStore;

    @Override
    public int successViewLayoutId() {

        return R.layout.global_ptr_gridview;// 请求结果成功，显示gridview
    }

    @Override
    public void initSuccessView() {

        Bundle bundle = getIntent().getExtras();
        // A missing id falls back to -1 and a missing name gives an empty title.
        long storeId = bundle.getLong("store_id", -1);
        String storeName = bundle.getString("store_name", "");
        sellerStore = (SellerStore) bundle.getSerializable("store_bean");
        mTitle.setText(storeName);

        // 初始化下拉刷新listview
        initPullToRefreshListView();

        // 请求数据
        Map<String, Object> requestMap = HttpRequest.getRequestMap();
        // The request is built only after initPullToRefreshListView has created mDatas and
        // mAdapter, which showGoodsListResult writes into when the response arrives.
        requestMap.put("storeId", storeId);
        requestMap.put("isDisplay", true);// 是否只获取在售商品
        // Store type 93 selects NnsaleDetailPresenter and its endpoint, and every other type uses
        // ShopDetailPresenter; both report back through showGoodsListResult, so both responses are
        // parsed as a JSON array of SellerGoods.
        if (sellerStore.getStoreType() == 93) {
            // 时间交易的花本卖买法
            new NnsaleDetailPresenter(this).load(requestMap, null, true);
        } else {
            // 普通买法：请求的数据
            new ShopDetailPresenter(this).load(requestMap, null, true);
        }
    }

    private void initPullToRefreshListView() {

        mPtrView.setMode(PullToRefreshBase.Mode.DISABLED);// 不允许下拉刷新
        mPtrView.setOnRefreshListener(this);
        mPtrView.setScrollingWhileRefreshingEnabled(true);
        mPtrView.setOnLastItemVisibleListener(this);// pulltorefresh已经把该监听改成滑动到最后一个item监听了

        GridViewWithHeaderAndFooter refreshableView = mPtrView.getRefreshableView();
        refreshableView.setNumColumns(2);// 列数
        refreshableView.setHorizontalSpacing(UIUtils.dp2Px(6));// 横间距
        refreshableView.setVerticalSpacing(UIUtils.dp2Px(6));// 竖间距
        refreshableView.setPadding(UIUtils.dp2Px(6), UIUtils.dp2Px(6), UIUtils.dp2Px(6), UIUtils.dp2Px(6));// 整体边距

        mDatas = new ArrayList<SellerGoods>();
        mAdapter = new GoodsListAdapter(this, mDatas);
        refreshableView.setAdapter(mAdapter);

    }

    @Override
    public void showGoodsListResult(String result) {

        mPtrView.onRefreshComplete();

        // The response is parsed as a JSON array of SellerGoods and appended; nothing is cleared
        // first, so each call adds to what is already shown.
        List<SellerGoods> data = new Gson().fromJson(result, new TypeToken<List<SellerGoods>>() {
        }.getType());
        mDatas.addAll(data);
        mAdapter.notifyDataSetChanged();
        
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {

        // 下拉刷新，预留，暂无

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {

        // 上拉刷新，预留，暂无
    }

    @Override
    public void onLastItemVisible() {

        // 滑到最后一个，预留，暂无
    }

}
