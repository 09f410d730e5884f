/*
 * Search entry screen: the user picks goods or shops from a popup under the type label, enters a
 * term, and is sent to SearchListActivity with both. Submitted terms are stored in a local cache
 * under the history keys without repeats and shown newest first in a list that can refill the
 * field, drop one entry, or be cleared. The in-memory historys list is kept as the cached list
 * reversed.
 */
package com.weldatra.eg.buyer.search;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.utils.CacheUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.ScrollListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, HistoryAdapter.OnDeleteListener {
    @ViewInject(R.id.et_search_search)
    private EditText mEtSearch;
    @ViewInject(R.id.tv_search_search_type)
    private TextView mTvSearchType;
    @ViewInject(R.id.tv_search_search)
    private TextView mTvsearch;
    @ViewInject(R.id.iv_search_back)
    private ImageView mIvBack;
    @ViewInject(R.id.ll_search_history)
    private LinearLayout mLlSearchHistory;
    @ViewInject(R.id.tv_search_clear)
    private TextView mTvClear;
    @ViewInject(R.id.slv_search_history)
    private ScrollListView mHistoryList;
    private HistoryAdapter mAdapter;
    /**
     * Display order, newest first; HistoryAdapter reads this same list object, so changes here
     * need notifyDataSetChanged.
     */
    private List<String> historys;
    private PopupWindow mPw;
    //弹窗
    @ViewInject(R.id.search_pop_type_goods)
    private TextView mPopTypeGoods;
    @ViewInject(R.id.search_pop_type_shops)
    private TextView mPopTypeShops;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initSuccessView() {
        //1.获取历史数据
        getHistoryData();
        //2.标题栏
        mHeadRoot.setVisibility(View.GONE);
        //3.监听

        mTvClear.setOnClickListener(this);
        mTvsearch.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvSearchType.setOnClickListener(this);

        initPopupWindow();
    }

    private void getHistoryData() {
        historys = CacheUtils.getStringDataFromLocal("history", "history");
        // No cache yet: start from an empty list so later inserts work, and hide the history
        // section.
        if (null == historys) {
            historys = new ArrayList<>();
            mLlSearchHistory.setVisibility(View.GONE);
        } else {
            // Reversed so the last element of the cached list shows at the top.
            Collections.reverse(historys);
            mLlSearchHistory.setVisibility(View.VISIBLE);
        }
        mHistoryList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new HistoryAdapter(this, historys);
        mHistoryList.setAdapter(mAdapter);
        mHistoryList.setOnItemClickListener(this);

        mAdapter.setOnDeleteListener(this);
    }

    private void initPopupWindow() {
        View view = View.inflate(this, R.layout.search_popup, null);
        // The popup's type options live in the popup layout, so their annotated fields are
        // injected from it here, not from the activity layout.
        x.view().inject(this, view);
        mPopTypeGoods.setOnClickListener(this);
        mPopTypeShops.setOnClickListener(this);

        mPw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a background set, touches outside the popup dismiss it.
        mPw.setOutsideTouchable(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_clear:
                clearHistory();
                break;
            case R.id.iv_search_back:
                finish();
                break;
            //弹窗
            case R.id.tv_search_search_type:
                showPopupWindow();
                break;
            case R.id.tv_search_search:
                // The type is passed as the label's text; SearchListActivity compares it with the
                // goods label to pick the list.
                String goodtype = mTvSearchType.getText().toString();
                String searchStr = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    ShowInfo(getString(R.string.search_content_empty));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("search_type_key", goodtype);
                    bundle.putString("search_content_key", searchStr);
                    UIUtils.openActivity(this, SearchListActivity.class, bundle);
                    // The term is saved after the next screen is opened; updateList true also puts
                    // it at the top of the visible list.
                    saveSearchHistoryData(searchStr,true);
                }
                break;
            //弹窗
            case R.id.search_pop_type_goods:
                // Picking a type toggles the open popup closed and then relabels the type text.
                showPopupWindow();
                mTvSearchType.setText(getString(R.string.search_type_goods));
                break;
            case R.id.search_pop_type_shops:
                showPopupWindow();
                mTvSearchType.setText(getString(R.string.search_type_shops));
                break;
        }
    }

    private void saveSearchHistoryData(String json,boolean updateList) {
        // Reads the cache afresh: a term is saved only when no history exists or the cache lacks
        // it, so searching "tea" twice stores it once.
        List<String> stringDataFromLocal = CacheUtils.getStringDataFromLocal("history", "history");
        boolean saveSuccess = false;
        //没有搜索历史
        if (null == stringDataFromLocal) {
            saveSuccess = CacheUtils.saveStringDataToLocal("history", "history", json);
        } else {
            //搜索历史中，不包含该搜索词
            if (!stringDataFromLocal.contains(json)) {
                saveSuccess = CacheUtils.saveStringDataToLocal("history", "history", json);
            }
        }
        // updateList is false while ondelete rebuilds the cache from historys, which must not grow
        // during that loop.
        if (saveSuccess&&updateList) {
            historys.add(0, json);
            mAdapter.notifyDataSetChanged();
        }
        if (mLlSearchHistory.getVisibility()==View.GONE&&historys.size()>0){
            mLlSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    private void clearHistory() {
        mLlSearchHistory.setVisibility(View.GONE);
        File cacheFile = CacheUtils.getCacheFile("history", "history");
        // Deleting the cache file and clearing the list keep both the next load and the screen
        // empty.
        cacheFile.delete();
        historys.clear();
        mAdapter.notifyDataSetChanged();

    }

    private void showPopupWindow() {
        if (mPw.isShowing()) {
            mPw.dismiss();
        } else {
            mPw.showAsDropDown(mTvSearchType);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only fills the field; the user still taps search.
        mEtSearch.setText(historys.get(position));
    }

    /**
     * Removal is by value, so it drops the first term equal to the tapped one; the section hides
     * once the list is empty and the cache is then rebuilt.
     */
    @Override
    public void ondelete(int position) {
        //1.集合中删除相应数据，2集合刷新，3本地缓存刷新
        historys.remove(historys.get(position));
        mAdapter.notifyDataSetChanged();
        if (historys.size()==0){
            mLlSearchHistory.setVisibility(View.GONE);
        }
        File cacheFile = CacheUtils.getCacheFile("history", "history");
        cacheFile.delete();
        // The cache is rewritten from the bottom of the list to the top, the reverse of display
        // order, matching the reverse done in getHistoryData; for the list [c, b, a] it saves a,
        // b, c.
        for (int i = historys.size() - 1; i >= 0; i--) {
            saveSearchHistoryData(historys.get(i),false);
        }
    }
}
