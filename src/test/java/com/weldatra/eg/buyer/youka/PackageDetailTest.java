/*
 * Checks what the package detail offers in each order state. For unpaid order 6 it either pays,
 * handing the pay screen the order's id and total, or cancels after a confirm. For paid order 8 it
 * opens repurchase, binding or refund with that order. For repurchased order 9 it shows the bound
 * card and opens the repurchase record. Details are opened from rows of the user's package list.
 */
package com.weldatra.eg.buyer.youka;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.order.pay.OrderPayActivity;
import com.weldatra.eg.buyer.personalcenter.youka.ApplyRepurchaseActivity;
import com.weldatra.eg.buyer.personalcenter.youka.ApplyRepurchaseStateActivity;
import com.weldatra.eg.buyer.personalcenter.youka.MyPackageOrderActivity;
import com.weldatra.eg.buyer.personalcenter.youka.MyYoukaDetailActivity;
import com.weldatra.eg.buyer.personalcenter.youka.YoukaBindingActivity;
import com.weldatra.eg.buyer.refund.RefundActivity;
import com.weldatra.eg.buyer.vo.StoreOrderform;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class PackageDetailTest extends YoukaTestBase {

    @Test
    public void anUnpaidPackageIsPaidOrCancelledFromItsDetail() {
        loginAs("13800000003");
        ActivityController<MyPackageOrderActivity> orders = packageOrders(3);
        MyYoukaDetailActivity detail = detail(orders.get(), 2);
        assertEquals("我的油卡", text(detail, R.id.head_title));
        assertEquals("1700600000000006", text(detail, R.id.tv_order_id));
        assertEquals("92号汽油加油卡套餐", text(detail, R.id.tv_good_name));
        // Formatted with the same pattern in the JVM's default zone, so the check holds whatever
        // zone the test runs in.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700600000000L)), text(detail, R.id.youka_time));
        assertEquals("未绑定", text(detail, R.id.youka_bangding));
        assertEquals("取消订单", text(detail, R.id.bt_youkadetail_huigou));
        assertEquals("立即付款", text(detail, R.id.bt_youkadetail_shiyong));

        click(detail, R.id.bt_youkadetail_shiyong);
        Intent pay = started(detail, OrderPayActivity.class);
        // The pay screen gets the order id as a one-element string array and the total as a
        // string.
        assertArrayEquals(new String[]{"6"}, pay.getStringArrayExtra("orderids"));
        assertEquals("1000", pay.getStringExtra("total_order"));
        assertTrue(pay.getBooleanExtra("boolean_ispacgage", false));
        assertTrue(detail.isFinishing());

        detail = detail(orders.get(), 2);
        click(detail, R.id.bt_youkadetail_huigou);
        // confirm answers the cancel dialog; the detail then finishes with RESULT_OK once the
        // cancel has gone through.
        confirm();
        await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Status 0 marks the order cancelled.
        assertEquals(0, order(6).get("status").getAsInt());
        assertEquals("95号汽油加油卡套餐", rowText(back(orders, 2), 1, R.id.tv_order_name));
    }

    @Test
    public void aPaidPackageOffersBindingRepurchaseAndRefundAndARepurchasedOneItsRecord() {
        loginAs("13800000003");
        MyPackageOrderActivity orders = packageOrders(3).get();
        // Row 1 is paid order 8, as the orderId extras below show.
        MyYoukaDetailActivity detail = detail(orders, 1);
        assertEquals("申请退款", text(detail, R.id.bt_youkadetail_refund));
        assertEquals("申请回购", text(detail, R.id.bt_youkadetail_huigou));
        assertEquals("绑定油卡", text(detail, R.id.bt_youkadetail_shiyong));
        click(detail, R.id.bt_youkadetail_huigou);
        assertEquals("8", startedForResult(detail, ApplyRepurchaseActivity.class, 1).intent.getStringExtra("orderId"));
        click(detail, R.id.bt_youkadetail_shiyong);
        assertEquals("8", startedForResult(detail, YoukaBindingActivity.class, 1).intent.getStringExtra("orderId"));
        click(detail, R.id.bt_youkadetail_refund);
        Intent refund = started(detail, RefundActivity.class);
        // The refund screen gets the whole order, order 8, and the detail closes.
        assertEquals(8L, (long) ((StoreOrderform) refund.getSerializableExtra("storeOrderforms")).getId());
        assertTrue(detail.isFinishing());

        // Row 0 is order 9, bound and repurchased: it has no refund button, and its second button
        // opens the record.
        detail = detail(orders, 0);
        assertEquals("中石化:1000113100000000003", text(detail, R.id.youka_bangding));
        assertEquals("已回购", text(detail, R.id.bt_youkadetail_huigou));
        assertEquals("回购详情", text(detail, R.id.bt_youkadetail_shiyong));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_youkadetail_refund).getVisibility());
        click(detail, R.id.bt_youkadetail_shiyong);
        assertEquals("9", started(detail, ApplyRepurchaseStateActivity.class).getStringExtra("orderids"));
    }
}
