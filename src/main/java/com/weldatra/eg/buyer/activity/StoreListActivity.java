/*
 * Shows a paged list of stores with their distances, for one store class or for all classes when
 * the all extra is true. Each page comes from HomeLocationPresenter; showLocationIdResult appends
 * the stores and their distances, and reaching the list end asks for the next page. isLoading
 * keeps the list end from starting a second request while one is running.
 */
package com.weldatra.eg.buyer.activity;

import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.fragment.home.HomeLocationPresenter;
import com.weldatra.eg.buyer.fragment.home.IHomeLocationView;
import com.weldatra.eg.buyer.fragment.home.LocationData;
import com.weldatra.eg.buyer.fragment.home.LocationSellerStoreData;
import com.weldatra.eg.buyer.nearby.ShopListAdapter;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 商家列表
 */
public class StoreListActivity extends BaseActivity implements IHomeLocationView, PullToRefreshBase.OnLastItemVisibleListener {

    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;
    private List<SellerStore> mDatas;
    private ShopListAdapter mAdapter;
    private List<Integer> distances;
    private Long storeClassId;
    private boolean isAll;

    private boolean isdisplay;
    private ListView refreshableView;

    private DialogUtils loading;
    private double latitude;
    private double longitude;
    /** True while a page request is on its way, so the list end asks for no page twice. */
    private boolean isLoading;
    @Override
    public int successViewLayoutId() {
        return R.layout.global_ptr_listview;
    }

    @Override
    public void initSuccessView() {
        loading  = new DialogUtils(this);
        loading.createLoadingDialog();
        // A missing extra gives -1; the class id is sent only when isAll is false.
        storeClassId = getIntent().getLongExtra("store_class_id", -1);
        isAll = getIntent().getBooleanExtra("all", false);
        isdisplay=getIntent().getBooleanExtra("is_display",false);
        String title = getIntent().getStringExtra("title");
        if (isAll) {
            title = "";
        }
        mTitle.setText(title);
        initPullToRefreshView();
        refreshableView = mPtrView.getRefreshableView();
        mDatas = new ArrayList<>();
        distances = new ArrayList<>();
        mAdapter = new ShopListAdapter(this, mDatas, distances);
        refreshableView.setAdapter(mAdapter);
        // The list end never shows while the list is empty, so the first page is asked for here.
        requestLocationData();
    }

    private void initPullToRefreshView() {
        mPtrView.setMode(PullToRefreshBase.Mode.END_AUTO_ONLY);
        mPtrView.setOnLastItemVisibleListener(this);
        mPtrView.setScrollingWhileRefreshingEnabled(true);
    }

    /**
     * 请求定位后的数据
     */
    private void requestLocationData() {
        isLoading = true;
        Map<String, Object> map = HttpRequest.getRequestMap();
        map.put("localX", latitude);
        map.put("localY", longitude);
        // The offset is the number of stores already loaded, so with 10 stores in the list the
        // next page starts at index 10.
        map.put("pageStartIndex", mDatas.size());
        map.put("pageCounts", Constants.PAGE_SIZE);
        if (!isAll) {
            map.put("storeClassId", storeClassId);
        }
        new HomeLocationPresenter(this).load(map, null, true);
        // The loading dialog closes after a fixed 250 ms pause on the calling thread, not when the
        // reply arrives.
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        loading.dialogDismiss();
    }

    @Override
    public void showLocationIdResult(String resultJson) {
        isLoading = false;
        LocationData bean = new Gson().fromJson(resultJson, LocationData.class);
        if (bean != null) {
            List<LocationSellerStoreData> datas = bean.getSellerStoreDatas();
            // An empty or missing page means the end is reached and the no-more footer is shown; a
            // null bean, which Gson returns for empty input, changes nothing.
            if (datas != null && datas.size() > 0) {
                for (LocationSellerStoreData nearBy : datas) {
                    SellerStore store = nearBy.getSellerStore();
                    mDatas.add(store);
                    // distances runs parallel to mDatas, so the distance at index i belongs to the
                    // store at index i; both lists are always added to together.
                    distances.add(nearBy.getDistance());
                }
                mAdapter.notifyDataSetChanged();
            } else {
                mPtrView.showNoMoreView();
            }
        }
    }

    @Override
    public void onLoadFail(Throwable ex, boolean isOnCallback) {
        super.onLoadFail(ex, isOnCallback);
        // Clearing the flag lets the next scroll to the end retry the failed page.
        isLoading = false;
        mPtrView.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLastItemVisible() {
        if (!isLoading) {
            requestLocationData();
        }
        // Called on every end event, even while a request is running, so the footer's refreshing
        // state is reset each time.
        mPtrView.onRefreshComplete();
    }
}
