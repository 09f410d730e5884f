package com.weldatra.eg.buyer.cart;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;

/** The ways into the cart and order screens a user takes. */
abstract class CartTestBase extends ShopTestBase {

    /** Taps the home goods tile at position and opens the detail once its store has arrived. */
    static GoodDetailActivity goods(MainUI main, int position) {
        ((GridView) main.findViewById(R.id.lv_home_list)).getChildAt(position).performClick();
        GoodDetailActivity detail = (GoodDetailActivity) follow(main);
        await(() -> text(detail, R.id.nngooddetail_shopname).length() > 0);
        return detail;
    }

    /** The cart tab of the main screen, loaded with what the server holds for the logged-in user. */
    static ExpandableListView cartTab(MainUI main, int stores) {
        click(main, R.id.main_rb4);
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        await(() -> list.getExpandableListAdapter().getGroupCount() == stores);
        return list;
    }

    /** The view id of the cart row of a store (child -1) or of one of its lines, as the list shows it. */
    static View row(ExpandableListView list, int group, int child, int id) {
        settle(50);
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        return list.getChildAt(list.getFlatListPosition(packed) - list.getFirstVisiblePosition()).findViewById(id);
    }
}
