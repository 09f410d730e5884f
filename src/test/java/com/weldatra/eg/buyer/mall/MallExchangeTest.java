/*
 * Tests of exchanging goods for points in MallBuyNowActivity, reached either from checked cart
 * lines or from a detail screen's buy popup. orders() keeps only the orders the test made,
 * points() reads user 1's current points, and pickAddress chooses the second address through the
 * shared pick helper. Both tests check the server afterwards: the orders written, the wallet's
 * points and, for the cart, the lines removed.
 */
package com.weldatra.eg.buyer.mall;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.integral.MallBuyNowActivity;
import com.weldatra.eg.buyer.integral.MallGoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h1000dp")
public class MallExchangeTest extends MallTestBase {

    /** The orders the test made (the seeded ones have ids below 1000). */
    private static List<JsonObject> orders() {
        // The filter relies on seeded orders keeping ids below 1000.
        return server.db.where("mallOrders", o -> o.get("id").getAsLong() > 1000);
    }

    private static double points() {
        return server.db.first("wallets", "userId", 1).get("currentIntegral").getAsDouble();
    }

    /** Picks the user's second address through AddressActivity, as a user taps it. */
    private static void pickAddress(MallBuyNowActivity buy) {
        press(buy, R.id.mall_buynow_new_address);
        pick(buy, 113, R.id.lv_address_info, 1);
    }

    @Test
    public void theCheckedCartLinesAreExchangedForPointsToThePickedAddress() {
        loginAs("13800000001");
        MainUI main = launch(MainUI.class);
        ListView list = MallCartTest.pointsCart(main, 3);
        tap(shown(list, 0, R.id.item_cart_check));          // 玻璃水 2 x 20
        tap(shown(list, 1, R.id.item_cart_check));          // 车载香薰 1 x 50
        click(main, R.id.tv_cart_settlement);
        MallBuyNowActivity buy = (MallBuyNowActivity) follow(main);
        assertEquals("立即兑换", text(buy, R.id.head_title));
        // 2 x 20 + 1 x 50 = 90.00, the sum of the two checked lines.
        assertEquals("90.00积分", text(buy, R.id.mall_buynow_sumprice));
        assertEquals(2, ((AdapterView<?>) buy.findViewById(R.id.mall_buynow_listview)).getAdapter().getCount());

        press(buy, R.id.mall_buynow_commit);
        // Committing without an address is refused with a toast.
        assertEquals("请添加收货地址", toast());
        pickAddress(buy);
        assertEquals("收货人：张三", text(buy, R.id.address_info_truename));
        assertEquals("收货地址：广东省深圳市南山区科技路9号", text(buy, R.id.address_info_address));
        // Once an address is set, the add-address entry hides.
        assertEquals(View.GONE, buy.findViewById(R.id.mall_buynow_new_address).getVisibility());

        press(buy, R.id.mall_buynow_commit);
        assertEquals("确认支付?", confirm());
        awaitToast("支付成功");
        assertTrue(buy.isFinishing());
        List<JsonObject> orders = orders();
        // One order is written per checked line; the first is the glass cleaner, goods 2, with
        // count 2.
        assertEquals(2, orders.size());
        assertEquals(1, orders.get(0).get("userId").getAsInt());
        assertEquals(2, orders.get(0).get("goodsId").getAsInt());
        assertEquals(2, orders.get(0).get("count").getAsInt());
        // A paid order carries status 20, while the unpaid order in the next test carries 10.
        assertEquals(20, orders.get(1).get("status").getAsInt());
        assertEquals("广东省深圳市南山区科技路9号", orders.get(1).get("areaInfo").getAsString());
        // The wallet held 100 points, so paying 90 leaves 10, and spentIntegral grows by the same
        // 90 to 178.
        assertEquals(10.0, points(), 0);
        assertEquals(178.0, server.db.first("wallets", "userId", 1).get("spentIntegral").getAsDouble(), 0);
        // The exchanged cart lines are removed from the cart.
        assertNull(server.db.find("mallCarts", 1));
        assertNull(server.db.find("mallCarts", 2));
    }

    @Test
    public void aDetailExchangeOfMorePointsThanHeldIsOrderedButNotPaid() {
        loginAs("13800000001");
        View mall = mall();
        ((ListView) mall.findViewById(R.id.store_exchange_lv_classify)).getChildAt(1).performClick();
        // Both the adapter count and the laid-out children are awaited, so child 0 exists to
        // click.
        await(() -> goods(mall).getAdapter().getCount() == 2 && goods(mall).getChildCount() == 2);
        goods(mall).getChildAt(0).performClick();                     // 坚果礼盒 120
        MallGoodsDetailsActivity detail = (MallGoodsDetailsActivity) follow((Activity) mall.getContext());
        press(detail, R.id.nngooddetail_buy);
        tap(popup(R.id.buynow_tv_goodtype_button));
        MallBuyNowActivity buy = (MallBuyNowActivity) follow(detail);
        assertEquals("坚果礼盒", text(buy, R.id.buynow_goodname));
        assertEquals("120.00积分", text(buy, R.id.buynow_goodprice));
        assertEquals("x1", text(buy, R.id.buynow_goodnumber));
        assertEquals("120.00积分", text(buy, R.id.mall_buynow_sumprice));

        pickAddress(buy);
        press(buy, R.id.mall_buynow_commit);
        confirm();
        // The price of 120 exceeds the 100 points held. The order is still written, with status
        // 10, and the points stay at 100.
        awaitToast("积分不足");
        assertTrue(buy.isFinishing());
        JsonObject order = orders().get(0);
        assertEquals(4, order.get("goodsId").getAsInt());
        assertEquals(10, order.get("status").getAsInt());
        assertEquals(100.0, points(), 0);
    }
}
