/*
 * Runs RefundActivity in both of its roles against the stub server. It applies for a refund or a
 * return on a paid or shipped order, and on an approved return it sends the carrier and waybill
 * back. Intents are built from the server's own order JSON and, for the after-sale case, from a
 * record fetched through the real presenter. Each test then reads the server's database to check
 * what the screen sent.
 */
package com.weldatra.eg.buyer.refund;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.kuaidi.CheckShipActivity;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.vo.GoodsRefundReturn;
import com.weldatra.eg.buyer.vo.StoreOrderform;
import com.weldatra.eg.buyer.web.WebLoadActivity;
import com.weldatra.eg.stub.ShopServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RefundActivity from the intent MyYoukaDetailActivity builds: 王五's seeded orders 3 (paid), 4 (shipped), 7 (an approved return). */
@Config(qualifiers = "h1000dp")
public class RefundTest extends ShopTestBase {

    /**
     * Logs in as a side effect, so every test that calls this is logged in before launching; the
     * order JSON is parsed with ShopServer.GSON into the StoreOrderform extra.
     */
    private static Intent refund(long orderId) {
        loginAs("13800000003");
        return intent(RefundActivity.class)
                .putExtra("storeOrderforms", ShopServer.GSON.fromJson(order(orderId), StoreOrderform.class));
    }

    /** With the after-sale record as MyYoukaDetailActivity reads it from refund/v1/goods_refund_return. */
    private static Intent afterSale(long orderId) {
        Intent intent = refund(orderId);
        // A one-element array, because the anonymous view and the await lambda can only capture
        // effectively final locals.
        String[] got = {null};
        // The order id goes in through the set from HttpRequest.getSet; only onRefundDetail keeps
        // anything, so a failure leaves the await below waiting.
        Set<String> set = HttpRequest.getSet();
        set.add("" + orderId);
        new RefudnDetailPresenter(new IRefundDetailView() {
            public void onRefundDetail(String s) {
                got[0] = s;
            }

            public void onRefundFail(String msg) {
            }

            public void onLoadStart(boolean show) {
            }

            public void onLoadSuccess() {
            }

            public void onLoadFail(Throwable ex, boolean isOnCallback) {
            }
        }).loadForGet(set, true);
        await(() -> got[0] != null);
        // The reply text is parsed with plain Gson into the refundData extra.
        return intent.putExtra("refundData", new Gson().fromJson(got[0], GoodsRefundReturn.class));
    }

    @Test
    public void aPaidOrderIsRefundedForTheReasonPicked() {
        RefundActivity refund = launch(RefundActivity.class, refund(3));
        assertEquals("申请退款", text(refund, R.id.head_title));
        assertEquals("订单号：1700300000000003", text(refund, R.id.item_order_number));
        assertEquals("可乐", text(refund, R.id.order_goods_name));
        assertEquals("￥9.0", text(refund, R.id.refundPrice));
        // The third reason is the one stored below as 商家缺货.
        click(refund, R.id.refundReason3);
        type(refund, R.id.refundDes, "等了三天没发货");
        click(refund, R.id.refundConfirm);
        awaitToast("申请成功");
        assertTrue(refund.isFinishing());
        JsonObject record = server.db.first("refunds", "orderId", 3);
        // For a paid order the stub stores a type 1 record with status 10, and the order itself
        // moves to status 55.
        assertEquals(1, record.get("type").getAsInt());
        assertEquals(10, record.get("status").getAsInt());
        assertEquals("商家缺货", record.get("reason").getAsString());
        assertEquals("等了三天没发货", record.get("description").getAsString());
        assertEquals(55, order(3).get("status").getAsInt());
    }

    @Test
    public void aReplyWithAnotherCodeOrWithoutOneIsShownOnceAsAFailure() {
        // Replaces the apply handler for this test and keeps the handler returned, which the
        // finally block puts back.
        ShopServer.Handler apply = server.api("refund/v1/apply_goods_refund", r -> "{\"code\":\"2\",\"result\":\"系统繁忙\"}");
        try {
            RefundActivity refund = launch(RefundActivity.class, refund(3));
            // First pass: the reply has code 2, and its result text is the toast. At the end of
            // that pass the reply becomes {}, which has no code, so the second pass expects the
            // generic 申请失败.
            for (String shown : new String[]{"系统繁忙", "申请失败"}) {
                int toasts = ShadowToast.shownToastCount();
                click(refund, R.id.refundConfirm);
                // Waits for one new toast, then settles 300 so a second toast would have time to
                // appear; the count must have grown by exactly one.
                await(() -> ShadowToast.shownToastCount() > toasts);
                settle(300);
                assertEquals(toasts + 1, ShadowToast.shownToastCount());
                assertEquals(shown, toast());
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertFalse(refund.isFinishing());
                server.api("refund/v1/apply_goods_refund", r -> "{}");
            }
        } finally {
            server.api("refund/v1/apply_goods_refund", apply);
        }
    }

    @Test
    public void aShippedOrderIsReturnedOnceAndASecondApplicationIsRefused() {
        // Both screens open on order 4 before either applies, so the second applies after the
        // first has already succeeded.
        RefundActivity first = launch(RefundActivity.class, refund(4));
        RefundActivity second = launch(RefundActivity.class, refund(4));
        assertEquals("申请退货", text(first, R.id.head_title));
        click(first, R.id.refundConfirm);
        awaitToast("申请成功");
        assertEquals(2, server.db.first("refunds", "orderId", 4).get("type").getAsInt());
        // No reason was picked, so the stored reason is the screen's default.
        assertEquals("我不想买了", server.db.first("refunds", "orderId", 4).get("reason").getAsString());

        click(second, R.id.refundConfirm);
        awaitToast("该订单不能申请退货");
        assertFalse(second.isFinishing());
        assertEquals(1, server.db.where("refunds", "orderId", 4).size());
    }

    @Test
    public void anApprovedReturnSendsThePickedCarrierAndWaybillThenShowsTracking() {
        RefundActivity ship = launch(RefundActivity.class, afterSale(7));
        assertEquals("退款/退货详情", text(ship, R.id.head_title));
        assertEquals("已同意退货", text(ship, R.id.item_order_state));
        assertEquals("信息填写错误", text(ship, R.id.showReason));
        assertEquals(View.VISIBLE, ship.findViewById(R.id.shipInfoRoot).getVisibility());

        click(ship, R.id.checkShip);
        // The carrier picker is started for a result; the test launches it from that intent and
        // hands its result back with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(ship).getNextStartedActivityForResult();
        CheckShipActivity carriers = launch(CheckShipActivity.class, pick.intent);
        ListView list = carriers.findViewById(R.id.singleLv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Lets the three rows lay out so getChildAt(1) returns a view; position 1 is the carrier
        // stored as qinghe.
        settle(50);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(carriers.isFinishing());
        shadowOf(ship).receiveResult(pick.intent, shadowOf(carriers).getResultCode(), shadowOf(carriers).getResultIntent());
        assertEquals("青禾物流", text(ship, R.id.checkShip));
        click(ship, R.id.refundConfirm);
        // No await here: the missing waybill is caught on the screen before any request is sent.
        assertEquals("请完善物流信息", toast());
        type(ship, R.id.shipCode, "QH20231124");
        click(ship, R.id.refundConfirm);
        awaitToast("操作成功");
        assertTrue(ship.isFinishing());
        JsonObject record = server.db.find("refunds", 1);
        assertEquals("qinghe", record.get("shipCompanyCode").getAsString());
        assertEquals("QH20231124", record.get("shipCode").getAsString());

        // opened again it offers a change and the tracking page ...
        RefundActivity again = launch(RefundActivity.class, afterSale(7));
        assertEquals("修改物流", text(again, R.id.refundConfirm));
        click(again, R.id.refundCheckShip);
        Intent tracking = shadowOf(again).getNextStartedActivity();
        assertEquals(WebLoadActivity.class.getName(), tracking.getComponent().getClassName());
        assertTrue(tracking.getStringExtra("load_url").contains("type=qinghe&postid=QH20231124"));
        // ... and once the seller has closed the return, a change is refused and the screen stays
        record.addProperty("status", 30);
        // Counted before the click, so the last assertion proves that the refusal showed no toast.
        int toasts = ShadowToast.shownToastCount();
        click(again, R.id.refundConfirm);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
