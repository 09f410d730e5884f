/*
 * Follows the district picker from the home screen to a district's store list and on to one
 * store's detail screen, then checks paging of that list. pick() waits until the picker shows the
 * expected first entry of a level before clicking, because each level's list replaces the previous
 * one only after a request. The list helpers name() and listed() come from SearchTest.
 */
package com.weldatra.eg.buyer.browse;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.areastore.AreaStoreActivity;
import com.weldatra.eg.buyer.setting.address.Area;
import com.weldatra.eg.buyer.store.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.weldatra.eg.buyer.browse.SearchTest.name;
import static com.weldatra.eg.buyer.browse.SearchTest.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AreaStoreTest extends ShopTestBase {

    private static void pick(ListView list, String first, int position) {
        // Matching the first area name, rather than just waiting for a non-empty adapter, tells
        // the new level apart from the one just clicked.
        await(() -> list.getAdapter().getCount() > 0 && first.equals(((Area) list.getAdapter().getItem(0)).getAreaname()));
        list.performItemClick(null, position, position);
    }

    @Test
    public void aDistrictPickedFromHomeListsItsStoresAndARowOpensTheStore() {
        Activity home = home();
        click(home, R.id.nnhome_location);
        Activity select = follow(home);
        ListView areas = select.findViewById(R.id.lv_address);
        pick(areas, "广东省", 0);
        pick(areas, "广州市", 0);
        pick(areas, "天河区", 0);
        // Each picked name is followed by a space, including the last one.
        assertEquals("广东省 广州市 天河区 ", text(select, R.id.tv_select_result));
        assertTrue(select.isFinishing());

        Activity stores = follow(select);
        assertEquals(AreaStoreActivity.class, stores.getClass());
        assertEquals("天河区", text(stores, R.id.head_title));
        ListAdapter rows = listed(stores, R.id.global_ptr_listview);
        // The expected row count is read from the database, so fixture changes in area 111 do not
        // break the test.
        int held = server.db.where("stores", "areaId", 111).size();
        await(() -> rows.getCount() == held);
        assertEquals("天河加油站", name(rows, 0));
        assertEquals("天河食品店", name(rows, 1));

        rows.getView(0, null, null).performClick();
        Intent store = shadowOf(stores).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // The detail screen receives the store's id, its name and the whole SellerStore.
        assertEquals(1, store.getLongExtra("store_id", 0));
        assertEquals("天河加油站", store.getStringExtra("store_name"));
        assertEquals(Long.valueOf(1), ((com.weldatra.eg.buyer.search.SellerStore) store.getSerializableExtra("store_bean")).getId());
    }

    @Test
    public void theListEndAsksForEachPageOnceAndAfterTheLastPageKeepsTheRows() {
        copies("stores", 1, 21);   // 23 stores in the district
        Area area = new Gson().fromJson("{\"id\":111,\"areaname\":\"天河区\"}", Area.class);
        AreaStoreActivity a = launch(AreaStoreActivity.class, intent(AreaStoreActivity.class).putExtra("area", area));
        ListAdapter rows = listed(a, R.id.global_ptr_listview);
        // pagedOnce drives onLastItemVisible until all 23 rows are in, expecting one request per
        // page.
        pagedOnce(a::onLastItemVisible, rows::getCount, 23);
        // Past the last page, the list answers with a toast.
        a.onLastItemVisible();
        awaitToast("没有更多店铺数据");
        // scrolled to the end once more: no more again, and the rows stay
        Object first = rows.getItem(0);
        // The toast is reset so that the second, identical message is seen as new rather than
        // mistaken for the first.
        ShadowToast.reset();
        a.onLastItemVisible();
        awaitToast("没有更多店铺数据");
        // assertSame shows that the adapter still holds the same first object, so the empty page
        // neither replaced nor reloaded the rows.
        assertSame(first, rows.getItem(0));
        assertEquals(23, rows.getCount());
        assertEquals("天河加油站", name(rows, 0));
    }
}
