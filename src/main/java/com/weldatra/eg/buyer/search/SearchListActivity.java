/*
 * Shows search results for a term and type: the first search comes from the intent extras and
 * later ones from the screen's own search bar, each placing a goods or shops list fragment in the
 * container with the bundle as its arguments. The sort buttons are shown only for goods. A popup
 * under the type label switches between the two types, and the label's text decides the list type
 * on the next search.
 */
package com.weldatra.eg.buyer.search;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.search.good.GoodsListFragment;
import com.weldatra.eg.buyer.search.shop.ShopsListFragment;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchListActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.et_search_search)
    private EditText mEtSearch;
    @ViewInject(R.id.tv_search_search_type)
    private TextView mTvSearchType;
    @ViewInject(R.id.tv_search_search)
    private TextView mTvsearch;
    @ViewInject(R.id.iv_search_back)
    private ImageView mIvBack;
    //商品列表排序
    @ViewInject(R.id.goodslist_sort_root)
    private RadioGroup mRgGoodsListSort;
    @ViewInject(R.id.search_container)
    private FrameLayout mListContainer;
    private PopupWindow mPw;
    //弹窗
    @ViewInject(R.id.search_pop_type_goods)
    private TextView mPopTypeGoods;
    @ViewInject(R.id.search_pop_type_shops)
    private TextView mPopTypeShops;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_searchlist;
    }

    /**
     * Hides the base title bar, selects the first sort button, builds the popup and starts the
     * first search from the intent extras; the sort choice is not reset on later searches.
     */
    @Override
    public void initSuccessView() {
        //标题栏
        mHeadRoot.setVisibility(View.GONE);
        //监听

        mTvsearch.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvSearchType.setOnClickListener(this);

        //1.弹窗
        mRgGoodsListSort.check(R.id.goodslist_sort_rb1);
        initPopupWindow();
        //2.处理搜索数据
        Bundle bundle = getIntent().getExtras();
        // The first search's bundle carries both the type and content keys set by SearchActivity
        // and is passed on whole as fragment arguments.
        String searchType = bundle.getString("search_type_key");
        getSearchFragment(bundle, searchType);
    }

    private void getSearchFragment(Bundle bundle, String searchType) {
        // Any text other than the goods label, including null, selects the shops list. The new
        // list replaces the one of an earlier search, or the one restored after recreation.
        if (TextUtils.equals(searchType, getString(R.string.search_type_goods))) {
            mRgGoodsListSort.setVisibility(View.VISIBLE);
            GoodsListFragment goodsListFragment = new GoodsListFragment();
            goodsListFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.search_container, goodsListFragment, GoodsListFragment.class.getSimpleName()).commit();
        } else {
            mRgGoodsListSort.setVisibility(View.GONE);
            ShopsListFragment shopsListFragment = new ShopsListFragment();
            shopsListFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.search_container, shopsListFragment, ShopsListFragment.class.getSimpleName()).commit();
        }
    }

    private void initPopupWindow() {
        View view = View.inflate(this, R.layout.search_popup, null);
        // Annotated popup fields are injected from the popup layout, since they are not part of
        // the activity layout.
        x.view().inject(this, view);
        mPopTypeGoods.setOnClickListener(this);
        mPopTypeShops.setOnClickListener(this);

        mPw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background lets outside touches dismiss the popup.
        mPw.setOutsideTouchable(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            //弹窗
            case R.id.tv_search_search_type:
                showPopupWindow();
                break;
            case R.id.tv_search_search:
                // The type label's text, set from the popup, picks the list; the shown list does
                // not change until search is tapped.
                String searchType = mTvSearchType.getText().toString();
                String searchStr = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    ShowInfo(getString(R.string.search_content_empty));
                } else {
                    // Removes the old list's views from the container before the replacing
                    // fragment is committed.
                    mListContainer.removeAllViews();
                    Bundle bundle = new Bundle();
                    // Later searches send only the content key, unlike the first one, which also
                    // carried the type key.
                    bundle.putString("search_content_key", searchStr);
                    getSearchFragment(bundle, searchType);
                }
                break;
            //弹窗
            case R.id.search_pop_type_goods:
                // A popup choice closes the open popup and relabels the type text.
                showPopupWindow();
                mTvSearchType.setText(getString(R.string.search_type_goods));
                break;
            case R.id.search_pop_type_shops:
                showPopupWindow();
                mTvSearchType.setText(getString(R.string.search_type_shops));
                break;
        }
    }

    private void showPopupWindow() {
        // Tapping the type label while the popup is open closes it; otherwise it drops down below
        // the label.
        if (mPw.isShowing()) {
            mPw.dismiss();
        } else {
            mPw.showAsDropDown(mTvSearchType);
        }
    }
}
