/*
 * Tests of the points cart: adding from a detail popup and from MallGoodsTypeActivity, an add the
 * server refuses, totals and edits in the main screen's cart tab, and a cart row that opens its
 * goods. The helpers read mallCarts rows straight from the shared server database. firstTile opens
 * the detail of the first tile of the first class. pointsCart opens the cart tab's 积分 list and
 * waits for its lines, so callers, including MallExchangeTest, must log in first.
 */
package com.weldatra.eg.buyer.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.integral.MallBuyNowActivity;
import com.weldatra.eg.buyer.integral.MallGoods;
import com.weldatra.eg.buyer.integral.MallGoodsDetailsActivity;
import com.weldatra.eg.buyer.integral.MallGoodsTypeActivity;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.stub.ShopServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class MallCartTest extends MallTestBase {

    /**
     * Cart lines of one user, read from the server database so the assertions see what the app
     * actually sent.
     */
    private static List<JsonObject> cart(long userId) {
        return server.db.where("mallCarts", "userId", userId);
    }

    /**
     * The goods count of one cart line, looked up by its id. For a deleted line find gives null,
     * so this call then throws.
     */
    private static int count(long line) {
        return server.db.find("mallCarts", line).get("goodsCount").getAsInt();
    }

    private static MallGoodsDetailsActivity firstTile() {
        View mall = mall();
        goods(mall).getChildAt(0).performClick();
        return (MallGoodsDetailsActivity) follow((Activity) mall.getContext());
    }

    /** The cart tab's "积分" radio, loaded with the lines the server holds. */
    static ListView pointsCart(MainUI main, int lines) {
        // main_rb4 opens the cart tab, and integral_cart then switches it to the points cart.
        click(main, R.id.main_rb4);
        click(main, R.id.integral_cart);
        ListView list = main.findViewById(R.id.shopCartList);
        await(() -> list.getAdapter().getCount() == lines);
        // Letting layout run gives the list real row views, which shown() needs.
        settle(50);
        return list;
    }

    @Test
    public void theDetailPopupAndTheTypeScreenAddToThePointsCart() {
        loginAs("13800000001");
        MallGoodsDetailsActivity detail = firstTile();                 // 机油 4L, not in the cart
        press(detail, R.id.nngooddetail_putcart);
        assertEquals("80.00积分", popupText(R.id.tv_goodtype_price));
        // One tap on add raises the count from 1 to 2, and the new line must carry that 2.
        tap(popup(R.id.iv_goodtype_add));
        tap(popup(R.id.tv_goodtype_button));
        awaitToast("已加入购物车!");
        assertTrue(detail.isFinishing());
        // User 1 held three lines, so the new line is the fourth, at index 3.
        assertEquals(4, cart(1).size());
        JsonObject line = cart(1).get(3);
        assertEquals(1, line.get("goodsId").getAsInt());
        assertEquals(2, line.get("goodsCount").getAsInt());

        // the type screen adds to the line of the same goods, or buys
        MallGoods glass = ShopServer.GSON.fromJson(server.db.find("mallGoods", 2), MallGoods.class);
        Intent i = intent(MallGoodsTypeActivity.class)
                .putExtra("good_bean", glass).putExtra("buy_good_status", 1);
        // buy_good_status 1 makes the type screen add to the cart; the value 2 used below makes it
        // buy instead.
        MallGoodsTypeActivity type = launch(MallGoodsTypeActivity.class, i);
        assertEquals("加入购物车", text(type, R.id.tv_goodtype_button));
        press(type, R.id.iv_goodtype_add);
        press(type, R.id.tv_goodtype_button);
        await(type::isFinishing);
        assertEquals(4, count(1));
        type = launch(MallGoodsTypeActivity.class, i.putExtra("buy_good_status", 2));
        press(type, R.id.tv_goodtype_button);
        Intent buy = started(type, MallBuyNowActivity.class);
        // The buy screen receives the chosen count as a string; with no taps it stays 1.
        assertEquals("1", buy.getStringExtra("buy_good_num"));

        // logged out: login opens, no popup, nothing added
        SPUtils.setBoolean(RuntimeEnvironment.getApplication(), "login_status", false);
        // The latest popup is remembered so that finding the same one afterwards proves no new
        // popup was shown.
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        detail = launch(MallGoodsDetailsActivity.class, detail.getIntent());
        press(detail, R.id.nngooddetail_putcart);
        started(detail, LoginActivity.class);
        assertSame(shown, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(4, cart(1).size());
    }

    @Test
    public void aRefusedAddKeepsTheDetailScreenOpen() {
        loginAs("13800000001");
        MallGoodsDetailsActivity detail = firstTile();
        // Deleting goods 1 on the server makes the add fail while the detail screen is still open.
        server.db.delete("mallGoods", 1);                             // taken off the shelf meanwhile
        press(detail, R.id.nngooddetail_putcart);
        tap(popup(R.id.tv_goodtype_button));
        awaitToast("加入购物车失败");
        // Unlike a successful add, a refused add leaves the detail screen open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void thePointsCartTotalsTheCheckedLinesAndChangesThemOnTheServer() {
        loginAs("13800000001");
        MainUI main = launch(MainUI.class);
        ListView list = pointsCart(main, 3);
        assertEquals("玻璃水", shownText(list, 0, R.id.item_cart_goodsName));
        assertEquals("20积分", shownText(list, 0, R.id.item_cart_goodsPrice));
        assertEquals("x2", shownText(list, 0, R.id.tv_goodsCount));

        tap(shown(list, 0, R.id.item_cart_check));
        // The first line costs 2 x 20 = 40.00, and adding the second line (1 x 50) gives 90.00.
        // Select-all gives 210.00, so the third line adds 120. Unchecking all returns the total to
        // 0.00.
        assertEquals("40.00", text(main, R.id.tv_cart_allsum));
        tap(shown(list, 1, R.id.item_cart_check));
        assertEquals("90.00", text(main, R.id.tv_cart_allsum));
        click(main, R.id.cb_cart_all);
        assertEquals("210.00", text(main, R.id.tv_cart_allsum));
        click(main, R.id.cb_cart_all);
        assertEquals("0.00", text(main, R.id.tv_cart_allsum));

        // a row's edit mode: counts change on the server, 1 is the least
        tap(shown(list, 1, R.id.item_cart_delete));
        assertEquals(View.VISIBLE, shown(list, 1, R.id.ll_bianji).getVisibility());
        tap(shown(list, 1, R.id.goodtype_add));
        await(() -> count(2) == 2);
        tap(shown(list, 1, R.id.goodtype_sub));
        await(() -> count(2) == 1);
        // At 1 a further minus changes nothing, and the number stays 1.
        tap(shown(list, 1, R.id.goodtype_sub));
        assertEquals("1", shownText(list, 1, R.id.goodtype_number));

        // one line deleted, the list reloads
        tap(shown(list, 1, R.id.tv_mDelete));
        // confirm answers the dialog and returns its message.
        assertEquals("确认删除？", confirm());
        await(() -> list.getAdapter().getCount() == 2);
        assertNull(server.db.find("mallCarts", 2));

        // several lines deleted in edit mode; the total starts again from none
        click(main, R.id.tv_setting);
        tap(shown(list, 0, R.id.item_cart_check));
        tap(shown(list, 1, R.id.item_cart_check));
        click(main, R.id.tv_cart_settlement);
        confirm();
        await(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, cart(1).size());
        // Only user 1's lines are removed; user 2's line stays.
        assertEquals(1, cart(2).size());
        assertEquals("0.00", text(main, R.id.tv_cart_allsum));
        assertEquals("结算", text(main, R.id.tv_cart_settlement));
    }

    @Test
    public void aPointsCartRowOpensItsGoodsFromTheServer() {
        loginAs("13800000001");
        MainUI main = launch(MainUI.class);
        ListView list = pointsCart(main, 3);
        // The third row is 坚果礼盒. Its goods are fetched from the server before the detail screen
        // starts, so the test waits for the start.
        shown(list, 2, R.id.ll_goods_items).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        MallGoodsDetailsActivity detail = (MallGoodsDetailsActivity) follow(main);
        assertEquals("坚果礼盒", text(detail, R.id.nngooddetail_goodname));
        assertEquals("120.00积分", text(detail, R.id.nngooddetail_goodprice));
    }
}
