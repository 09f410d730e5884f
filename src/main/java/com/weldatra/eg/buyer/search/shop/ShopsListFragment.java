/*
 * Shows shop search results as a paged pull-to-refresh list. initSuccessView reads the search
 * text, wires the list callbacks and asks for the first page. requestShops builds the query, and
 * showShopsListResult merges each reply into mDatas, the list the adapter also holds. isRefresh
 * tells the next reply to replace the list instead of extending it. isLoading stops the list end
 * from starting a second page request while one is pending. A failed request goes through the same
 * reply path as an empty page.
 */
package com.weldatra.eg.buyer.search.shop;

import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.conf.Constants;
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
 * 店铺搜索结果（参数 search_content_key），每页20条，下拉从头刷新，滑到底加载下一页
 */
public class ShopsListFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;
    private List<SellerStore> mDatas;
    private ShopsListAdapter mAdapter;
    private String searchContent;
    /**
     * Set by a pull-down and cleared by the next reply, which then starts the list over.
     */
    private boolean isRefresh = false;
    /** True while a request is on its way, so the list end asks for no page twice. */
    private boolean isLoading = false;

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.global_ptr_listview;
    }

    @Override
    public void initSuccessView() {
        searchContent = getArguments().getString("search_content_key");
        mPtrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START_END_AUTO);
        mPtrView.setOnRefreshListener(this);
        mPtrView.setOnLastItemVisibleListener(this);
        mDatas = new ArrayList<SellerStore>();
        mAdapter = new ShopsListAdapter(getActivity(), mDatas);
        mPtrView.getRefreshableView().setAdapter(mAdapter);
        // The first request starts at index 0, since mDatas is still empty.
        requestShops();
    }

    private void requestShops() {
        isLoading = true;
        Map<String, Object> map = HttpRequest.getRequestMap();
        map.put("name", searchContent);
        // Offset paging: with 40 shops shown, the next request asks from index 40. A refresh asks
        // from 0 but keeps the old rows on screen until the reply arrives.
        map.put("pageStartIndex", isRefresh ? 0 : mDatas.size());
        map.put("pageCounts", Constants.PAGE_SIZE);
        new BasePresenter(this) {
            @Override
            public BaseModel bindModel() {
                return new SimpleMode(Constants.API.SEARCH_SELLER_STORE, this);
            }

            @Override
            public void onSuccess(String result) {
                showShopsListResult(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Gson turns "" into null, which takes the no-more branch.
                showShopsListResult("");
            }
        }.load(map, null, false);
    }

    private void showShopsListResult(String result) {
        // Closing the header and clearing isLoading come first, so the list end can ask for
        // another page even after an empty reply.
        mPtrView.onRefreshComplete();
        isLoading = false;
        List<SellerStore> list = new Gson().fromJson(result, new TypeToken<List<SellerStore>>() {
        }.getType());
        if (isRefresh) {
            isRefresh = false;
            // On a refresh the old rows are dropped only here, just before the fresh page is
            // added.
            mDatas.clear();
            mPtrView.resetAutoLoadingView();
        }
        if (list != null) {
            mDatas.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // An empty or null page, which includes every failed request, ends the paging with a
        // message and the no-more footer.
        if (list == null || list.size() == 0) {
            ShowInfo("没有更多店铺数据");
            mPtrView.showNoMoreView();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        requestShops();
    }

    /**
     * Left empty because loading from the list end runs through onLastItemVisible, which checks
     * isLoading.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onLastItemVisible() {
        if (!isLoading) {
            requestShops();
        }
    }
}
