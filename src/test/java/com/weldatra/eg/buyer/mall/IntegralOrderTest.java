/*
 * Robolectric tests for the points orders screen, whose tabs each hold a fragment that lists
 * orders of one status from the fake server. tab clicks a tab's radio button and polls the
 * fragments until a shown one has a list with the expected number of rows. status reads an order's
 * status back from the server, so each action is checked both on screen and in the data. The
 * second test's steps depend on each other: the cancel, payment and receipt change the data that
 * the later tabs list.
 */
package com.weldatra.eg.buyer.mall;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.integral.order.IntegralOrderActivity;
import com.weldatra.eg.buyer.integral.order.MallOrderform;
import com.weldatra.eg.buyer.order.OrderDetaisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The h1000dp qualifier makes the screen 1000dp tall, so more rows fit on screen at once.
 */
@Config(qualifiers = "h1000dp")
public class IntegralOrderTest extends MallTestBase {

    private static int status(long id) {
        return server.db.find("mallOrders", id).get("status").getAsInt();
    }

    /** The list of the tab shown, once it holds rows rows. */
    private static ListView tab(IntegralOrderActivity a, int radio, int rows) {
        click(a, radio);
        ListView[] list = new ListView[1];
        // The loop keeps the last fragment that is not hidden and has a view. The wait ends only
        // once that list holds the expected number of rows.
        await(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden() && f.getView() != null) {
                    list[0] = ((PullToRefreshListView) f.getView().findViewById(R.id.global_ptr_listview)).getRefreshableView();
                }
            }
            return list[0] != null && rows(list[0]) == rows;
        });
        // The short settle lets a late load finish before the list is returned.
        settle(50);
        return list[0];
    }

    @Test
    public void aRecreatedOrdersScreenKeepsItsTabsAndTheirStatus() {
        loginAs("13800000001");
        ActivityController<IntegralOrderActivity> c = Robolectric.buildActivity(IntegralOrderActivity.class).setup();
        tab(c.get(), R.id.order_type_to_be_confirm, 1);
        c.recreate();
        // After recreation, the same tab must show its one shipped order again.
        ListView shipped = tab(c.get(), R.id.order_type_to_be_confirm, 1);
        assertEquals("坚果礼盒", shownText(shipped, 0, R.id.order_goods_name));
        // Two fragments means the screen did not add duplicates of its tabs when recreated.
        assertEquals(2, c.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void pointsOrdersByStatusAreCancelledPaidConfirmedAndOpenTheirDetails() {
        loginAs("13800000001");
        IntegralOrderActivity a = launch(IntegralOrderActivity.class);
        assertEquals("积分订单", text(a, R.id.head_title));
        ListView unpaid = tab(a, R.id.order_type_to_be_paid, 2);
        assertEquals("车载香薰", shownText(unpaid, 0, R.id.order_goods_name));
        assertEquals("订单号：M1700000100000002", shownText(unpaid, 0, R.id.item_order_number));
        assertEquals("50积分", shownText(unpaid, 0, R.id.item_order_total));
        assertEquals("待付款", shownText(unpaid, 0, R.id.item_order_state));

        // cancel the older one
        tap(shown(unpaid, 1, R.id.item_order_btn1));
        // confirm returns the dialog's message, which is checked before the order changes.
        assertEquals("确认取消该订单？", confirm());
        await(() -> rows(unpaid) == 1);
        // Cancelling moves order 1 to status 0 and drops it from the unpaid tab.
        assertEquals(0, status(1));

        // pay the other: refused while the points are too few, then paid
        server.db.first("wallets", "userId", 1).addProperty("currentIntegral", 30);
        tap(shown(unpaid, 0, R.id.item_order_btn2));
        assertEquals("确认支付?", confirm());
        awaitToast("积分不足");
        // With 30 points against a 50-point order, payment is refused and order 2 stays at status
        // 10.
        assertEquals(10, status(2));
        server.db.first("wallets", "userId", 1).addProperty("currentIntegral", 100);
        tap(shown(unpaid, 0, R.id.item_order_btn2));
        confirm();
        awaitToast("支付成功");
        assertEquals(20, status(2));
        // Paying the 50-point order out of 100 points leaves 100 − 50 = 50.
        assertEquals(50, server.db.first("wallets", "userId", 1).get("currentIntegral").getAsInt());

        assertEquals("玻璃水", shownText(tab(a, R.id.order_type_cancel_order, 1), 0, R.id.order_goods_name));
        // Order 2, now paid, must appear as the second of two rows on the pending tab.
        assertEquals("车载香薰", shownText(tab(a, R.id.order_type_to_be_pending, 2), 1, R.id.order_goods_name));

        // confirm receipt of the shipped one
        ListView shipped = tab(a, R.id.order_type_to_be_confirm, 1);
        tap(shown(shipped, 0, R.id.item_order_btn1));
        assertEquals("确认收货？", confirm());
        await(() -> rows(shipped) == 0);
        // Confirming receipt moves order 4 to status 40 and empties the shipped tab.
        assertEquals(40, status(4));

        // a completed row opens its details
        ListView done = tab(a, R.id.order_type_completed, 2);
        shown(done, 1, R.id.item_order_goodsInfo_root).performClick();
        // peek leaves the intent on the queue so that follow can open it below.
        Intent details = shadowOf(a).peekNextStartedActivity();
        assertEquals(4L, (long) ((MallOrderform) details.getSerializableExtra("integral_order_data")).getId());
        OrderDetaisActivity d = (OrderDetaisActivity) follow(a);
        assertEquals("坚果礼盒", text(d, R.id.order_details_goods_name));
        assertEquals("120积分", text(d, R.id.order_details_goods_price));
        assertEquals("顺路快递", text(d, R.id.order_shipCompany));
    }
}
