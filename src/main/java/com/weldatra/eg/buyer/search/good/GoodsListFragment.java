/*
 * Shows paged goods search results in a pull-to-refresh list and reacts to the sort bar in the
 * host activity. requestGoods builds the query from the search text, the paging offset and the
 * current sort fields. showGoodsListResult parses the reply, then replaces or extends mDatas and
 * updates the adapter. isRefresh decides whether a reply replaces the list (pull down, sort
 * change) or is appended (list end), and isLoading blocks a second list-end load while one is
 * pending.
 */
package com.weldatra.eg.buyer.search.good;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.fragment.home.goodlist.HomeGoodsListAdapter;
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
 * 商品搜索结果（参数 search_content_key），每页20条。排序栏在宿主 SearchListActivity 的布局里，
 * 由本类响应：综合 / 价格 / 销量，价格和销量首次降序，再点切换升降序。
 */
public class GoodsListFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;
    private List<SellerGoods> mDatas;
    private HomeGoodsListAdapter mAdapter;
    /**
     * Search text from the fragment arguments, sent as the "name" filter.
     */
    private String searchContent;
    /**
     * Set by pull-down and sort; the next request then starts at offset 0 and its reply clears the
     * old rows.
     */
    private boolean isRefresh = false;
    /** True while a request is on its way, so the list end asks for no page twice. */
    private boolean isLoading = false;
    /**
     * orderKey is "price" or "sale_count" and orderBy is "asc" or "desc"; the default tab sets
     * both back to null.
     */
    private String orderKey = null;
    private String orderBy = null;
    /**
     * Direction for the next click of each sort tab, false meaning descending comes next; kept
     * across tab switches and not reset by the default tab.
     */
    private boolean isPriceAsc = false;
    private boolean isSalesAsc = false;
    private CheckBox cbPriceSort; //价格排序的箭头
    private CheckBox cbSalesSort; //销量排序的箭头

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.global_ptr_listview;
    }

    @Override
    public void initSuccessView() {
        searchContent = getArguments().getString("search_content_key");
        Activity activity = getActivity();
        // The sort views are in the host activity's layout, not this fragment's, so they are
        // looked up on the activity, and that layout must already be built.
        cbPriceSort = (CheckBox) activity.findViewById(R.id.iv_price_sort);
        cbSalesSort = (CheckBox) activity.findViewById(R.id.iv_sales_sort);
        activity.findViewById(R.id.goodslist_sort_rb1).setOnClickListener(this);
        activity.findViewById(R.id.goodslist_sort_rb2).setOnClickListener(this);
        activity.findViewById(R.id.goodslist_sort_rb3).setOnClickListener(this);

        // More pages load from onLastItemVisible, which is why onPullUpToRefresh stays empty.
        mPtrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START_END_AUTO);
        mPtrView.setOnRefreshListener(this);
        mPtrView.setOnLastItemVisibleListener(this);
        mDatas = new ArrayList<SellerGoods>();
        // The adapter shares mDatas, so changes to that list appear after notifyDataSetChanged.
        mAdapter = new HomeGoodsListAdapter(activity, mDatas);
        mPtrView.getRefreshableView().setAdapter(mAdapter);
        requestGoods();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goodslist_sort_rb1: //综合
                cbPriceSort.setVisibility(View.INVISIBLE);
                cbSalesSort.setVisibility(View.INVISIBLE);
                sort(null, null);
                break;
            case R.id.goodslist_sort_rb2: //价格，箭头选中为降序
                cbPriceSort.setVisibility(View.VISIBLE);
                cbSalesSort.setVisibility(View.GONE);
                // Trace: on the first click isPriceAsc is false, so the arrow is checked, "desc"
                // is sent and the flag flips to true; the second click unchecks the arrow and
                // sends "asc".
                cbPriceSort.setChecked(!isPriceAsc);
                sort("price", isPriceAsc ? "asc" : "desc");
                isPriceAsc = !isPriceAsc;
                break;
            case R.id.goodslist_sort_rb3: //销量
                cbSalesSort.setVisibility(View.VISIBLE);
                cbPriceSort.setVisibility(View.GONE);
                cbSalesSort.setChecked(!isSalesAsc);
                sort("sale_count", isSalesAsc ? "asc" : "desc");
                isSalesAsc = !isSalesAsc;
                break;
        }
    }

    private void sort(String key, String by) {
        orderKey = key;
        orderBy = by;
        isRefresh = true;
        requestGoods();
    }

    private void requestGoods() {
        isLoading = true;
        Map<String, Object> map = HttpRequest.getRequestMap();
        map.put("name", searchContent);
        // Offset paging: with 20 rows loaded the next page starts at 20, and a refresh starts
        // again at 0.
        map.put("pageStartIndex", isRefresh ? 0 : mDatas.size());
        map.put("pageCounts", Constants.PAGE_SIZE);
        // Both stay null (not sent) for the default order.
        map.put("orderKey", orderKey);
        map.put("orderBy", orderBy);
        new BasePresenter(this) {
            @Override
            public BaseModel bindModel() {
                return new SimpleMode(Constants.API.SEARCH_SELLER_GOODS, this);
            }

            @Override
            public void onSuccess(String result) {
                showGoodsListResult(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Gson turns "" into null, which takes the no-more branch.
                showGoodsListResult("");
            }
        }.load(map, null, false);
    }

    private void showGoodsListResult(String result) {
        // The pull animation ends and the load guard is released before parsing, so a parse
        // failure cannot leave loading blocked.
        mPtrView.onRefreshComplete();
        isLoading = false;
        List<SellerGoods> list = new Gson().fromJson(result, new TypeToken<List<SellerGoods>>() {
        }.getType());
        // Old rows are cleared only when the reply arrives, so the list keeps showing them while
        // the request runs.
        if (isRefresh) {
            isRefresh = false;
            mDatas.clear();
            mPtrView.resetAutoLoadingView();
        }
        if (list != null) {
            mDatas.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // An empty or missing page marks the end of the results: the no-more footer shows and the
        // rows already loaded stay.
        if (list == null || list.size() == 0) {
            ShowInfo("没有更多商品数据");
            mPtrView.showNoMoreView();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts paging from the first page with the current sort.
        isRefresh = true;
        requestGoods();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onLastItemVisible() {
        // Stops repeated last-item callbacks from requesting the same offset twice.
        if (!isLoading) {
            requestGoods();
        }
    }
}
