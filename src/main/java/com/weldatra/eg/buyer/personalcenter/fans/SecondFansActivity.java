/*
 * Shows the direct fans of one user passed in the launching intent. The intent must carry a User
 * under user_bean: its user name becomes the title, and its id goes as the promoter parameter to
 * DirectFansPresenter. Each reply is added to mDatas, and a pull in either direction only ends the
 * refresh indicator without sending a new request.
 */
package com.weldatra.eg.buyer.personalcenter.fans;

import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.login.User;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class SecondFansActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, IDirectFansView {

    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;
    private FansListAdapter mAdapter;
    private List<UserFans> mDatas;

    @Override
    public int successViewLayoutId() {
        return R.layout.global_ptr_listview;
    }

    @Override
    public void initSuccessView() {
        User user = (User) getIntent().getSerializableExtra("user_bean");
        mTitle.setText(user.getUserName());
        initPullToRefreshListView();
        Map<String, Object> map = HttpRequest.getRequestMap();
        map.put("promoter", user.getId());
        // Uses load with a request map instead of loadForGet, so the promoter id is sent in that
        // map.
        new DirectFansPresenter(this).load(map, null, true);
    }

    @Override
    public void showDirectFansResult(String result) {
        // Adds to the list rather than replacing it, since this screen makes only one request.
        mDatas.addAll(GsonUtils.jsonToList(result, UserFans.class));
        mAdapter.notifyDataSetChanged();
    }

    private void initPullToRefreshListView() {
        mPtrView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrView.setOnRefreshListener(this);
        ListView refreshableView = mPtrView.getRefreshableView();
        mDatas = new ArrayList<>();
        mAdapter = new FansListAdapter(this, mDatas);
        refreshableView.setAdapter(mAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPtrView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPtrView.onRefreshComplete();
    }
}
