package com.weldatra.eg.buyer.agent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.main.MainUI;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the oil card and agent tests share. */
abstract class AgentTestBase extends ShopTestBase {

    /** The screen the personal centre's menu entry at position 4 asks for. */
    static Intent agentMenuEntry() {
        MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
        click(main, R.id.main_rb5);
        GridView menu = main.findViewById(R.id.f_nn_store_gridview_menu);
        menu.performItemClick(null, 4, 4);
        return shadowOf(main).getNextStartedActivity();
    }

    /** A click on a view bound by xUtils' @Event, which drops clicks within 300 ms of the last one. */
    static void tap(Activity a, int id) {
        settle(350);
        click(a, id);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void awaitToast(String s) {
        await(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of view id in row i of the list, as its adapter draws it. */
    static String row(ListView list, int i, int id) {
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Rows of the list, footers left out. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static BigDecimal balance(long userId) {
        return server.db.first("offlineWallets", "userId", userId).get("currentFee").getAsBigDecimal();
    }

    /** The intent from asked for last, checked to open cls. */
    static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }
}
