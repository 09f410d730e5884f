/*
 * Hosts a sortable goods grid and a second page for one class id, switching between them with a
 * radio row, plus a search bar whose type is picked from a popup. initSuccessView reads the class
 * id from the intent, shows FirstGoodsFragment and gives it that id with no sort. The price and
 * sales buttons each flip their own direction flag and send "price" or "sale_count" with "asc" or
 * "desc" to that same fragment. showFragment keeps both fragments in an array tagged by their
 * index, hiding the last one shown and adding or showing the next in one transaction. Search only
 * checks its input and shows a notice.
 */
package com.weldatra.eg.buyer.huabensale.sales2price;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.huabensale.store.SalesFragment;
import com.weldatra.eg.buyer.search.SellerGoods;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 分类数据跳转过来的界面（两个Fragment之间切换）
 */

public class NnsaleGoodsAcitivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * The two popup entries are bound when initPopupWindow injects the inflated popup view, not
     * from the activity layout.
     */
    @ViewInject(R.id.search_pop_type_goods)
    private TextView mPopTypeGoods;

    @ViewInject(R.id.search_pop_type_shops)
    private TextView mPopTypeShops;

    @ViewInject(R.id.iv_search_back)
    private ImageView mIvBack;

    /**
     * Shows the chosen search type and anchors the popup.
     */
    @ViewInject(R.id.tv_search_search_type)
    private TextView mTvSearchType;

    @ViewInject(R.id.et_search_search)
    private EditText mEtSearch;

    @ViewInject(R.id.tv_search_search)
    private TextView mTvsearch;

    @ViewInject(R.id.search_container)
    private FrameLayout mListContainer;

    @ViewInject(R.id.goodslist_sort_root)
    private RadioGroup mRgGoodsListSort;

    /**
     * Clicks on the price and sales buttons are handled in onClick, not in onCheckedChanged.
     */
    @ViewInject(R.id.goodslist_sort_rb2)
    private RadioButton rb_price; //价格排序规则

    @ViewInject(R.id.goodslist_sort_rb3)
    private RadioButton rb_sales; //销量排序规则

    /**
     * A checked arrow marks descending order, unchecked marks ascending.
     */
    @ViewInject(R.id.iv_price_sort)
    private CheckBox cb_price_sort; //价格排序的箭头图标

    @ViewInject(R.id.iv_sales_sort)
    private CheckBox cb_sales_sort; //销量排序的箭头图标


    private PopupWindow mPw;
    private List<SellerGoods> mDatas;
    private long storeClassId;
    /**
     * True means the next price click asks for ascending order; isSalesAsc works the same way for
     * sales.
     */
    private boolean isPriceAsc = false; //判断价格的升序降序
    private boolean isSalesAsc = false; //判断销量的升序降序
    /**
     * Taken from fragments[0] after the first showFragment(0); the price and sales clicks send
     * their requests through it.
     */
    private FirstGoodsFragment firstFragment;
    private String orderBy;

    /**
     * Index 0 holds FirstGoodsFragment and index 1 holds SalesFragment; each is tagged with its
     * index as a string.
     */
    private Fragment[] fragments = new Fragment[2];
    /**
     * -1 means no fragment has been shown yet, so there is nothing to hide.
     */
    private int lastIndex = -1;


    @Override
    public int successViewLayoutId() {
        return R.layout.activity_reclassify_ptr_list;
    }

    @Override
    public void initSuccessView() {
        //传递过去的分类id,把该id绑定到本对象上
        Bundle bundle = getIntent().getExtras();
        storeClassId = bundle.getLong("good_bean");
        // commit only schedules the transaction, so setRequestParameter runs before the fragment's
        // view exists; its null checks handle that case.
        showFragment(0);
        firstFragment = (FirstGoodsFragment) fragments[0];
        firstFragment.setRequestParameter(storeClassId, null, null);

        rb_price.setOnClickListener(this);
        rb_sales.setOnClickListener(this);

        // mHeadRoot comes from BaseActivity and is hidden because this layout has its own search
        // bar.
        mHeadRoot.setVisibility(View.GONE);


        mTvsearch.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvSearchType.setOnClickListener(this);
        mRgGoodsListSort.setOnCheckedChangeListener(this);
        // Selects the default "all goods" tab.
        mRgGoodsListSort.check(R.id.goodslist_sort_rb1);
        initPopupWindow();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the first tab and the store tab are handled here; the first tab clears any sort by
        // passing null for both sort values.
        switch (checkedId) {
            case R.id.goodslist_sort_rb1:
                cb_price_sort.setVisibility(View.INVISIBLE);
                cb_sales_sort.setVisibility(View.INVISIBLE);

                showFragment(0);
                FirstGoodsFragment firstFragment = (FirstGoodsFragment) fragments[0];
                firstFragment.setRequestParameter(storeClassId, null, null);
                break;

            case R.id.goodslist_sort_rb4: //商铺信息
                cb_price_sort.setVisibility(View.INVISIBLE);
                cb_sales_sort.setVisibility(View.INVISIBLE);
                showFragment(1);
                break;
        }
    }
    /**
     * 显示指定位置的fragment，并隐藏上次显示的
     */

    private void showFragment(int currentIndex) {
        // Showing the fragment that is already visible commits nothing.
        if (lastIndex == currentIndex) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //隐藏上次显示
        if (lastIndex != -1) {
            ft.hide(fragments[lastIndex]);
        }
        // After recreation the FragmentManager has restored the fragment; it is taken back by its
        // tag instead of adding a second one.
        if (fragments[currentIndex] == null) {
            fragments[currentIndex] = getSupportFragmentManager().findFragmentByTag(String.valueOf(currentIndex));
        }
        //没有则添加
        if (fragments[currentIndex] == null) {
            // New fragments get the class id under "good_bean" in their arguments.
            switch (currentIndex) {
                case 0:
                    fragments[currentIndex] = new FirstGoodsFragment();
                    break;

                case 1:
                    fragments[currentIndex] = new SalesFragment();
                    break;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("good_bean", storeClassId);
            fragments[currentIndex].setArguments(bundle);

            // The index tag lets the lookup by tag find this fragment again after recreation.
            ft.add(R.id.nnsale_shop_containt, fragments[currentIndex], String.valueOf(currentIndex));

        } else {
            //已存在则显示
            ft.show(fragments[currentIndex]);
        }
        ft.commit();
        // Recorded only after the commit, so the next call hides this fragment.
        lastIndex = currentIndex;
    }


    private void initPopupWindow() {
        // The popup view is inflated on its own, and x.view().inject binds the popup's fields from
        // it.
        View view = View.inflate(this, R.layout.search_popup, null);
        x.view().inject(this, view);
        mPopTypeGoods.setOnClickListener(this);
        mPopTypeShops.setOnClickListener(this);

        mPw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable together with setOutsideTouchable lets a touch outside the
        // popup close it.
        mPw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPw.setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the store page; showFragment does nothing if it is already visible.
            case R.id.goodslist_sort_rb4:
                showFragment(1);
                break;

            case R.id.goodslist_sort_rb2: //价格
                cb_price_sort.setVisibility(View.VISIBLE);
                cb_sales_sort.setVisibility(View.GONE);
                // Example: the first click sees false, sends "desc" with the arrow checked and
                // sets the flag to true, so the second click sends "asc".
                if (isPriceAsc) {
                    orderBy = "asc";
                    cb_price_sort.setChecked(false);
                } else {
                    orderBy = "desc";
                    cb_price_sort.setChecked(true);
                }

                isPriceAsc = isPriceAsc ? false : true;

                // The goods fragment is brought back before its sort changes, in case the store
                // page was showing.
                showFragment(0);
                firstFragment.setRequestParameter(storeClassId, "price", orderBy);
                break;

            case R.id.goodslist_sort_rb3: //销量
                cb_sales_sort.setVisibility(View.VISIBLE);
                // The price and sales flags are separate, so switching fields keeps each field's
                // own next direction.
                cb_price_sort.setVisibility(View.GONE);
                if (isSalesAsc) {
                    orderBy = "asc";
                    cb_sales_sort.setChecked(false);
                } else {
                    orderBy = "desc";
                    cb_sales_sort.setChecked(true);

                }
                isSalesAsc = isSalesAsc ? false : true;

                showFragment(0);
                firstFragment.setRequestParameter(storeClassId, "sale_count", orderBy);
                break;


            case R.id.iv_search_back:
                finish();
                break;

            case R.id.tv_search_search_type:
                showPopupWindow();
                break;

            case R.id.tv_search_search:
                mTvSearchType.getText().toString();
                String searchStr = mEtSearch.getText().toString().trim();
                // Input that is empty after trimming gets a message and stops here.
                if (TextUtils.isEmpty(searchStr)) {
                    ShowInfo(getString(R.string.search_content_empty));
                    return;
                }
                // Any other input only shows a notice; no query is sent.
                ShowInfo("即将开放，敬请期待");

                break;

            case R.id.search_pop_type_goods:
            case R.id.search_pop_type_shops:
                // showPopupWindow toggles, so here it closes the popup in which the entry was
                // tapped.
                showPopupWindow();
                if (v == mPopTypeGoods) {
                    mTvSearchType.setText(getString(R.string.search_type_goods));
                } else {
                    mTvSearchType.setText(getString(R.string.search_type_shops));
                }
                break;

        }
    }

    /**
     * 显示popupWindow
     */

    private void showPopupWindow() {
        // Toggles between open and closed, so the same control both opens and closes the popup.
        if (mPw.isShowing()) {
            mPw.dismiss();
        } else {
            mPw.showAsDropDown(mTvSearchType);
        }
    }


}
