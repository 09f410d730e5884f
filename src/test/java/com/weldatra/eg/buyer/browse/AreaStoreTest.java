package com.weldatra.eg.buyer.browse;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.areastore.AreaStoreActivity;
import com.weldatra.eg.buyer.setting.address.Area;
import com.weldatra.eg.buyer.store.StoreDetailActivity;

import org.junit.Test;

import static com.weldatra.eg.buyer.browse.SearchTest.name;
import static com.weldatra.eg.buyer.browse.SearchTest.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AreaStoreTest extends ShopTestBase {

    private static void pick(ListView list, String first, int position) {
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
        assertEquals("广东省 广州市 天河区 ", text(select, R.id.tv_select_result));
        assertTrue(select.isFinishing());

        Activity stores = follow(select);
        assertEquals(AreaStoreActivity.class, stores.getClass());
        assertEquals("天河区", text(stores, R.id.head_title));
        ListAdapter rows = listed(stores, R.id.global_ptr_listview);
        int held = server.db.where("stores", "areaId", 111).size();
        await(() -> rows.getCount() == held);
        assertEquals("天河加油站", name(rows, 0));
        assertEquals("天河食品店", name(rows, 1));

        rows.getView(0, null, null).performClick();
        Intent store = shadowOf(stores).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getLongExtra("store_id", 0));
        assertEquals("天河加油站", store.getStringExtra("store_name"));
        assertEquals(Long.valueOf(1), ((com.weldatra.eg.buyer.search.SellerStore) store.getSerializableExtra("store_bean")).getId());
    }
}
