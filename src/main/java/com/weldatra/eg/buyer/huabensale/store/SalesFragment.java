/*
 * Shows the stores of one class in a pull-to-refresh list, taking the class id from the host
 * activity's extras under good_bean. The first load and every pull send that id through
 * HBStoresListPresenter. The reply is parsed with Gson and replaces the whole list. Taps from the
 * row adapters look up a good or store by id through other presenters, and their replies open the
 * goods or store detail screens.
 */
package com.weldatra.eg.buyer.huabensale.store;

import android.content.Intent;
import android.os.Bundle;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.cart.SellerGoodsPresenter;
import com.weldatra.eg.buyer.cart.ShowSellerGoodsResult;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.goodsdetail.shopname.IShopNameView;
import com.weldatra.eg.buyer.goodsdetail.shopname.ShopNamePresenter;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.store.StoreDetailActivity;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

public class SalesFragment extends BaseFragment implements IStoresListView,
        HuanBenStoreAdapter.ICartOperate, IShopNameView, ShowSellerGoodsResult, PullToRefreshBase.OnRefreshListener {

    private HuanBenStoreAdapter huanBenStoreAdapter;
    /**
     * Backing list shared with the adapter; it is only cleared and refilled, never reassigned
     * after setup, so the adapter keeps seeing the same instance.
     */
    private ArrayList<HuanBenStoresInfo> list;
    @ViewInject(R.id.sales_pulltorefresh_scrollview)
    private PullToRefreshListView mPtrView;
    private long storeClassId;


    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.fragment_salesfragment;
    }

    @Override
    public void initSuccessView() {
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        // Bundle.getLong returns 0 for a missing key, and that 0 is then sent as classId.
        storeClassId = extras.getLong("good_bean");
        initPullToRefreshView();

        // The list and adapter must exist before requestStoresList runs, because the reply writes
        // into this list and notifies this adapter.
        list = new ArrayList<>();
        huanBenStoreAdapter = new HuanBenStoreAdapter(getActivity(), list, this);
        mPtrView.setAdapter(huanBenStoreAdapter);

        requestStoresList();

    }


    private void initPullToRefreshView() {
        // BOTH lets pull-down and pull-up each call onRefresh, and both repeat the same request;
        // no paging value is sent.
        mPtrView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrView.setOnRefreshListener(this);
        mPtrView.setScrollingWhileRefreshingEnabled(true);
        mPtrView.showFooterAutoLayout();
    }

    private void requestStoresList() {
        Map<String, Object> requestMap = HttpRequest.getRequestMap();
        // A new presenter is built for each request; classId is the only key this method adds to
        // the map.
        requestMap.put("classId", storeClassId);

        HBStoresListPresenter hbStoresListPresenter =
                new HBStoresListPresenter(this);
        hbStoresListPresenter.load(requestMap, null, false);
    }

    @Override
    public void showHuaBenStoresList(String result) {
        // Runs first so the refresh indicator stops on success, on an empty reply and on error
        // alike, since the presenter routes errors here with an empty string.
        mPtrView.onRefreshComplete();
        List<HuanBenStoresInfo> data = new Gson().fromJson(result, new TypeToken<List<HuanBenStoresInfo>>() {
        }.getType());
        // Null covers the empty-string error case. An empty array also lands in the else branch,
        // which keeps the old rows and shows the no-more footer.
        if (data != null && data.size() != 0) {
            // Clearing before adding refreshes in place, so a pull that returns the same stores
            // replaces rows instead of appending duplicates.
            if (list != null)
                list.clear();
            list.addAll(data);
            huanBenStoreAdapter.notifyDataSetChanged();

        } else {
            ShowInfo("没有更多商品数据");
            mPtrView.showNoMoreView();

        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        requestStoresList();
    }

    @Override
    public void onImageItem(int storeposition, int goodposition) {
        // Both positions come from the adapters at bind time, so they index the same list and
        // storeGoods instances the tapped row was drawn from.
        HuanBenStoresInfo huanBenStoresInfo = list.get(storeposition);
        List<HuanBenStoresInfo.StoreGoodsBean> storeGoodsBeen = huanBenStoresInfo.getStoreGoods();
        HuanBenStoresInfo.StoreGoodsBean storeGoodsBean = storeGoodsBeen.get(goodposition);
        Set<String> set = HttpRequest.getSet();
        // The reply to this lookup arrives in showSellerGoods.
        set.add(String.valueOf(storeGoodsBean.getId()));
        SellerGoodsPresenter goodDetailPresenter = new SellerGoodsPresenter(this);
        goodDetailPresenter.loadForGet(set, true);
    }

    @Override
    public void onStoreItem(int position) {
        ShopNamePresenter shopNamePresenter = new ShopNamePresenter(this);
        // The store id goes as a path segment. The detail screen opens from showShopNameResult once
        // the lookup returns.
        Set<String> set = HttpRequest.getSet();
        set.add(String.valueOf(list.get(position).getId()));
        shopNamePresenter.loadForGet(set, true);
    }

    @Override
    public void showShopNameResult(String result) {
        // The lookup reply is parsed as one SellerStore, and its id, name and the object itself go
        // to StoreDetailActivity.
        SellerStore sellerStore = new Gson().fromJson(result, SellerStore.class);
        Bundle bundle = new Bundle();
        bundle.putLong("store_id", sellerStore.getId());
        bundle.putString("store_name", sellerStore.getName());
        bundle.putSerializable("store_bean", sellerStore);
        UIUtils.openActivity(getActivity(), StoreDetailActivity.class, bundle);

    }

    @Override
    public void showSellerGoods(String result) {
        SellerGoods sellerGoods = new Gson().fromJson(result, SellerGoods.class);
        // The parsed good is passed whole under good_bean, the same key this fragment reads its
        // class id from on its own intent.
        UIUtils.openActivity(getActivity(), GoodDetailActivity.class, "good_bean", sellerGoods);
    }
}
