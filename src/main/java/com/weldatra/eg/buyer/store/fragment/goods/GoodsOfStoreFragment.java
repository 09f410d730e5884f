/*
 * Shows a store's goods as a category list beside a paged goods list. On start it reads the store
 * from the arguments, requests its categories, selects the first one and requests its first page.
 * Stores whose type is 93 use the Nnsale presenters for both steps, and all others use the
 * presenters in this package. Each goods reply that is passed on ends in
 * showClassIdGoodsListResult, which ends the refresh indicator, clears isLoading and then appends,
 * replaces or shows the empty state. Pull-down reloads from index 0, reaching the list end asks
 * for the next page, and a category click clears the list and starts again.
 */
package com.weldatra.eg.buyer.store.fragment.goods;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.huabensale.QueryNnsaleGoodsClassPresenter;
import com.weldatra.eg.buyer.huabensale.sales2price.IQueryNnsaleGoodsView;
import com.weldatra.eg.buyer.huabensale.sales2price.NnsaleGoodsListPresenter;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 描述： 货品（底部滑动）的Fragment
 */

public class GoodsOfStoreFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>,
        IQueryGoodsClassView, IClassIdGoodsListView, ClassifyAdapter.OnClassifyItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, IQueryNnsaleGoodsView {
    @ViewInject(R.id.store_detail_lv_classify)
    private ListView            mLvClassify;        //商品分类
    private ClassifyAdapter     mClassifyAdapter;
    private List<SellerGoodsClass> mClassifyDatas;
    @ViewInject(R.id.store_detail_ptr_goodlist)
    private PullToRefreshListView mPtrView;                 //商品列表
    private GoodsListAdapter      mAdapter;                 //商品列表的adapter
    private List<SellerGoods>     mDatas;                   //数据
    /**
     * The category whose goods are listed; the request callbacks also read it to drop replies for
     * a category that is no longer selected.
     */
    private long                  currentClassId;           //当前商品分类的id
    private SellerStore           sellerStore;              //传入的bean
    @ViewInject(R.id.iv_icon)
    private RelativeLayout        mEmptyView;
    /**
     * Makes the next request start at index 0 and the next non-empty reply replace the list
     * instead of appending; it stays set until such a reply arrives.
     */
    private boolean               isRefresh = false;        //是否执行下拉刷新

    /**
     * Set by any pull and cleared by a category click. While false, an empty result with no goods
     * shown swaps the list for the empty-state view.
     */
    private boolean               isRef     = false;        //是否执行下拉刷新或者上拉加载

    /** True while a goods request is on its way, so the list end asks for no page twice. */
    private boolean               isLoading = false;

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.fragment_store_detail_goods;
    }

    @Override
    public void initSuccessView() {
        // This must run before initClassifyData, which reads the store's id and type.
        sellerStore = (SellerStore) getArguments().getSerializable("store_bean");
        //初始化下拉刷新
        initPullToRefreshListView();
        initClassifyData();
    }

    private void initPullToRefreshListView() {
        mPtrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START_END_AUTO);
        mPtrView.setOnRefreshListener(this);
        mPtrView.setOnLastItemVisibleListener(this); //监听加载更多
        ListView refreshableView = mPtrView.getRefreshableView();
        // mDatas is shared with the adapter, so changes to it appear in the list after
        // notifyDataSetChanged.
        mDatas = new ArrayList<>();
        mAdapter = new GoodsListAdapter(getContext(), mDatas);
        refreshableView.setAdapter(mAdapter);
    }

    /**
     * 初始化商品分类并请求分类数据
     */
    private void initClassifyData() {
        mClassifyDatas = new ArrayList<>();
        mClassifyAdapter = new ClassifyAdapter(getActivity(), mClassifyDatas);
        mLvClassify.setAdapter(mClassifyAdapter);
        mClassifyAdapter.setClassifyItemClickListener(this);
        Map<String,Object> map = HttpRequest.getRequestMap();
        map.put("storeId", sellerStore.getId());

        // Type 93 uses the Nnsale category presenter, whose result arrives in onQueryNnsale; any
        // other type uses QueryGoodsClassPresenter, whose result arrives in
        // showQueryGoodsClassResult. Both then take the same steps.
        if (sellerStore.getStoreType() == 93L){
            QueryNnsaleGoodsClassPresenter queryNnsaleGoodsClassPresenter = new QueryNnsaleGoodsClassPresenter(this);
            queryNnsaleGoodsClassPresenter.load(map, null, true);
        }else {
            QueryGoodsClassPresenter queryGoodsClassPresenter = new QueryGoodsClassPresenter(this);
            queryGoodsClassPresenter.load(map, null, true);
        }


    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉 重新读取数据  流程和初始化数据相同
        isRefresh = true;
        isRef = true;
        requestInitIdGoodsListData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up only marks isRef; further pages are requested from onLastItemVisible.
        isRef = true;
    }

    @Override
    public void onLastItemVisible() {
        // isLoading is cleared only when a reply reaches showClassIdGoodsListResult, so a reply
        // dropped for an old category leaves it set until the current category's reply comes.
        if (!isLoading) {
            requestInitIdGoodsListData();
        }
    }

    /**
     * 商品的分类
     * @param result
     */
    @Override
    public void showQueryGoodsClassResult(String result) {
        //商品分类的实体类
        List<SellerGoodsClass> list = new Gson().fromJson(result, new TypeToken<List<SellerGoodsClass>>() {
        }.getType());

        // A failed category request arrives as an empty string, which Gson parses to null, so a
        // failure shows the same message and no goods are requested.
        if (list == null || list.size() == 0) {
            ShowInfo("没有更多分类数据");
        } else {
            //添加数据
            mClassifyDatas.addAll(list);
            //更新ui
            mClassifyAdapter.notifyDataSetChanged();
            //获得当前class的id
            currentClassId = list.get(0).getId();
            //无论分类类别是否有选中项 开始加载商品请求
            requestInitIdGoodsListData();
        }
    }

    /**
     * 根据id请求数据
     */
    private void requestInitIdGoodsListData() {
        isLoading = true;
        // A reply that arrives after another category was chosen is dropped.
        final long classId = currentClassId;
        Map<String, Object> map = HttpRequest.getRequestMap();
        map.put("storeClassId", currentClassId);   //当前的商品分类id
        map.put("isDisplay", true);
        // Start index: with 20 goods shown, the next page starts at 20, and a pull-down sends 0.
        // The list is cleared only when the reply has goods, so a refresh that returns nothing
        // keeps the old rows.
        map.put("pageStartIndex", isRefresh ? 0:mDatas.size());
        map.put("pageCounts", Constants.PAGE_SIZE);
        map.put("storeId", sellerStore.getId()); //商店的id
        if (sellerStore.getStoreType() == 93L){
            // The anonymous subclasses compare the captured classId with the current one before
            // forwarding. Only onSuccess is filtered, so an error for an earlier category still
            // reaches showClassIdGoodsListResult.
            NnsaleGoodsListPresenter nnsaleGoodsListPresenter = new NnsaleGoodsListPresenter(this) {
                @Override
                public void onSuccess(String resposeResult) {
                    if (classId == currentClassId) {
                        super.onSuccess(resposeResult);
                    }
                }
            };
            //发送请求
            nnsaleGoodsListPresenter.load(map, null, true);
        }else {
            ClassIdGoodsListPresenter classIdGoodsListPresenter = new ClassIdGoodsListPresenter(this) {
                @Override
                public void onSuccess(String resposeResult) {
                    if (classId == currentClassId) {
                        super.onSuccess(resposeResult);
                    }
                }
            };
            //发送请求
            classIdGoodsListPresenter.load(map, null, true);
        }

    }

    /**
     * 请求商品列表的回掉
     * @param result
     */
    @Override
    public void showClassIdGoodsListResult(String result) {
        // These resets run on failure as well, where result is an empty string and Gson returns
        // null.
        mPtrView.onRefreshComplete();
        isLoading = false;
        List<SellerGoods> list = new Gson().fromJson(result, new TypeToken<List<SellerGoods>>() {
        }.getType());
        if (list == null || list.size() == 0) {
            // The empty-state view replaces the list only when nothing is shown and isRef is
            // false, for example a newly clicked category with no goods. A pull, or a later page
            // that returns nothing, shows only the no-more footer.
            if(!isRef && mDatas.isEmpty()){
                mEmptyView.setVisibility(View.VISIBLE);
                mPtrView.setVisibility(View.GONE);
            }
            ShowInfo("没有更多商品数据");
            mPtrView.showNoMoreView();
        } else {
            // A non-empty reply restores the list, in case the empty state was shown for an
            // earlier category.
            mEmptyView.setVisibility(View.GONE);
            mPtrView.setVisibility(View.VISIBLE);
            if (isRefresh) {
                // 清空已有的数据
                mDatas.clear();
                // 重置自动加载更多View
                mPtrView.resetAutoLoadingView();
                // 下拉刷新已处理完毕
                isRefresh = false;
            }
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 商品分类点击回掉
     * @param classId
     */
    @Override
    public void onitemClick(long classId) {
        // isRef is reset before the early return, so re-clicking the current category also clears
        // it.
        isRef = false;
        // Re-clicking the selected category sends no request and keeps the shown goods.
        if (classId == currentClassId) {
            return;
        }
        // 记录请求的类别ID
        currentClassId = classId;
        // 清空已有的所有数据
        mDatas.clear();
        // 通知更新UI
        mAdapter.notifyDataSetChanged();
        // 清除原有的footer状态
        mPtrView.resetAutoLoadingView();
        // 开始加载
        requestInitIdGoodsListData();
    }

    /**
     * Nnsale counterpart of showQueryGoodsClassResult: it receives already parsed categories, then
     * selects the first one and requests its goods in the same way.
     */
    @Override
    public void onQueryNnsale(List<SellerGoodsClass> data) {
        if (data == null || data.size() == 0) {
            ShowInfo("没有更多分类数据");
        } else {
            //添加数据
            mClassifyDatas.addAll(data);
            //更新ui
            mClassifyAdapter.notifyDataSetChanged();
            //获得当前class的id
            currentClassId = data.get(0).getId();
            //无论分类类别是否有选中项 开始加载商品请求
            requestInitIdGoodsListData();
        }
    }
}
