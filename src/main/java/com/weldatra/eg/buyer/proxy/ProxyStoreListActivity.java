/*
 * Lists the stores of one proxy area, a page at a time. The area id comes from the intent, and the
 * first page is asked for on startup. Each later page is asked for when the last row becomes
 * visible. Each page starts at the count of stores already loaded and is appended to the shared
 * list. An isLoading flag stops repeat requests while a page is pending. A null or empty page
 * shows the no-more footer and adds nothing.
 */
package com.weldatra.eg.buyer.proxy;

import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * @Function 代理店铺列表
 */

public class ProxyStoreListActivity extends BaseActivity implements IProxyStoreListView, PullToRefreshBase.OnLastItemVisibleListener {

    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;

    private ProxyStoreAdapter adapter;
    private List<SellerStore> mDatas;

    /**
     * The area whose stores are listed. It is sent with each page request.
     */
    private Long areaId = null;
    // True while a page asked for has not answered.
    private boolean isLoading = false;

    @Override
    public int successViewLayoutId() {
        return R.layout.global_ptr_listview;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("代理店铺详情");

        // -1 is used when the intent has no "areaId" extra, and that value is sent as it is.
        areaId = getIntent().getLongExtra("areaId", -1L);

        initPtrView();
        request();
    }

    private void initPtrView() {
        mPtrView.setMode(PullToRefreshBase.Mode.END_AUTO_ONLY);
        mPtrView.setBackgroundColor(UIUtils.getColor(R.color.white));
        mPtrView.setOnLastItemVisibleListener(this);

        ListView listView = mPtrView.getRefreshableView();
        // The adapter shares this list, so onProxyStoreList appends to it and then notifies the
        // adapter.
        mDatas = new ArrayList<>();
        adapter = new ProxyStoreAdapter(this, mDatas);
        listView.setAdapter(adapter);
    }

    private void request() {
        Map<String, Object> params = HttpRequest.getRequestMap();
        // The start index is the number of stores already loaded. For example, after one full page
        // of PAGE_SIZE stores, the next request starts at PAGE_SIZE.
        params.put("pageStartIndex", mDatas.size());
        params.put("pageCounts", Constants.PAGE_SIZE);
        params.put("areaId", areaId);

        // Set before the request, so onLastItemVisible cannot start a second request for the same
        // page.
        isLoading = true;
        new ProxyStoreListPresenter(this).load(params, null, true);
    }

    @Override
    public void onLastItemVisible() {
        // The last row can become visible again before the page asked for has answered.
        if (!isLoading) {
            request();
        }
    }

    @Override
    public void onProxyStoreList(List<SellerStore> data) {
        // Cleared for every reply, a null one too, so a later scroll can ask again.
        isLoading = false;
        // The list's loading state ends before the reply is checked, whatever it contains.
        mPtrView.onRefreshComplete();
        if (data != null) {
            if (data.isEmpty()) {
                mPtrView.showNoMoreView();
            } else {
                mDatas.addAll(data);
                adapter.notifyDataSetChanged();
            }
        } else {
            mPtrView.showNoMoreView();
        }
    }
}
