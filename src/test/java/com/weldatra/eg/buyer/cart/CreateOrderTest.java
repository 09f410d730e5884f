/*
 * Checks placing orders from the cart and from goods detail's buy-now, through the order screen to
 * the pay screen. The server's orders, wallets, carts and addresses tables are read back to
 * confirm what was written. ordered submits an order, answers the no-fuel-card confirmation and
 * waits for the pay screen's intent. opened waits until the points held are shown, so price
 * assertions see the deducted total. The last test walks through what stops an order: no address,
 * each stored certification state, points over the order's limit on screen, and points over the
 * balance on the server.
 */
package com.weldatra.eg.buyer.cart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.ShopCartOrderListActivity;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.order.create.BuyNowActivity;
import com.weldatra.eg.buyer.order.pay.OrderPayActivity;
import com.weldatra.eg.buyer.setting.address.AddressActivity;
import com.weldatra.eg.buyer.setting.address.UserAddress;
import com.weldatra.eg.buyer.setting.certification.CertificationActivity;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.stub.ShopServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen, so the cart list lays out every row for row().
 */
@Config(qualifiers = "h1000dp")
public class CreateOrderTest extends CartTestBase {

    /** Logged in as the first seeded user, on the main screen once the home tab has stored the certification. */
    private static MainUI loggedIn() {
        loginAs("13800000001");
        MainUI main = home();
        // The home tab stores the certification status, and 100 is read when none is stored yet.
        // Waiting for 1 makes sure the order screen's certification check passes.
        await(() -> SPUtils.getInt(RuntimeEnvironment.getApplication(), "verify_status", 100) == 1);
        return main;
    }

    /** Goods detail "立即购买" with count, opening the order screen once the points have arrived. */
    private static BuyNowActivity buyNow(MainUI main, int tile, int count) {
        GoodDetailActivity detail = goods(main, tile);
        click(detail, R.id.nngooddetail_buy);
        // The popup count starts at 1, so count - 1 taps on plus reach count.
        for (int i = 1; i < count; i++) {
            tap(popup(R.id.buynow_iv_goodtype_add));
        }
        tap(popup(R.id.buynow_tv_goodtype_button));
        return opened(follow(detail));
    }

    private static Intent ordered(BuyNowActivity buy) {
        click(buy, R.id.buynow_commit);
        // These orders never choose a fuel card, so every submit first asks this question, and
        // ordered confirms it.
        assertEquals("未选择油卡，确定提交订单？", confirm());
        await(() -> shadowOf(buy).peekNextStartedActivity() != null);
        return shadowOf(buy).getNextStartedActivity();
    }

    private static BuyNowActivity opened(Activity a) {
        BuyNowActivity buy = (BuyNowActivity) a;
        // Waits for the points held to be shown, since the deduction and the total depend on them.
        await(() -> text(buy, R.id.tv_buynow_subsidy).length() > 0);
        return buy;
    }

    private static List<JsonObject> orders() {
        return server.db.where("orders", "userId", 1);
    }

    @Test
    public void theCheckedCartLinesBecomeOrdersPaidPartlyWithPointsToAnotherAddress() {
        MainUI main = loggedIn();
        ExpandableListView list = cartTab(main, 3);
        tap(row(list, 0, -1, R.id.item_store_check));           // 可乐 2 x 4.5, 巧克力 1 x 9
        click(main, R.id.tv_cart_settlement);
        BuyNowActivity buy = opened(follow(main));
        assertEquals("共2件商品", text(buy, R.id.buynow_goodsum));
        assertEquals("收货人：张三", text(buy, R.id.address_info_truename));
        assertEquals("收货地址：广东省广州市天河区天河路100号", text(buy, R.id.address_info_address));
        // 100 is the number of points user 1 holds.
        assertEquals("100", text(buy, R.id.tv_buynow_subsidy));
        assertEquals("1.80", text(buy, R.id.tv_buynow_subsidy2)); // 18.00 x 0.1, below the 100 held
        // 18.00 - 1.80 = 16.20 is left to pay in cash.
        assertEquals("¥16.20", text(buy, R.id.buynow_sumprice));

        click(buy, R.id.ll_buynow_listview);
        ShopCartOrderListActivity goods = (ShopCartOrderListActivity) follow(buy);
        ListView rows = ptrList(goods);
        assertEquals("可乐", shownText(rows, 0, R.id.buynow_goodname));
        // Row 1 is 巧克力, with a count of 1.
        assertEquals("x1", shownText(rows, 1, R.id.buynow_goodnumber));

        // another address, handed back as AddressActivity returns a tapped row
        click(buy, R.id.item_address_root);
        // The address row starts AddressActivity for a result. The request is kept so that the
        // result can be handed back against it.
        ShadowActivity.IntentForResult pick = shadowOf(buy).getNextStartedActivityForResult();
        shadowOf(buy).getNextStartedActivity(); // taken, so that ordered() waits for the pay screen
        assertEquals(AddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.hasExtra("boolean_key"));
        // Address 2 on the server is turned into a UserAddress with the server's Gson and returned
        // the way a tapped row would return it.
        Intent picked = new Intent(pick.intent).putExtra("replace_address",
                ShopServer.GSON.fromJson(server.db.find("addresses", 2), UserAddress.class));
        shadowOf(buy).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals("收货地址：广东省深圳市南山区科技路9号", text(buy, R.id.address_info_address));

        Intent pay = ordered(buy);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        List<JsonObject> orders = orders();
        // The two checked lines became two orders.
        assertEquals(2, orders.size());
        assertArrayEquals(new String[]{orders.get(0).get("id").getAsString(), orders.get(1).get("id").getAsString()},
                pay.getStringArrayExtra("orderids"));
        assertEquals("16.20", pay.getStringExtra("total_order"));
        assertEquals("1.80", pay.getStringExtra("used_integral"));
        assertEquals("可乐,巧克力", pay.getStringExtra("goods_name"));
        assertEquals(9.0, orders.get(0).get("totalFee").getAsDouble(), 0);
        // Each order totals 9.00, and the first carries all 1.80 points: 9.00 - 1.80 = 7.20 in
        // cash.
        assertEquals(7.2, orders.get(0).get("cashFee").getAsDouble(), 1e-9);
        assertEquals(10, orders.get(1).get("status").getAsInt());
        assertEquals("广东省深圳市南山区科技路9号", orders.get(1).get("areaInfo").getAsString());
        // 100 - 1.80 = 98.20 points are left; the tolerance absorbs floating-point rounding.
        assertEquals(98.2, server.db.first("wallets", "userId", 1).get("currentIntegral").getAsDouble(), 1e-9);
        // The ordered lines are removed from the cart.
        assertNull(server.db.find("carts", 1));
        assertNull(server.db.find("carts", 2));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void goodsDetailBuyNowOrdersTheCountForPickupByTheNamedPerson() {
        BuyNowActivity buy = buyNow(loggedIn(), 4, 2);          // 可乐 x2 of 南山超市
        assertEquals("南山超市", text(buy, R.id.buynow_shopname));
        assertEquals("可乐", text(buy, R.id.buynow_goodname));
        assertEquals("x2", text(buy, R.id.buynow_goodnumber));
        assertEquals("0.90", text(buy, R.id.tv_buynow_subsidy2)); // below 1 point: none used
        // 2 x 4.50 = 9.00, with nothing deducted.
        assertEquals("¥9.00", text(buy, R.id.buynow_sumprice));

        // Choosing pickup shows the store's address, and the order then carries that address as
        // its area.
        click(buy, R.id.buynow_rb_doorbuster);
        assertEquals("深圳市南山区科技路3号", text(buy, R.id.buynow_doorbuster_address));
        click(buy, R.id.buynow_commit);
        // Pickup needs the collector's name and phone before the order can be submitted.
        assertEquals("请填写提货人姓名", toast());
        type(buy, R.id.buynow_doorbuster_user, "李四");
        type(buy, R.id.buynow_doorbuster_phonenum, "13900000002");
        Intent pay = ordered(buy);
        assertEquals("9.00", pay.getStringExtra("total_order"));
        JsonObject order = orders().get(0);
        assertEquals(pay.getStringArrayExtra("orderids")[0], order.get("id").getAsString());
        assertEquals(2, order.get("count").getAsInt());
        assertEquals(9.0, order.get("cashFee").getAsDouble(), 0);
        assertEquals("李四", order.get("reciveUserName").getAsString());
        assertEquals("13900000002", order.get("mobile").getAsString());
        assertEquals("深圳市南山区科技路3号", order.get("areaInfo").getAsString());
        assertEquals(2, server.db.find("carts", 1).get("goodsCount").getAsInt());
    }

    @Test
    public void noAddressTheCertificationStatesAndTooManyPointsStopTheOrder() {
        MainUI main = loggedIn();
        // With no address on the server, the order screen opens without one.
        server.db.table("addresses").clear();
        BuyNowActivity buy = buyNow(main, 19, 1);              // 瓜子 27.00: 2.70 points usable
        click(buy, R.id.buynow_commit);
        assertEquals("请添加收货地址", toast());
        // The new-address button also starts a screen for a result, and the address is handed back
        // the way that screen would return it.
        click(buy, R.id.buynow_new_address);
        ShadowActivity.IntentForResult pick = shadowOf(buy).getNextStartedActivityForResult();
        UserAddress address = new UserAddress();
        address.setCallName("王五");
        address.setPhone("13800000003");
        address.setAddressInfo("湖南省长沙市岳麓区麓山路1号");
        shadowOf(buy).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("replace_address", address));
        assertEquals("收货人：王五", text(buy, R.id.address_info_truename));

        Context c = RuntimeEnvironment.getApplication();
        // With status 0, the submit confirmation is followed by a toast saying certification is
        // under review.
        SPUtils.setInt(c, "verify_status", 0);
        click(buy, R.id.buynow_commit);
        confirm();
        assertEquals("实名认证正在审核", toast());
        // Status 2 asks whether to certify again; the next confirm reads and answers that dialog.
        SPUtils.setInt(c, "verify_status", 2);
        click(buy, R.id.buynow_commit);
        confirm();
        assertEquals("审核失败,是否重新认证", confirm());
        // 100, meaning no stored status, asks the user to certify now, and confirming opens the
        // certification screen.
        SPUtils.setInt(c, "verify_status", 100);
        click(buy, R.id.buynow_commit);
        confirm();
        assertEquals("还未实名认证，是否现在认证?", confirm());
        assertEquals(CertificationActivity.class, next(buy));
        // Back to certified, so the remaining submits reach the points checks.
        SPUtils.setInt(c, "verify_status", 1);

        // more points than this order allows are refused on the screen ...
        assertEquals("¥24.30", text(buy, R.id.buynow_sumprice));
        // 27.00 - 2.70 = 24.30 was shown. 5 is above the 2.70 allowed, so it is refused and the
        // full price returns.
        type(buy, R.id.tv_profit_consume, "5");
        assertEquals("输入的积分超过能使用的", toast());
        assertEquals("¥27.00", text(buy, R.id.buynow_sumprice));
        // ... and, ticked again over an amount above the limit, nothing is deducted
        type(buy, R.id.tv_profit_consume, "150");
        click(buy, R.id.cb_profit_consume);
        assertEquals("¥27.00", text(buy, R.id.buynow_sumprice));
        // the server holds the balance: 150 of 100 points is refused
        click(buy, R.id.buynow_commit);
        confirm();
        // This refusal comes from the server's reply, so its toast is awaited.
        awaitToast("积分不足");
        assertEquals(0, orders().size());
        // No order was created, and the wallet keeps its 100 points.
        assertEquals(100, server.db.first("wallets", "userId", 1).get("currentIntegral").getAsInt());
    }
}
