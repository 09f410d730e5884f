/*
 * Shows paged withdrawal history in a pull-to-refresh list that loads more rows as the user
 * reaches its end. Launch extras choose one of three presenters: user history, agent recharge
 * history or agent cash history. Each request starts at offset mDatas.size() and asks for
 * Constants.PAGE_SIZE rows. The presenter's callback clears isLoading and appends the rows to the
 * list the adapter renders, so the next last-item event can fetch again.
 */
package com.weldatra.eg.buyer.cash;

import android.os.Bundle;
import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class CashHistoryActivity extends BaseActivity implements
        PullToRefreshBase.OnLastItemVisibleListener, IAgentCashView, IUserCashView {

    /**
     * True selects the user history; false selects one of the two agent lists, chosen by
     * isAgentRecharge.
     */
    private boolean isNormalUserCash = true;
    private boolean isAgentRecharge;

    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;
    private CashHistoryAdapter mAdapter;
    private List<CashOrderform> mDatas;
    private boolean isLoading;

    @Override
    public int successViewLayoutId() {
        return R.layout.cash_ptr_listview;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_withdrawals_history));


        Bundle extras = getIntent().getExtras();
        // getExtras() is used without a null check, so the activity must be started with extras; a
        // missing "is_user_cash" key reads as false and selects an agent list.
        isNormalUserCash = extras.getBoolean("is_user_cash");
        isAgentRecharge = extras.getBoolean("isrecharge", false);

        // initPtrView must run before request, because mDatas is created there and request reads
        // its size.
        initPtrView();
        request();
    }

    private void request() {
        Map<String, Object> requestMap = HttpRequest.getRequestMap();
        requestMap.put("userId", SPUtils.getLong(this, "user_id"));
        // The offset equals the number of rows already shown; for example, after two full pages of
        // 10 rows the next request starts at 20.
        requestMap.put("pageStartIndex", mDatas.size());
        requestMap.put("pageCounts", Constants.PAGE_SIZE);
        // Set before the call so that onLastItemVisible skips further requests until a callback
        // clears it.
        isLoading = true;
        if (isNormalUserCash) {
            new UserCashPresenter(this).load(requestMap, null, true);
        }  else {
            if (isAgentRecharge) {
                new AgentRechargeCashPresenter(this).load(requestMap, null, true);
            } else {
                new AgentCashPresenter(this).load(requestMap, null, true);
            }
        }

    }


    private void initPtrView() {
        // Only the end of the list triggers loading; pulling down from the top does not refresh.
        mPtrView.setMode(PullToRefreshBase.Mode.END_AUTO_ONLY);
        mPtrView.setBackgroundColor(UIUtils.getColor(R.color.white));
        mPtrView.setOnLastItemVisibleListener(this);
        ListView listView = mPtrView.getRefreshableView();

        mDatas = new ArrayList<>();
        mAdapter = new CashHistoryAdapter(this, mDatas);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onUserCashHistory(List<CashOrderform> data) {
        isLoading = false;
        // A null list from an empty body or an error shows the no-more footer, and so does an
        // empty page; only a non-empty page is appended and redrawn.
        if (data != null) {
            if (data.isEmpty()) {
                mPtrView.showNoMoreView();
            } else {
                mDatas.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mPtrView.showNoMoreView();
        }
    }

    @Override
    public void onAgentCashHistory(List<CashOrderform> data) {
        // Both agent presenters arrive here and are handled the same way as user history.
        isLoading = false;
        if (data != null) {
            if (data.isEmpty()) {
                mPtrView.showNoMoreView();
            } else {
                mDatas.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mPtrView.showNoMoreView();
        }
    }

    @Override
    public void onLastItemVisible() {
        // Each time the last row shows, the next page is requested from the current offset, once the
        // previous page has answered.
        if (!isLoading) {
            request();
        }
    }
}
