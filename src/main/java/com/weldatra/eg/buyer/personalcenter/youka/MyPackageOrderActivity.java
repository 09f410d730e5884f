/*
 * Lists the user's package orders in two tabs chosen by a radio group, loading a page at a time as
 * the last row comes into view. Each onResume and each change to either tab clears the list,
 * resets the offset and requests the first page. Answers arrive in onGetPackageOrderList, which
 * advances the offset and appends the rows whose status is not 0. isOilCardPackage selects the
 * tab, and isLoading stops scrolling from asking again while a page is pending. Tapping a row
 * opens MyYoukaDetailActivity with that order.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.vo.StoreOrderform;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class MyPackageOrderActivity extends BaseActivity implements IGetPackageOrderView, PullToRefreshBase.OnLastItemVisibleListener, PackageOrderAdapter.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.ptr_listview_youka)
    private PullToRefreshListView mPtrView;
    private List<StoreOrderform> mDatas = new ArrayList<>();
    private PackageOrderAdapter mAdapter;
    @ViewInject(R.id.line_1)
    private View line_1;
    @ViewInject(R.id.line_2)
    private View line_2;
    @ViewInject(R.id.rg_proxy)
    private RadioGroup rg;
    /**
     * Tab selector sent as isOilCardPackage: true for the first tab, false for the second.
     */
    private Boolean isOilCardPackage=true;
    // Rows the server has sent for the tab, the status 0 ones left out of the list included.
    private int pageStartIndex = 0;
    // True while a page asked for has not answered.
    private boolean isLoading = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Because the list restarts from offset 0 on each resume, coming back from the detail
        // screen shows a fresh first page.
        mDatas.clear();
        pageStartIndex = 0;
        mAdapter.notifyDataSetChanged();
        request();
    }

    @Override
    public int successViewLayoutId() {
        return R.layout.personalcenter_my_youka;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_personal_youka));
        initPtrView();
        rg.setOnCheckedChangeListener(this);
    }

    private void initPtrView() {
        mPtrView.setMode(PullToRefreshBase.Mode.END_AUTO_ONLY);
        mPtrView.setOnLastItemVisibleListener(this);
        ListView listView = mPtrView.getRefreshableView();
        // The list is created here and handed to the adapter, so later clear and addAll calls must
        // go through this same mDatas reference.
        mDatas = new ArrayList<>();
        mAdapter = new PackageOrderAdapter(this, mDatas);
        mAdapter.setOnItemClickListener(this);
        listView.setAdapter(mAdapter);
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", "" + SPUtils.getLong(MyPackageOrderActivity.this, "user_id"));
        // The offset is the count of rows the server has sent, e.g. 40 rows (status 0 ones
        // included) ask for the page starting at 40.
        map.put("pageStartIndex", pageStartIndex);
        map.put("pageCounts", Constants.PAGE_SIZE);
        map.put("isOilCardPackage",isOilCardPackage);
        // Set before the call and cleared only in onGetPackageOrderList; when an answer is dropped
        // for a tab already left, the new tab's request is the one that clears it.
        isLoading = true;
        // The tab at request time is captured in a final local so the anonymous presenter can
        // compare it with the current tab when the answer comes.
        final Boolean requestTab = isOilCardPackage;
        (new MyPackageOrderPresenter(this) {
            @Override
            public void onSuccess(String resposeResult) {
                // A page of the tab left meanwhile is dropped.
                if (requestTab.equals(isOilCardPackage)) {
                    super.onSuccess(resposeResult);
                }
            }
        }).load(map, null, true);
    }

    @Override
    public void onLastItemVisible() {
        // The last row can become visible again before the page asked for has answered.
        if (!isLoading) {
            request();
        }

    }

    @Override
    public void onGetPackageOrderList(String data) {
        isLoading = false;
        mPtrView.onRefreshComplete();
        // An empty body adds nothing.
        if (TextUtils.isEmpty(data)) {
            // With an empty body the offset stays put, so the next scroll to the end asks for the
            // same page again.
            mAdapter.notifyDataSetChanged();
        } else {
            List<StoreOrderform> storeOrderforms = GsonUtils.jsonToList(data, StoreOrderform.class);
            // The offset grows by the raw page size before filtering: 20 rows with 3 of status 0
            // move it by 20 while the list gains 17.
            pageStartIndex += storeOrderforms.size();
            for (int i = storeOrderforms.size()-1;i >= 0; i--) {
                StoreOrderform storeOrderform = storeOrderforms.get(i);
                if (storeOrderform.getStatus() == 0)
                    storeOrderforms.remove(storeOrderform);
            }
            mDatas.addAll(storeOrderforms);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, StoreOrderform storeOrderform) {
        UIUtils.openActivity(this, MyYoukaDetailActivity.class, "storeOrderforms", storeOrderform);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both branches reset the list and offset the same way onResume does, and swap which
        // underline is visible, before requesting page one of the new tab.
        if (checkedId == R.id.rb1_fans){
            isOilCardPackage=true;
            mDatas.clear();
            pageStartIndex = 0;
            mAdapter.notifyDataSetChanged();
            line_1.setVisibility(View.VISIBLE);
            line_2.setVisibility(View.INVISIBLE);
            request();
        }
        if (checkedId == R.id.rb2_fans){
            isOilCardPackage=false;
            mDatas.clear();
            pageStartIndex = 0;
            mAdapter.notifyDataSetChanged();
            line_2.setVisibility(View.VISIBLE);
            line_1.setVisibility(View.INVISIBLE);
            request();
        }
    }
}
