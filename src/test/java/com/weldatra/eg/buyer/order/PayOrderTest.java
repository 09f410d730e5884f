/*
 * Pays orders on OrderPayActivity against the in-process server, reached from My orders or with
 * the intent the package detail screen builds. The balance pays or is refused according to the
 * server's stored wallet. External ways open a page with what the server sent and pay nothing, and
 * one way is refused on the screen. After each attempt the test compares the order's status and
 * the wallet balance in the server's db. The last test covers the web pay page's loading dialog.
 */
package com.weldatra.eg.buyer.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.order.pay.JsPayActivity;
import com.weldatra.eg.buyer.order.pay.OrderPayActivity;
import com.weldatra.eg.buyer.order.pay.YeePayActivity;
import com.weldatra.eg.buyer.personalcenter.youka.MyPackageOrderActivity;
import com.weldatra.eg.buyer.web.WebPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class PayOrderTest extends OrderTestBase {

    private static String balance() {
        // Trailing zeros are stripped, so 4.00 reads "4" and 25.00 reads "25".
        return server.db.first("offlineWallets", "userId", 3).get("currentFee").getAsBigDecimal().stripTrailingZeros().toPlainString();
    }

    /** The pay screen once the balance has arrived. */
    private static OrderPayActivity payScreen(Activity a) {
        OrderPayActivity pay = (OrderPayActivity) a;
        // The balance row shows 0.00 until the wallet arrives, so any other text means it has
        // loaded.
        await(() -> !"0.00".equals(balanceShown(pay)));
        return pay;
    }

    private static String balanceShown(Activity a) {
        return ((TextView) a.findViewById(R.id.psv_pay_balancepay).findViewById(R.id.tv_item_paystyle_styledes)).getText().toString();
    }

    /** Picks the way and taps commit, waiting for the server's answer. */
    private static void pay(OrderPayActivity pay, int way, String toast) {
        click(pay, way);
        click(pay, R.id.bt_pay_commit);
        // A null toast skips the wait, for ways that leave the screen instead of answering with a
        // toast.
        if (toast != null) {
            awaitToast(toast);
        }
    }

    /** The intent MyYoukaDetailActivity builds to pay an unpaid order. */
    private static Intent payIntent(long id, boolean isPackage) {
        JsonObject o = order(id);
        // orderids is an array holding the single id, and the total is the order's goodsPrice as
        // the server stores it.
        return intent(OrderPayActivity.class)
                .putExtra("goods_name", o.get("storeGoodsName").getAsString()).putExtra("orderids", new String[]{"" + id})
                .putExtra("total_order", o.get("goodsPrice").getAsString()).putExtra("isprofit_code", -1).putExtra("boolean_ispacgage", isPackage);
    }

    @Test
    public void theBalancePaysAnUnpaidOrderFromMyOrdersAndThePendingTabShowsIt() {
        OrderActivity orders = myOrders(R.id.centre_to_be_paid);
        ListView unpaid = list(tab(orders, 2));
        assertEquals("牛奶", shownText(unpaid, 0, R.id.order_goods_name));
        assertEquals("立即付款", shownText(unpaid, 0, R.id.item_order_btn2));
        shown(unpaid, 0, R.id.item_order_btn2).performClick();
        OrderPayActivity pay = payScreen(follow(orders));
        assertEquals("¥21.00", text(pay, R.id.tv_payorder_money));
        assertEquals("0.00", text(pay, R.id.tv_used_integral));
        // 21.00 due against a balance of 25 leaves 4 once paid.
        assertEquals("25", balanceShown(pay));

        pay(pay, R.id.psv_pay_balancepay, "支付成功");
        assertEquals(20, order(1).get("status").getAsInt());
        assertEquals("4", balance());
        assertTrue(pay.isFinishing());
        // The finished pay screen opens the order list on key 20, whose tab then shows two paid
        // orders, the one just paid first.
        assertEquals(20, shadowOf(pay).peekNextStartedActivity().getIntExtra("orderKey", -1));
        OrderActivity pending = (OrderActivity) follow(pay);
        ListView paid = list(tab(pending, 2));
        assertEquals("待发货", shownText(paid, 0, R.id.item_order_state));
        assertEquals("牛奶", shownText(paid, 0, R.id.order_goods_name));
        assertEquals("可乐", shownText(paid, 1, R.id.order_goods_name));
    }

    @Test
    public void aPackageOrderIsRefusedOnTooSmallABalanceUnpaidByUnionPayAndPaidAfterATopUp() {
        loginAs("13800000003");
        OrderPayActivity pay = payScreen(launch(OrderPayActivity.class, payIntent(6, true)));
        // Order 6 costs 1000.0, far above the balance of 25, so the server refuses and nothing is
        // started.
        assertEquals("¥1000.0", text(pay, R.id.tv_payorder_money));
        pay(pay, R.id.psv_pay_balancepay, "代充值积分余额不足");
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // UnionPay's stand-in answers unpaid, and a result without pay_result is ignored
        pay(pay, R.id.psv_pay_unionpay, "支付失败！");
        assertFalse(pay.isFinishing());
        // Request code 10 with RESULT_CANCELED and no extras marks nothing paid: order 6 keeps
        // status 10 and the balance stays 25.
        shadowOf(pay).callOnActivityResult(10, Activity.RESULT_CANCELED, new Intent());
        assertEquals(10, order(6).get("status").getAsInt());
        assertEquals("25", balance());

        // At 1020 the 1000 goes through and leaves 20, and a paid package leads on to the package
        // order list.
        server.db.first("offlineWallets", "userId", 3).addProperty("currentFee", 1020);   // an agent's recharge
        pay(pay, R.id.psv_pay_balancepay, "支付成功");
        assertEquals(MyPackageOrderActivity.class, next(pay));
        assertEquals(20, order(6).get("status").getAsInt());
        assertEquals("20", balance());
    }

    @Test
    public void yeepayYspayAndTheWebPayPageOpenWhatTheServerSentAndPayNothing() {
        loginAs("13800000003");
        int[] ways = {R.id.psv_recharge_yeepay, R.id.psv_recharge_yspay, R.id.psv_recharge_alipay};
        Class<?>[] pages = {YeePayActivity.class, JsPayActivity.class, WebPayActivity.class};
        for (int i = 0; i < ways.length; i++) {
            // Each way finishes the screen it started from, so every way gets a fresh pay screen.
            OrderPayActivity pay = payScreen(launch(OrderPayActivity.class, payIntent(2, false)));
            pay(pay, ways[i], null);
            await(pay::isFinishing);
            Intent page = shadowOf(pay).peekNextStartedActivity();
            assertEquals(pages[i].getName(), page.getComponent().getClassName());
            // The first two pages read their address from url and the web pay page from load_url;
            // each carries the server's text saying the order is unpaid.
            String sent = i < 2 ? page.getStringExtra("url") : page.getStringExtra("load_url");
            assertTrue(sent, sent.contains("订单未支付"));
            follow(pay);
        }
        assertEquals(10, order(2).get("status").getAsInt());
        assertEquals("25", balance());
    }

    @Test
    public void weChatPayAndAWebPayOfAnOrderPaidMeanwhileAreRefusedOnTheScreen() {
        loginAs("13800000003");
        OrderPayActivity pay = payScreen(launch(OrderPayActivity.class, payIntent(2, false)));
        pay(pay, R.id.psv_pay_wxpay, "支付正在开发中，敬请期待");
        // Marking order 2 paid after the screen loaded makes the server refuse the next external
        // way, and the screen stays put.
        order(2).addProperty("status", 20);
        pay(pay, R.id.psv_recharge_yeepay, "订单不存在或已支付");
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** The Yeepay page, its web client and its loading dialog. */
    private static WebViewClient yeepay(String url) {
        YeePayActivity page = launch(YeePayActivity.class, intent(YeePayActivity.class).putExtra("url", url));
        // The loading dialog shows as soon as the page is created, before any load finishes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return shadowOf((WebView) page.findViewById(R.id.webview)).getWebViewClient();
    }

    @Test
    public void theYeepayPageDropsItsLoadingOnceLoadedOrWhenNoAppTakesItsLink() {
        String url = "data:text/html,<p>pay</p>";
        yeepay(url).onPageFinished(null, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Makes startActivity fail when no activity resolves an intent, so an app link nothing
        // handles takes the page's no-app path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        yeepay(url).shouldOverrideUrlLoading(null, "alipays://platformapi/startapp?appId=20000067");
        // That path drops the loading dialog too, then toasts that the app should be installed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        awaitToast("请确认是否安装支付宝");
    }
}
