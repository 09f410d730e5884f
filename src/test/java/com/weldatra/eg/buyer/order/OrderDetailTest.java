/*
 * Opens an order's detail screen from a list row and from the completed tab's button. It checks
 * goods, consignee, address and times against the seeded order, and that a launch without an order
 * only toasts.
 */
package com.weldatra.eg.buyer.order;

import android.view.View;
import android.widget.ListView;

import com.weldatra.eg.buyer.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * A 1000dp-tall screen gives the list room to lay out its rows, so getChildAt(0) is not null.
 */
@Config(qualifiers = "h1000dp")
public class OrderDetailTest extends OrderTestBase {

    /**
     * Formats in the default time zone, so the expected text matches the screen's in whatever zone
     * the test runs.
     */
    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    @Test
    public void aShippedOrdersRowShowsItsGoodsConsigneeAddressAndTimes() {
        OrderActivity orders = myOrders(R.id.centre_to_be_confirm);
        ListView list = list(tab(orders, 1));
        list.performItemClick(list.getChildAt(0), 0, 0);
        OrderDetaisActivity detail = (OrderDetaisActivity) follow(orders);
        assertEquals("订单详情", text(detail, R.id.head_title));
        assertEquals("巧克力", text(detail, R.id.order_details_goods_name));
        assertEquals("￥9", text(detail, R.id.order_details_goods_price));
        assertEquals("x1", text(detail, R.id.order_details_goods_counts));
        assertEquals("1700400000000004", text(detail, R.id.order_number));
        assertEquals("王五", text(detail, R.id.order_consignee));
        assertEquals("13800000003", text(detail, R.id.order_contact_phone));
        assertEquals("湖南省长沙市岳麓区麓山路1号", text(detail, R.id.order_address));
        assertEquals(time(1700400000000L), text(detail, R.id.order_add_time));
        // The receive time is one hour, 3600000 ms, after the add time.
        assertEquals(time(1700403600000L), text(detail, R.id.order_receive_time));
        for (int root : new int[]{R.id.order_address_root, R.id.order_add_time_root, R.id.order_receive_time_root}) {
            assertEquals(View.VISIBLE, detail.findViewById(root).getVisibility());
        }
        // Of the optional rows, only the ship code is hidden for this order.
        assertEquals(View.GONE, detail.findViewById(R.id.order_shipCode_root).getVisibility());

        // the completed tab's 查看详情 opens the same screen; without an order it says so
        click(orders, R.id.order_type_completed);
        shown(list(tab(orders, 1)), 0, R.id.item_order_btn2).performClick();
        assertEquals("矿泉水", text(follow(orders), R.id.order_details_goods_name));
        launch(OrderDetaisActivity.class);
        assertEquals("订单信息获取失败", toast());
    }
}
