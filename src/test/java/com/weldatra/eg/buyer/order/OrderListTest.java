/*
 * Walks the order tabs as a user does. An unpaid order is cancelled and a shipped one received,
 * each confirmed in a dialog and then checked in the server's order rows and in the tab it moves
 * to. It also checks that recreating the screen adds no second tab view and that an empty tab
 * hides its list.
 */
package com.weldatra.eg.buyer.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.weldatra.eg.buyer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@Config(qualifiers = "h1000dp")
public class OrderListTest extends OrderTestBase {

    @Test
    public void anUnpaidOrderIsCancelledAndAShippedOneReceivedOnTheServer() {
        OrderActivity orders = myOrders(R.id.centre_to_be_paid);
        ListView unpaid = list(tab(orders, 2));
        assertEquals("店铺：天河食品店", shownText(unpaid, 0, R.id.item_order_store_name));
        assertEquals("订单号：1700100000000001", shownText(unpaid, 0, R.id.item_order_number));
        assertEquals("待付款", shownText(unpaid, 0, R.id.item_order_state));
        assertEquals("￥10.5", shownText(unpaid, 0, R.id.order_goods_price));
        assertEquals("x2", shownText(unpaid, 0, R.id.order_goods_number));
        // The total is unit price times count: 10.5 × 2 = 21.
        assertEquals("￥21", shownText(unpaid, 0, R.id.item_order_total));

        // the first row's 取消, confirmed after the list bound its rows again
        shown(unpaid, 0, R.id.item_order_btn1).performClick();
        ((BaseAdapter) ((HeaderViewListAdapter) unpaid.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        settle(50);
        assertEquals("确认取消该订单？", confirm());
        // After confirming, the unpaid tab holds one row; only order 1 changes, to status 0, while
        // order 2 keeps 10.
        assertEquals("坚果", shownText(list(tab(orders, 1)), 0, R.id.order_goods_name));
        assertEquals(0, order(1).get("status").getAsInt());
        assertEquals(10, order(2).get("status").getAsInt());

        click(orders, R.id.order_type_cancel_order);
        ListView cancelled = list(tab(orders, 1));
        assertEquals("牛奶", shownText(cancelled, 0, R.id.order_goods_name));
        assertEquals("已取消", shownText(cancelled, 0, R.id.item_order_state));

        click(orders, R.id.order_type_to_be_confirm);
        ListView shipped = list(tab(orders, 1));
        assertEquals("确认", shownText(shipped, 0, R.id.item_order_btn1));
        shown(shipped, 0, R.id.item_order_btn1).performClick();
        assertEquals("确认已收货？", confirm());
        // Waits for the shipped tab's empty view, which shows once the received order has left it.
        tab(orders, 0);
        assertEquals(40, order(4).get("status").getAsInt());
        click(orders, R.id.order_type_completed);
        // The received order heads the completed tab's two rows.
        assertEquals("巧克力", shownText(list(tab(orders, 2)), 0, R.id.order_goods_name));
    }

    @Test
    public void aRecreatedScreenShowsItsTabsOrdersOnce() {
        loginAs("13800000003");
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class,
                intent(OrderActivity.class).putExtra("orderKey", 10)).setup();
        tab(screen.get(), 2);
        // Recreation rebuilds the activity; the container must still hold one tab, not one per
        // creation.
        screen.recreate();
        OrderActivity orders = screen.get();
        assertEquals("牛奶", shownText(list(tab(orders, 2)), 0, R.id.order_goods_name));
        assertEquals(1, ((ViewGroup) orders.findViewById(R.id.order_containt)).getChildCount());
    }

    @Test
    public void aTabWithoutOrdersShowsItsEmptyView() {
        OrderActivity orders = myOrders(R.id.centre_cancle);
        View cancelled = tab(orders, 0);
        // tab has already waited for the empty icon; the list beside it is gone, not merely empty.
        assertEquals(View.GONE, cancelled.findViewById(R.id.global_ptr_listview).getVisibility());
    }
}
