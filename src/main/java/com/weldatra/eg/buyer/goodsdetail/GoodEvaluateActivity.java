/*
 * Shows the goods evaluation screen: it sets the title from the goods detail title string, and the
 * pull-to-refresh list is bound from the activity_goodevaluate layout through its injection
 * annotation.
 */
package com.weldatra.eg.buyer.goodsdetail;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.xutils.view.annotation.ViewInject;

public class GoodEvaluateActivity extends BaseActivity {
    @ViewInject(R.id.lv_goodevaluate_evaluate)
    private PullToRefreshListView mListEvaluate;
    @Override
    public int successViewLayoutId() {
        return R.layout.activity_goodevaluate;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_gooddetail));
    }

}
