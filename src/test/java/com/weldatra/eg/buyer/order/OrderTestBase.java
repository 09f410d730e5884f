package com.weldatra.eg.buyer.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.main.MainUI;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Logged in as 王五 (seeded orders 1-7, a balance of 25.00), the order screens as a user reaches them. */
abstract class OrderTestBase extends ShopTestBase {

    @Before
    public void smallBalance() {
        server.db.first("offlineWallets", "userId", 3).addProperty("currentFee", 25);
    }

    /** My orders, opened from the personal centre's shortcut. */
    static OrderActivity myOrders(int shortcut) {
        loginAs("13800000003");
        MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
        click(main, R.id.main_rb5);
        click(main, shortcut);
        return (OrderActivity) follow(main);
    }

    /** The shown tab's view, once its list has rows (or its empty view shows, for rows 0). */
    static View tab(OrderActivity a, int rows) {
        await(() -> {
            View t = shownTab(a);
            return t != null && (rows == 0 ? t.findViewById(R.id.iv_icon2).getVisibility() == View.VISIBLE
                    : t.findViewById(R.id.global_ptr_listview).getVisibility() == View.VISIBLE && rows(t) == rows);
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

    /** The orders the tab lists (the list also holds the footer of the pull-to-refresh view). */
    static int rows(View tab) {
        ListView l = list(tab);
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    static View row(View tab, int position, int id) {
        return list(tab).getChildAt(position).findViewById(id);
    }

    static String rowText(View tab, int position, int id) {
        return ((TextView) row(tab, position, id)).getText().toString();
    }

    /** Presses the confirm button of the dialog shown last and returns its message. */
    static String confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(R.id.dialog_message)).getText().toString();
        d.findViewById(R.id.positiveButton).performClick();
        return message;
    }

    static void awaitToast(String s) {
        await(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    static JsonObject order(long id) {
        return server.db.find("orders", id);
    }

    static Class<?> next(Activity from) {
        try {
            return Class.forName(shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
