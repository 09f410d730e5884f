/*
 * Checks the cart tab of the main screen against user 1's seeded lines, grouped by store. It
 * covers checking lines, stores or everything with the total that follows, the per-store edit mode
 * with its count buttons, single and multi-select deletion, opening goods and store detail from
 * rows, and the cases where settling is refused. Counts and deletions are read back from the
 * server's carts table by line id. Checkboxes and names are reached through CartTestBase's row,
 * where child -1 means the store row.
 */
package com.weldatra.eg.buyer.cart;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.store.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1000dp tall screen lets the list lay out every store and line as child views. row needs this,
 * because it only finds rows that have a view.
 */
@Config(qualifiers = "h1000dp")
public class CartTabTest extends CartTestBase {

    private static int count(long line) {
        // Returns the goodsCount of the carts row with that id, as the server holds it after the
        // screen's requests.
        return server.db.find("carts", line).get("goodsCount").getAsInt();
    }

    private static String name(ExpandableListView list, int group, int child) {
        // A negative child reads the store row's name; any other value reads the line's goods
        // name.
        return ((TextView) row(list, group, child, child < 0 ? R.id.item_cart_storeName : R.id.item_cart_goodsName)).getText().toString();
    }

    @Test
    public void theTabOpenedBeforeLoginShowsTheUsersLinesByStoreAndChangesThemOnTheServer() {
        MainUI main = home();
        // Opened while logged out, the tab shows no stores. After login it must reload when it is
        // shown again.
        ExpandableListView list = cartTab(main, 0);
        loginAs("13800000001");
        // Switching away and back to the cart tab is what makes it load the user's three stores.
        click(main, R.id.main_rb1);
        cartTab(main, 3);
        assertEquals("南山超市", name(list, 0, -1));
        assertEquals("巧克力", name(list, 0, 1));
        assertEquals("天河食品店", name(list, 1, -1));
        assertEquals("越秀便利店", name(list, 2, -1));

        // a line, a store, everything: the total follows
        tap(row(list, 0, 0, R.id.item_cart_check));              // 可乐 2 x 4.5
        // Only 可乐 is checked: 2 x 4.5 = 9.00.
        assertEquals("9.00", text(main, R.id.tv_cart_allsum));
        tap(row(list, 1, -1, R.id.item_store_check));            // 矿泉水 3 x 6
        // Checking the second store adds its line: 9.00 + 18.00 = 27.00.
        assertEquals("27.00", text(main, R.id.tv_cart_allsum));
        click(main, R.id.cb_cart_all);
        // Checking everything adds the remaining 12.00 from the other two lines, for 39.00.
        assertEquals("39.00", text(main, R.id.tv_cart_allsum));

        // counts in the store's edit mode; 1 is the least
        tap(row(list, 0, -1, R.id.item_cart_delete));
        // Plus on 可乐 in edit mode raises its server count from 2 to 3, and the total by 4.50.
        tap(row(list, 0, 0, R.id.goodtype_add));
        await(() -> count(1) == 3);
        assertEquals("43.50", text(main, R.id.tv_cart_allsum));
        tap(row(list, 0, 1, R.id.goodtype_sub));
        // 巧克力 is at 1, so minus leaves it at 1.
        assertEquals("1", ((TextView) row(list, 0, 1, R.id.goodtype_number)).getText().toString());

        // one line deleted, the list reloads
        tap(row(list, 0, 1, R.id.tv_mDelete));
        assertEquals("确认删除？", confirm());
        // After the delete the list reloads: three stores remain and the first holds only 可乐.
        await(() -> list.getExpandableListAdapter().getGroupCount() == 3 && list.getExpandableListAdapter().getChildrenCount(0) == 1);
        assertNull(server.db.find("carts", 2));

        // several lines deleted in edit mode
        click(main, R.id.tv_setting);
        // In edit mode the settle button is relabelled and deletes the checked lines instead of
        // settling.
        assertEquals("多选删除", text(main, R.id.tv_cart_settlement));
        tap(row(list, 1, 0, R.id.item_cart_check));
        tap(row(list, 2, 0, R.id.item_cart_check));
        click(main, R.id.tv_cart_settlement);
        confirm();
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, server.db.where("carts", "userId", 1).size());
        assertEquals(3, count(1));
        // Once the deletion is done, the button reads 结算 again.
        assertEquals("结算", text(main, R.id.tv_cart_settlement));
    }

    @Test
    public void aCancelledMultiDeleteLeavesItsLineOutOfTheNextOne() {
        loginAs("13800000001");
        MainUI main = home();
        ExpandableListView list = cartTab(main, 3);
        click(main, R.id.tv_setting);
        tap(row(list, 0, 0, R.id.item_cart_check));              // 可乐, then not deleted after all
        click(main, R.id.tv_cart_settlement);
        // The negative button closes the dialog and deletes nothing.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
        // Unchecking 可乐 here keeps it out of the second delete.
        tap(row(list, 0, 0, R.id.item_cart_check));
        tap(row(list, 2, 0, R.id.item_cart_check));              // 薯片
        click(main, R.id.tv_cart_settlement);
        confirm();
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertNull(server.db.find("carts", 4));
        assertEquals(2, count(1));
    }

    @Test
    public void rowsOpenTheirGoodsAndStoreAndSettlingRefusesNothingOrMixedTypes() {
        loginAs("13800000001");
        MainUI main = home();
        ExpandableListView list = cartTab(main, 3);

        row(list, 1, 0, R.id.ll_goods_items).performClick();
        // The intent is awaited instead of being read right after the tap.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("矿泉水", ((SellerGoods) goods.getSerializableExtra("good_bean")).getName());
        row(list, 2, -1, R.id.ll_store_item).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // Group 2 is 越秀便利店, store 2.
        assertEquals(2L, store.getLongExtra("store_id", 0));

        click(main, R.id.tv_cart_settlement);
        // With nothing checked, settling stops at a toast.
        assertEquals("请选择要购买的商品", toast());
        tap(row(list, 0, 0, R.id.item_cart_check));
        tap(row(list, 2, 0, R.id.item_cart_check));             // 薯片 of a convenience store
        click(main, R.id.tv_cart_settlement);
        // A convenience-store line must be settled on its own, so mixing it with 可乐 is refused and
        // no order screen starts.
        assertEquals("便利店商品单独结算", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
