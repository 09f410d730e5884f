/*
 * Points screen: it sets the title, shows a right header button labelled for withdrawal, and binds
 * an IntegralAdapter over a list. The list starts empty, and pull-to-refresh is turned off. The
 * right button only shows a toast with its label.
 */
package com.weldatra.eg.buyer.personalcenter;

import android.view.View;
import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.adapter.IntegralAdapter;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 *   用户 - 积分
 */
public class IntegralActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.global_ptr_listview)
    private PullToRefreshListView mPtrView;

    private IntegralAdapter mAdapter;
    private List<String> datas;

    @Override
    public void initSuccessView() {
        initView();
        initPtrView();
    }

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_integral;
    }

    private void initView() {
        mTitle.setText(getString(R.string.title_personal_integral_order));
        mRight.setText("提现");
        mRight.setVisibility(View.VISIBLE);
        mRight.setOnClickListener(this);
    }

    private void initPtrView() {

        datas = new ArrayList<>();
        // DISABLED turns off both pull-down and pull-up refresh, so gestures never trigger a
        // reload.
        mPtrView.setMode(PullToRefreshBase.Mode.DISABLED);
        ListView listView = mPtrView.getRefreshableView();
        mAdapter = new IntegralAdapter(this,datas);
        listView.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.head_right:
                ShowToast.show(this, "提现");
                break;
        }
    }
}
