package com.weldatra.eg.buyer.mall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.IntegralMallActivity;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.exchangestore.MallOfClassifyFragment;

/** The ways into the points mall a user takes. */
abstract class MallTestBase extends ShopTestBase {

    /** Home "商城", then the points tab, with the goods of the first class loaded; the points tab's view. */
    static View mall() {
        MainUI main = launch(MainUI.class);
        click(main, R.id.shangcheng);
        IntegralMallActivity mall = (IntegralMallActivity) follow(main);
        click(mall, R.id.integral_exchange_cart);
        View pane = pane(mall);
        await(() -> goods(pane).getAdapter().getCount() > 0);
        return pane;
    }

    /** The view of the screen's MallOfClassifyFragment (the classify tab beside it has the same ids). */
    static View pane(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallOfClassifyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no points goods shown");
    }

    static GridView goods(View pane) {
        return ((PullToRefreshGridView) pane.findViewById(R.id.store_exchange_ptr_goodlist)).getRefreshableView();
    }
}
