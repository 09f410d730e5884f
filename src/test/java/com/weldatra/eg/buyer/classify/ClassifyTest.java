/*
 * Robolectric tests for the classification tab of MainUI, the class goods screen
 * NnsaleGoodsAcitivity with its sort buttons and stores tab, and that screen's fragments after
 * recreation. Data comes from the fake server behind server.db. Lists fill asynchronously, so each
 * check first polls a condition with await before reading an adapter. Several expected counts are
 * derived from the server's seed records rather than fixed in the app.
 */
package com.weldatra.eg.buyer.classify;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.exchangestore.ClassifyDatas;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.huabensale.sales2price.NnsaleGoodsAcitivity;
import com.weldatra.eg.buyer.huabensale.store.SalesFragment;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.store.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassifyTest extends ShopTestBase {

    @Test
    public void classifyTabShowsTheChosenRootsChildrenAndAChildOpensItsGoodsAcrossStores() {
        MainUI main = launch(MainUI.class);
        click(main, R.id.main_rb2);
        ListView roots = main.findViewById(R.id.store_exchange_lv_classify);
        // getRefreshableView unwraps the GridView inside the pull-to-refresh widget, and its
        // adapter is what the checks read.
        GridView childs = ((PullToRefreshGridView) main.findViewById(R.id.store_exchange_ptr_goodlist)).getRefreshableView();
        await(() -> roots.getAdapter().getCount() == 2);
        // Before any tap, the first root is already chosen and its children are listed.
        assertEquals("油品", text(main, R.id.tv_nnsale_classify));
        assertEquals("汽油", ((ClassifyDatas) childs.getAdapter().getItem(0)).getName());

        // the second root (its position equals the first root's id) shows its own children
        row(roots, 1).performClick();
        assertEquals("食品", text(main, R.id.tv_nnsale_classify));
        assertEquals(2, childs.getAdapter().getCount());
        assertEquals("零食", ((ClassifyDatas) childs.getAdapter().getItem(0)).getName());

        row(childs, 0).performClick();
        Intent next = started(main, NnsaleGoodsAcitivity.class);
        // The extra named good_bean carries the class id 21 as a long. The goods screen launched
        // next reads it back from this same intent.
        assertEquals(21L, next.getExtras().getLong("good_bean"));
        Activity goods = launch(NnsaleGoodsAcitivity.class, next);
        GridView grid = ((PullToRefreshGridView) goods.findViewById(R.id.global_ptr_gridview)).getRefreshableView();
        await(() -> grid.getAdapter().getCount() > 0);
        // The expected count is computed from the server's goods with classId 21, so it follows
        // the seed data.
        assertEquals(server.db.where("goods", "classId", 21).size(), grid.getAdapter().getCount());
        assertEquals("薯片", ((SellerGoods) grid.getAdapter().getItem(0)).getName());

        // a tile opens the goods, its store name asks the server for the store and opens it
        row(grid, 1).findViewById(R.id.item_integral_goodpic).performClick();
        assertEquals("矿泉水", ((SellerGoods) started(goods, GoodDetailActivity.class).getSerializableExtra("good_bean")).getName());
        row(grid, 1).findViewById(R.id.item_integral_storename).performClick();
        // The store name tap waits for a server answer before starting anything.
        // peekNextStartedActivity only looks at the queue, leaving the intent for started to read.
        await(() -> shadowOf(goods).peekNextStartedActivity() != null);
        Intent store = started(goods, StoreDetailActivity.class);
        assertEquals(4L, store.getLongExtra("store_id", 0));
        assertEquals("天河食品店", ((SellerStore) store.getSerializableExtra("store_bean")).getName());
    }

    @Test
    public void classGoodsSortByPriceAndSalesAndTheStoresTabListsTheStoresSellingTheClass() {
        Intent intent = intent(NnsaleGoodsAcitivity.class).putExtra("good_bean", 21L);
        NnsaleGoodsAcitivity a = launch(NnsaleGoodsAcitivity.class, intent);
        GridView grid = ((PullToRefreshGridView) a.findViewById(R.id.global_ptr_gridview)).getRefreshableView();
        // Waiting for the full 11 goods of class 21 makes each sort below start from a complete
        // list.
        await(() -> grid.getAdapter().getCount() == 11);

        // price: first tap descending, the next ascending; sales: descending
        click(a, R.id.goodslist_sort_rb2);
        // Both the count and the first name are polled, because the old list already has 11 rows
        // and a count alone would pass before the reload.
        await(() -> grid.getAdapter().getCount() == 11 && "红茶".equals(name(grid, 0)));
        click(a, R.id.goodslist_sort_rb2);
        await(() -> grid.getAdapter().getCount() == 11 && "薯片".equals(name(grid, 0)));
        // In ascending price order, the fourth row must be this goods.
        assertEquals("果汁", name(grid, 3));
        click(a, R.id.goodslist_sort_rb3);
        await(() -> grid.getAdapter().getCount() == 11 && "酸奶".equals(name(grid, 0)));

        // the stores selling the class, each with its goods of the class
        click(a, R.id.goodslist_sort_rb4);
        ListView stores = ((PullToRefreshListView) a.findViewById(R.id.sales_pulltorefresh_scrollview)).getRefreshableView();
        // Checking for a non-null adapter guards against reading it before the stores fragment has
        // attached one.
        await(() -> stores.getAdapter() != null && stores.getAdapter().getCount() > 1);
        // The adapter counts one row beyond the stores, so 3 stores give a count of 4.
        assertEquals(3, stores.getAdapter().getCount() - 1);
        View first = row(stores, 0);
        assertEquals("越秀便利店", text(first, R.id.tv_storename));
        GridView storeGoods = first.findViewById(R.id.gradview_huaben_sales);
        // The first store's grid holds only its goods of class 21, which are 4.
        assertEquals(4, storeGoods.getAdapter().getCount());

        // a goods image asks the server for the goods; the store name for the store
        row(storeGoods, 1).findViewById(R.id.iv_huanben_sgoods).performClick();
        // The goods image is fetched from the server before the detail opens, so the test waits
        // for a started activity.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("果汁", ((SellerGoods) started(a, GoodDetailActivity.class).getSerializableExtra("good_bean")).getName());
        first.findViewById(R.id.tv_storename).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(2L, started(a, StoreDetailActivity.class).getLongExtra("store_id", 0));
    }

    @Test
    public void aScreenRecreatedOnTheStoresTabKeepsOneListOfEachAndShowsTheStores() {
        Intent intent = intent(NnsaleGoodsAcitivity.class).putExtra("good_bean", 21L);
        // setup runs the activity through create, start and resume, so the stores tab can be
        // tapped directly.
        ActivityController<NnsaleGoodsAcitivity> c = Robolectric.buildActivity(NnsaleGoodsAcitivity.class, intent).setup();
        click(c.get(), R.id.goodslist_sort_rb4);
        c.recreate();
        // The list is copied because removeIf must not change the manager's own list.
        List<Fragment> added = new ArrayList<>(c.get().getSupportFragmentManager().getFragments());
        // Entries can be null or no longer added after recreation, and these are dropped first.
        added.removeIf(f -> f == null || !f.isAdded());
        // Exactly two added fragments means recreation restored the goods list and the stores list
        // without adding a second copy of either.
        assertEquals(2, added.size());
        // Of the two, only the stores fragment may be visible, matching the tab that was chosen
        // before recreation.
        added.removeIf(f -> !f.isVisible());
        assertEquals(1, added.size());
        assertTrue(added.get(0) instanceof SalesFragment);
    }

    /**
     * Casts the grid's item at position i to SellerGoods. Any other item type fails the test with
     * a ClassCastException.
     */
    private static String name(GridView grid, int i) {
        return ((SellerGoods) grid.getAdapter().getItem(i)).getName();
    }
}
