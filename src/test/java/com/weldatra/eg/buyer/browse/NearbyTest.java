/*
 * Checks the nearby-sellers screen against the server's store table. The convenience-store tile on
 * home opens a list ordered nearest first, and each row shows a name, a distance and a phone and
 * opens the store's detail. The list end must request each page only once. Both tests use
 * SearchTest's helpers to unwrap the pull-to-refresh list and to read a row's name.
 */
package com.weldatra.eg.buyer.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.nearby.NearBySellerActivity;
import com.weldatra.eg.buyer.store.StoreDetailActivity;

import org.junit.Test;

import static com.weldatra.eg.buyer.browse.SearchTest.name;
import static com.weldatra.eg.buyer.browse.SearchTest.listed;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NearbyTest extends ShopTestBase {

    @Test
    public void convenienceStoresListTheNearestFirstWithTheirDistanceAndARowOpensTheStore() {
        Activity home = home();
        click(home, R.id.bianlidian);
        Activity nearby = follow(home);
        assertEquals("便利店", text(nearby, R.id.head_title));
        ListAdapter rows = listed(nearby, R.id.ptr_listview_merchant);
        // Only stores that carry a distance field are expected in the list. The count is awaited
        // before any row is read, so the reply has arrived by then.
        int held = server.db.where("stores", s -> s.has("distance")).size();
        await(() -> rows.getCount() == held);
        String[] names = {"越秀便利店", "天河食品店", "天河加油站", "南山超市"};
        // Below 1 km the distance is shown in metres; from 1 km on it is shown in kilometres with
        // one decimal, as 1.2km and 105.0km show.
        String[] distances = {"850m", "1.2km", "2.3km", "105.0km"};
        for (int i = 0; i < names.length; i++) {
            View row = rows.getView(i, null, null);
            assertEquals(names[i], name(rows, i));
            assertEquals(names[i], text(row, R.id.nearby_store_name));
            assertEquals(distances[i], text(row, R.id.nearby_store_distance));
        }
        View first = rows.getView(0, null, null);
        // The nearest row is store 2, so its phone is read from that server row rather than
        // written into the test.
        assertEquals(server.db.find("stores", 2).get("phone").getAsString(), text(first, R.id.nearby_store_phone));

        first.performClick();
        Intent store = shadowOf(nearby).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // The row hands over both the id and the name of 越秀便利店, store 2, as extras.
        assertEquals(2, store.getLongExtra("store_id", 0));
        assertEquals("越秀便利店", store.getStringExtra("store_name"));
    }

    @Test
    public void theListEndShownTwiceWhileAPageIsOnItsWayAsksForItOnce() {
        copies("stores", 2, 20);   // 24 stores near the user
        NearBySellerActivity a = launch(NearBySellerActivity.class, intent(NearBySellerActivity.class).putExtra("title", "附近商家"));
        // pagedOnce gets the list-end callback, the current row count and 24, the total expected
        // once every page has arrived.
        pagedOnce(a::onLastItemVisible, listed(a, R.id.ptr_listview_merchant)::getCount, 24);
    }
}
