/*
 * Lists a user's fans in a direct tab and an indirect tab, each backed by a list presenter and a
 * package-summary presenter. Choosing a tab clears the fan list, resets the page size and sends
 * both requests for that tab. The reply callbacks check which underline is visible and ignore
 * replies for a tab that is no longer shown. Fan rows go into mDatas through FansListAdapter, and
 * summary rows go into the shared mKey and mValue lists shown by FansTotalInfoListAdapter.
 */
package com.weldatra.eg.buyer.personalcenter.fans;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

/**
 * Shows fans in two tabs, direct and indirect. Which underline is visible records the active tab;
 * paging reads it, and a reply for the other tab is dropped.
 */
public class FansActivity extends BaseActivity implements IDirectFansView,
        RadioGroup.OnCheckedChangeListener, IInDirectFansView, IDirectPackageView, IInDirectPackageView, PullToRefreshBase.OnLastItemVisibleListener {
    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;
    private FansListAdapter mAdapter;
    private List<UserFans> mDatas;
    @ViewInject(R.id.rg_proxy)
    private RadioGroup rg;
    @ViewInject(R.id.line_1)
    private View line_1;
    @ViewInject(R.id.line_2)
    private View line_2;
    /**
     * Labels and values for the summary list; FansTotalInfoListAdapter keeps these same list
     * objects, so they are refilled in place rather than replaced, and they must stay equal in
     * length.
     */
    private List<String> mKey = new ArrayList<String>();
    private List<String> mValue = new ArrayList<String>();
    private FansTotalInfoListAdapter totalAdapter;

    @ViewInject(R.id.lv_fans_total)
    private ListView lv_fans_total;
    @ViewInject(R.id.tv_fensCount)
    private TextView tv_fensCount;

    /**
     * Never changed here, so every fan request starts from index 0.
     */
    private int startIndex = 0;
    /**
     * Number of fans requested; it grows by 10 per page, e.g. 10, then 20, then 30, and each reply
     * replaces the whole list rather than adding to it.
     */
    private int pageCount = 10;

    @Override
    public int successViewLayoutId() {
        return R.layout.global_ptr_listview_layout;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_personal_myfans));
        rg.setOnCheckedChangeListener(this);
        initListview();
        initPullToRefreshListView();
        // Starts on the direct tab; its replies are shown only if the layout makes line_1 visible
        // at start.
        requestDirectFans();
        new DirectPackagePresenter(this).loadForGet(null, true);
    }

    /**
     * Sends offset startIndex and size pageCount to the direct-fans endpoint; the reply arrives in
     * showDirectFansResult.
     */
    private void requestDirectFans() {
        Set<String> set = HttpRequest.getSet();
        set.add("" + startIndex);
        set.add(pageCount + "");
        DirectFansPresenter presenter = new DirectFansPresenter(this);
        presenter.loadForGet(set, true);
    }

    private void requestInDirectFans() {
        Set<String> set = HttpRequest.getSet();
        set.add("" + startIndex);
        set.add(pageCount + "");
        InDirectFansPresenter presenter = new InDirectFansPresenter(this);
        presenter.loadForGet(set, true);
    }

    /**
     * 初始化listview
     */
    private void initListview() {
        totalAdapter = new FansTotalInfoListAdapter(this, mKey, mValue);
        lv_fans_total.setAdapter(totalAdapter);
    }

    private void initPullToRefreshListView() {
        // Loading is driven from the end of the list: onLastItemVisible fetches the next, larger
        // page.
        mPtrView.setMode(PullToRefreshBase.Mode.END_AUTO_ONLY);
        mPtrView.setOnLastItemVisibleListener(this);
        ListView refreshableView = mPtrView.getRefreshableView();
        mDatas = new ArrayList<>();
        mAdapter = new FansListAdapter(this, mDatas);
        refreshableView.setAdapter(mAdapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb1_fans) {
            // Clearing first keeps the previous tab's fans from showing while the new tab loads;
            // paging goes back to one page of 10.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            pageCount = 10;
            requestDirectFans();
            new DirectPackagePresenter(this).loadForGet(null, true);
            // The underline is set after the requests are sent, so a reply delivered before this
            // method returns would still be checked against the old tab.
            line_1.setVisibility(View.VISIBLE);
            line_2.setVisibility(View.INVISIBLE);
        }
        if (checkedId == R.id.rb2_fans) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            pageCount = 10;
            requestInDirectFans();
            new InDirectPackagePresenter(this).loadForGet(null, true);
            line_2.setVisibility(View.VISIBLE);
            line_1.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLastItemVisible() {
        // Grows the requested size before asking again, e.g. from 20 to 30, for whichever tab's
        // underline is visible.
        pageCount += 10;
        if (line_1.getVisibility() == View.VISIBLE) {
            requestDirectFans();
        } else {
            requestInDirectFans();
        }
    }

    @Override
    public void showDirectPackageResult(String result) {
        if (line_1.getVisibility() != View.VISIBLE) {
            return;
        }
        // Rebuilds the summary rows: a fixed first row holding the locked integral, then one row
        // per entry in the bean's map, followed by the direct fan count in the header text.
        FansPackageBean fansPackageBean = GsonUtils.jsonToObject(result, FansPackageBean.class);
        mKey.clear();
        mValue.clear();
        mKey.add("我的总积分");
        mValue.add(fansPackageBean.getLockIntegral().toString());
        for (Map.Entry<String, Integer> m : fansPackageBean.getMap().entrySet()) {
            mKey.add(m.getKey());
            mValue.add(String.valueOf(m.getValue()));
        }
        tv_fensCount.setText("直接推荐粉丝数：" + fansPackageBean.getCount());
        totalAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDirectFansResult(String result) {
        // A null result, or one that answers after the indirect tab was chosen, changes nothing.
        if (result != null && line_1.getVisibility() == View.VISIBLE) {
            // Each reply holds the list from the start up to pageCount, so its rows replace mDatas
            // instead of being added to it.
            mPtrView.onRefreshComplete();
            List<UserFans> userFanses = GsonUtils.jsonToList(result, UserFans.class);
            mDatas.clear();
            mDatas.addAll(userFanses);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showInDirectPackageResult(String result) {
        // Works like showDirectPackageResult, but it checks line_2 and labels the count as
        // indirect.
        if (line_2.getVisibility() != View.VISIBLE) {
            return;
        }
        FansPackageBean fansPackageBean = GsonUtils.jsonToObject(result, FansPackageBean.class);
        mKey.clear();
        mValue.clear();
        mKey.add("我的总积分");
        mValue.add(fansPackageBean.getLockIntegral().toString());
        for (Map.Entry<String, Integer> m : fansPackageBean.getMap().entrySet()) {
            mKey.add(m.getKey());
            mValue.add(String.valueOf(m.getValue()));
        }
        tv_fensCount.setText("间接推荐粉丝数：" + fansPackageBean.getCount());
        totalAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInDirectFansResult(String result) {
        // Mirrors showDirectFansResult for the indirect tab and checks line_2.
        if (result != null && line_2.getVisibility() == View.VISIBLE) {
            mPtrView.onRefreshComplete();
            List<UserFans> userFanses = GsonUtils.jsonToList(result, UserFans.class);
            mDatas.clear();
            mDatas.addAll(userFanses);
            mAdapter.notifyDataSetChanged();
        }
    }
}
