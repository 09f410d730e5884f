/*
 * Lists the stores the user promotes. On start it builds the list and adapter, then sends a single
 * request with the user's id. StoresPresenter passes the raw reply to showStoresListResult, which
 * parses it with Gson and appends the stores to mDatas for the adapter. Pulling down or up only
 * closes the refresh indicator and sends no new request.
 */
package com.weldatra.eg.buyer.personalcenter.store;

import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 展示推广的店铺列表
 */
public class StoresActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2<ListView>, IStoresView {
    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;

    private StoresListAdapter mAdapter;
    private List<SellerStore> mDatas;

    @Override
    public int successViewLayoutId() {
        return R.layout.global_ptr_listview;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_personal_mystore));
        // The list must exist before the request, because the reply handler appends to mDatas.
        initPullToRefreshListView();
        // 获取推广的店铺列表
        Map<String, Object> requestMap = HttpRequest.getRequestMap();
        // This endpoint takes the user id under the key "id", not "userid" as the message request
        // does.
        requestMap.put("id", SPUtils.getLong(this, "user_id"));
        new StoresPresenter(this).load(requestMap, null, true);
    }

    /**
     * 初始化 PullToRefreshListView
     */
    private void initPullToRefreshListView() {
        mPtrView.setMode(PullToRefreshBase.Mode.BOTH);
        //进行PullToRefreshListView 的初始化
        mPtrView.setOnRefreshListener(this);
        //进行listview的初始化
        ListView mListView = mPtrView.getRefreshableView();
        //进行数据集合的初始化
        mDatas = new ArrayList<>();
        //listview的初始化
        mAdapter = new StoresListAdapter(this, mDatas);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Ends the refresh at once so the indicator does not stay visible; no data is reloaded.
        mPtrView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPtrView.onRefreshComplete();
    }

    @Override
    public void showStoresListResult(String result) {
        // The body must be a JSON array of store objects. Any other shape, such as an object
        // wrapper, makes Gson throw JsonSyntaxException.
        List<SellerStore> stores = new Gson().fromJson(result, new TypeToken<List<SellerStore>>() {
        }.getType());
        // An empty body parses to null and adds nothing.
        if (stores == null) {
            return;
        }
        // New stores are appended, not swapped in, so delivering the same reply twice would list
        // those stores twice.
        mDatas.addAll(stores);
        mAdapter.notifyDataSetChanged();
    }
}
