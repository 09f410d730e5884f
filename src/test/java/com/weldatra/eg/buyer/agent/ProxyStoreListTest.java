/*
 * Covers the list of stores in an agent's area. Each row shows a store's name and a state label
 * worked out from approveStatus and isViolation. The tests also check the end-of-list footer and
 * one request per page. They change store records in server.db before launching, pass the area
 * through the areaId extra, and read the footer with footer().
 */
package com.weldatra.eg.buyer.agent;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.proxy.ProxyStoreListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProxyStoreListTest extends AgentTestBase {

    @Test
    public void theAgentSeesTheStoresOfTheAreaWithTheirStates() {
        loginAs("13800000003");
        // Store 1 keeps its fixture status. Stores 2 and 3 get statuses 0 and 2 and store 4 a
        // violation flag, which gives one row per label in states, in the same order.
        server.db.find("stores", 2).addProperty("approveStatus", 0);
        server.db.find("stores", 3).addProperty("approveStatus", 2);
        server.db.find("stores", 4).addProperty("isViolation", true);
        Intent i = intent(ProxyStoreListActivity.class).putExtra("areaId", 1L);
        ProxyStoreListActivity a = launch(ProxyStoreListActivity.class, i);
        ListView list = ptrList(a);
        await(() -> rows(list) == 4);
        assertEquals("代理店铺详情", text(a, R.id.head_title));
        String[] states = {"已通过", "申请中", "被驳回", "店铺违规"};
        for (int n = 0; n < states.length; n++) {
            assertEquals(server.db.find("stores", n + 1).get("name").getAsString(), rowText(list, n, R.id.proxy_storeName));
            assertEquals(states[n], rowText(list, n, R.id.proxy_storeState));
        }
        // the next page is empty: the list says there is no more
        await(() -> "没有更多数据了".equals(footer(list)));

        // a smaller area holds fewer stores
        i.putExtra("areaId", 12L);
        ListView south = ptrList(launch(ProxyStoreListActivity.class, i));
        await(() -> "没有更多数据了".equals(footer(south)));
        assertEquals(1, rows(south));
        assertEquals("南山超市", rowText(south, 0, R.id.proxy_storeName));
    }

    @Test
    public void storesWithoutAStateOrAViolationFlagShowWhatIsKnown() {
        loginAs("13800000003");
        // Without approveStatus a row shows the unknown label. Without isViolation, store 4 falls
        // back to its approval state.
        server.db.find("stores", 1).remove("approveStatus");
        server.db.find("stores", 4).remove("isViolation");
        ListView list = ptrList(launch(ProxyStoreListActivity.class, intent(ProxyStoreListActivity.class).putExtra("areaId", 111L)));
        await(() -> rows(list) == 2);
        assertEquals("未知", rowText(list, 0, R.id.proxy_storeState));
        assertEquals("已通过", rowText(list, 1, R.id.proxy_storeState));
        awaitAnswered();
    }

    @Test
    public void aPageIsAskedForOnceWhileItIsOnItsWay() {
        loginAs("13800000003");
        // Twenty copies of store 1 give 24 rows in area 1 once both pages are in. pagedOnce drives
        // onLastItemVisible and expects that count at the end.
        copies("stores", 1, 20);
        ProxyStoreListActivity a = launch(ProxyStoreListActivity.class, intent(ProxyStoreListActivity.class).putExtra("areaId", 1L));
        ListView list = ptrList(a);
        pagedOnce(a::onLastItemVisible, () -> rows(list), 24);
    }

    private static String footer(ListView list) {
        // The footer is taken to be the list's last child. The method returns null when there is
        // no child or its first child is not a TextView, so await keeps polling instead of
        // throwing.
        ViewGroup f = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
        return f == null || !(f.getChildAt(0) instanceof TextView) ? null : ((TextView) f.getChildAt(0)).getText().toString();
    }
}
