/*
 * Shows the user's messages in a pull-to-refresh list that asks for another page whenever the last
 * row becomes visible. initSuccessView builds the list and adapter, then sends the first request.
 * MessagePresenter parses each reply and calls onMessageList, which appends the rows to mDatas,
 * the list the adapter renders.
 */
package com.weldatra.eg.buyer.personalcenter.message;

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

public class MessageActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener,
        IMessageView{
    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;
    private List<MessageInfo> mDatas;
    private MessageAdapter mAdapter;

    @Override
    public int successViewLayoutId() {
        return R.layout.global_ptr_listview;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("我的消息");
        // initPtrView must come first: request() reads mDatas.size(), and mDatas is null until
        // initPtrView creates it.
        initPtrView();
        request();
    }

    /**
     * 数据请求
     */
    private void request() {
        // 封装请求参数
        Map<String, Object> requestParams = HttpRequest.getRequestMap();
        requestParams.put("userid", SPUtils.getLong(this, "user_id"));
        // The offset is the number of rows already loaded. For example, after two full pages of
        // PAGE_SIZE rows, the next request starts at 2 × PAGE_SIZE.
        requestParams.put("pageStartIndex", mDatas.size());
        requestParams.put("pageCounts", Constants.PAGE_SIZE);
        requestParams.put("status", 3);
        // 请求数据
        new MessagePresenter(this).load(requestParams, null, true);
    }

    private void initPtrView() {
        mPtrView.setMode(PullToRefreshBase.Mode.END_AUTO_ONLY);
        mPtrView.setBackgroundColor(UIUtils.getColor(R.color.white));
        // 设置监听
        mPtrView.setOnLastItemVisibleListener(this);

        ListView refreshableView = mPtrView.getRefreshableView();
        // 设置数据集合
        mDatas = new ArrayList<>();
        // 初始化适配器
        mAdapter = new MessageAdapter(this, mDatas);
        refreshableView.setAdapter(mAdapter);
    }

    @Override
    public void onMessageList(List<MessageInfo> datas) {
        // A null reply (failure) and an empty page both show the no-more footer; only a non-empty
        // page is appended.
        if (datas != null) {
            if (datas.isEmpty()) {
                mPtrView.showNoMoreView();
            } else {
                mDatas.addAll(datas);
                // 刷新数据源
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mPtrView.showNoMoreView();
        }
    }

    @Override
    public void onLastItemVisible() {
        // Each time the last row is visible, another page is requested from the current row count.
        request();
    }
}
