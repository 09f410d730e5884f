package com.weldatra.eg.buyer.youka;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.personalcenter.youka.MyPackageOrderActivity;
import com.weldatra.eg.buyer.personalcenter.youka.MyYoukaDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The package order screens of a logged-in user: 王五 holds the oil card packages 9 (repurchased), 8 (paid) and 6 (unpaid). */
abstract class YoukaTestBase extends ShopTestBase {

    /** The package orders screen, kept with its controller so that a return to it can be played. */
    static ActivityController<MyPackageOrderActivity> packageOrders(int rows) {
        ActivityController<MyPackageOrderActivity> c = Robolectric.buildActivity(MyPackageOrderActivity.class).setup();
        await(() -> rows(c.get()) == rows);
        return c;
    }

    /** Comes back to the list (it reloads on resume) and waits for its rows. */
    static MyPackageOrderActivity back(ActivityController<MyPackageOrderActivity> c, int rows) {
        c.pause().resume();
        await(() -> rows(c.get()) == rows);
        return c.get();
    }

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.ptr_listview_youka)).getRefreshableView();
    }

    /** The orders listed, the footer left out. */
    static int rows(Activity a) {
        return rows(list(a));
    }

    /** View id of row i as the adapter draws it. */
    static View row(Activity a, int i, int id) {
        return row(list(a), i).findViewById(id);
    }

    static String rowText(Activity a, int i, int id) {
        return rowText(list(a), i, id);
    }

    /** Taps row i and opens the detail it asks for, once its buttons are drawn (after the refund lookup). */
    static MyYoukaDetailActivity detail(Activity orders, int i) {
        row(list(orders), i).performClick();
        MyYoukaDetailActivity d = (MyYoukaDetailActivity) follow(orders);
        await(() -> !"申请回购".equals(text(d, R.id.bt_youkadetail_huigou))
                || d.findViewById(R.id.bt_youkadetail_refund).getVisibility() == View.VISIBLE);
        return d;
    }
}
