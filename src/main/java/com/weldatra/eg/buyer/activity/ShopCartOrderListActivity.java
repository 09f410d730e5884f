/*
 * Lists the cart items chosen in ShopFragment under the goods-detail title, in a pull-to-refresh
 * list set to load only from its end.
 */
package com.weldatra.eg.buyer.activity;

import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.adapter.ShopCartOrderListAdapter;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.cart.StoreCartDetail;
import com.weldatra.eg.buyer.fragment.ShopFragment;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ShopCartOrderListActivity extends BaseActivity {

    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;
    private List<StoreCartDetail> mDatas;
    private ShopCartOrderListAdapter mAdapter;
    @Override
    public int successViewLayoutId() {
        return R.layout.buy_global_ptr_listview;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_gooddetail));

        initPtrView();
    }

    private void initPtrView() {

        mPtrView.setMode(PullToRefreshBase.Mode.END_AUTO_ONLY);
        mPtrView.setBackgroundColor(UIUtils.getColor(R.color.white));
        ListView listView= mPtrView.getRefreshableView();
        // mDatas is the same list object as the static ShopFragment.mCheckedDatas, not a copy, so
        // the items must be set there before this screen opens, and later changes to that list
        // show here once the adapter is notified.
        mDatas=ShopFragment.mCheckedDatas;
        mAdapter=new ShopCartOrderListAdapter(this,mDatas);
        listView.setAdapter(mAdapter);
    }
}
