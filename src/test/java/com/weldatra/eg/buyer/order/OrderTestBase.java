package com.weldatra.eg.buyer.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.main.MainUI;

import org.junit.Before;

/** Logged in as 王五 (seeded orders 1-7, a balance of 25.00), the order screens as a user reaches them. */
abstract class OrderTestBase extends ShopTestBase {

    @Before
    public void smallBalance() {
        server.db.first("offlineWallets", "userId", 3).addProperty("currentFee", 25);
    }

    /** My orders, opened from the personal centre's shortcut. */
    static OrderActivity myOrders(int shortcut) {
        loginAs("13800000003");
        MainUI main = personalCentre();
        click(main, shortcut);
        return (OrderActivity) follow(main);
    }

    /** The shown tab's view, once its list has rows (or its empty view shows, for rows 0). */
    static View tab(OrderActivity a, int rows) {
        await(() -> {
            View t = shownTab(a);
            return t != null && (rows == 0 ? t.findViewById(R.id.iv_icon2).getVisibility() == View.VISIBLE
                    : t.findViewById(R.id.global_ptr_listview).getVisibility() == View.VISIBLE && rows(list(t)) == rows);
        });
        settle(50);
        return shownTab(a);
    }

    private static View shownTab(OrderActivity a) {
        ViewGroup tabs = a.findViewById(R.id.order_containt);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return tabs.getChildAt(i);
            }
        }
        return null;
    }

    static ListView list(View tab) {
        return ((PullToRefreshListView) tab.findViewById(R.id.global_ptr_listview)).getRefreshableView();
    }
}
