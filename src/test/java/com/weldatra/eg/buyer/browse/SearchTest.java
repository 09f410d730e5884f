/*
 * Drives goods and shop search from the home search box through the results screen. It covers term
 * matching, sorting, opening detail screens, paging at the list end, recreation and a new search
 * on the results screen, and the search history kept across launches. listed and name are shared
 * with NearbyTest. search returns null when the search screen started nothing, which is how a
 * refused term is detected. Expected counts come from the server's tables, so the assertions
 * follow its seed data.
 */
package com.weldatra.eg.buyer.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.search.SearchActivity;
import com.weldatra.eg.buyer.search.SearchListActivity;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.search.good.GoodsListFragment;
import com.weldatra.eg.buyer.search.shop.ShopsListFragment;
import com.weldatra.eg.buyer.store.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends ShopTestBase {

    /** The rows of the pull-to-refresh list inside a, without its footer. */
    static ListAdapter listed(Activity a, int id) {
        ListView lv = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
        // The list's adapter is a HeaderViewListAdapter around the real one, so counts and
        // positions read through the result leave out the footer row.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    static String name(ListAdapter rows, int i) {
        Object o = rows.getItem(i);
        // Goods rows hold SellerGoods and shop rows hold SellerStore; any other item would fail
        // the second cast.
        return o instanceof SellerGoods ? ((SellerGoods) o).getName() : ((SellerStore) o).getName();
    }

    private static Activity search(Activity from, String term) {
        type(from, R.id.et_search_search, term);
        click(from, R.id.tv_search_search);
        // When the term is refused no activity is started, and null is returned instead of
        // following one.
        return shadowOf(from).peekNextStartedActivity() == null ? null : follow(from);
    }

    @Test
    public void goodsAndShopsWhoseNameHoldsTheTermSortedAsAskedOpenTheirDetail() {
        Activity home = home();
        click(home, R.id.tv_nnhome_search);
        SearchActivity s = (SearchActivity) follow(home);

        Activity goods = search(s, "果");
        assertEquals(SearchListActivity.class, goods.getClass());
        ListAdapter rows = listed(goods, R.id.global_ptr_listview);
        // The expected rows are all goods whose name contains 果, counted on the server instead of
        // written as a fixed number.
        int held = server.db.where("goods", g -> g.get("name").getAsString().contains("果")).size();
        await(() -> rows.getCount() == held);
        // The price button toggles its direction: the first tap sorts highest first and the second
        // lowest first, as the next two awaits check on the first row's name.
        click(goods, R.id.goodslist_sort_rb2);
        await(() -> name(rows, 0).equals("果冻"));          // price, highest first
        click(goods, R.id.goodslist_sort_rb2);
        await(() -> name(rows, 0).equals("果汁"));          // then lowest first
        click(goods, R.id.goodslist_sort_rb3);
        await(() -> name(rows, 0).equals("糖果"));          // most sold first
        // Sorting reorders the rows without adding or dropping any.
        assertEquals(held, rows.getCount());
        rows.getView(0, null, null).performClick();
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole SellerGoods row as a serializable extra, not only
        // an id.
        assertEquals("糖果", ((SellerGoods) detail.getSerializableExtra("good_bean")).getName());

        click(s, R.id.tv_search_search_type);
        // The type picker is a PopupWindow. Its shops entry changes the label that the next search
        // is sent under.
        PopupWindow pop = shadowOf(s.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.search_pop_type_shops).performClick();
        assertEquals(s.getString(R.string.search_type_shops), text(s, R.id.tv_search_search_type));
        Activity shops = search(s, "天河");
        // Shop results hide the sort bar.
        assertEquals(View.GONE, shops.findViewById(R.id.goodslist_sort_root).getVisibility());
        ListAdapter stores = listed(shops, R.id.global_ptr_listview);
        await(() -> stores.getCount() == 2);
        assertEquals("天河加油站", name(stores, 0));
        assertEquals("天河食品店", name(stores, 1));
        stores.getView(1, null, null).performClick();
        Intent store = shadowOf(shops).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // A shop row passes its id, its name and the SellerStore row itself; 天河食品店 is store 4.
        assertEquals(4, store.getLongExtra("store_id", 0));
        assertEquals("天河食品店", store.getStringExtra("store_name"));
        assertEquals("天河食品店", ((SellerStore) store.getSerializableExtra("store_bean")).getName());
    }

    /** The fragments the results screen holds. */
    private static long lists(FragmentActivity a) {
        // Only fragments that are still added are counted, and the null check skips empty slots in
        // the fragment list. A recreation or new search that left an old list behind would
        // therefore count 2.
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f != null && f.isAdded()).count();
    }

    @Test
    public void theListEndAsksForEachPageOnceAndARecreationOrANewSearchKeepsOneList() {
        copies("goods", 10, 20);   // 24 goods holding 果
        Bundle b = new Bundle();
        // The type extra carries the same localized label text that the type picker shows, not a
        // code.
        b.putString("search_type_key", RuntimeEnvironment.getApplication().getString(R.string.search_type_goods));
        b.putString("search_content_key", "果");
        ActivityController<SearchListActivity> c = Robolectric.buildActivity(SearchListActivity.class,
                intent(SearchListActivity.class).putExtras(b)).setup();
        // The results screen adds its goods list under the tag GoodsListFragment, which is how the
        // test reaches that list's end callback.
        GoodsListFragment f = (GoodsListFragment) c.get().getSupportFragmentManager().findFragmentByTag("GoodsListFragment");
        pagedOnce(f::onLastItemVisible, listed(c.get(), R.id.global_ptr_listview)::getCount, 24);

        // Recreation must restore the list fragment instead of adding a second one beside it.
        c.recreate();
        assertEquals(1, lists(c.get()));
        search(c.get(), "天河");
        assertEquals(1, lists(c.get()));
        // its reply comes in before the next test starts
        awaitAnswered();
    }

    @Test
    public void theShopsListEndAsksForEachPageOnce() {
        copies("stores", 1, 21);   // 23 stores holding 天河
        // No search_type_key is passed; the screen then holds the shops fragment, which the cast
        // on the next line requires.
        SearchListActivity a = launch(SearchListActivity.class, intent(SearchListActivity.class).putExtra("search_content_key", "天河"));
        ShopsListFragment f = (ShopsListFragment) a.getSupportFragmentManager().findFragmentByTag("ShopsListFragment");
        pagedOnce(f::onLastItemVisible, listed(a, R.id.global_ptr_listview)::getCount, 23);
    }

    @Test
    public void anEmptyTermIsRefusedAndTheHistoryStaysNewestFirstAfterADelete() {
        SearchActivity s = launch(SearchActivity.class);
        // A term made only of spaces is refused: no results screen opens, a toast is shown and no
        // history entry is added.
        assertNull(search(s, "  "));
        assertEquals(s.getString(R.string.search_content_empty), toast());
        assertEquals(View.GONE, s.findViewById(R.id.ll_search_history).getVisibility());
        for (String term : new String[]{"可乐", "牛奶", "面包"}) {
            // Each search that goes through adds its term to the history.
            search(s, term);
        }
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_search_history).getVisibility());
        ListView list = s.findViewById(R.id.slv_search_history);
        // delete the middle entry, then come back to the screen
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_item_history_delete).performClick();
        // A fresh launch reads the history back, so the deletion and the order must have been
        // stored and not only shown.
        SearchActivity again = launch(SearchActivity.class);
        ListView history = again.findViewById(R.id.slv_search_history);
        assertEquals(2, history.getAdapter().getCount());
        // Newest first: 面包 was searched last, and 牛奶, which was the middle entry at position 1, is
        // gone.
        assertEquals("面包", history.getAdapter().getItem(0));
        assertEquals("可乐", history.getAdapter().getItem(1));
        // a row fills the box
        history.performItemClick(null, 1, 1);
        // Tapping the row at position 1 puts 可乐 into the search box.
        assertEquals("可乐", text(again, R.id.et_search_search));

        click(again, R.id.tv_search_clear);
        assertEquals(View.GONE, again.findViewById(R.id.ll_search_history).getVisibility());
        // Clearing also empties the stored history: a new launch lists nothing.
        assertEquals(0, ((ListView) launch(SearchActivity.class).findViewById(R.id.slv_search_history)).getAdapter().getCount());
        // the three searches' replies, and the toasts they post, come in before the next test starts
        awaitAnswered();
    }
}
