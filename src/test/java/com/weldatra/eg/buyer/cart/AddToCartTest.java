/*
 * Checks adding goods to the cart from a goods detail's cart popup, reading the result straight
 * from the server's carts table for user 1. add goes from the home tile to the detail, presses the
 * popup's count buttons and then its confirm button, and waits for the success toast and for the
 * detail to close. It returns the count the popup showed before confirming. The tests cover a new
 * line, raising an existing line, the floor of 1 on the count, and a logged-out user being sent to
 * login.
 */
package com.weldatra.eg.buyer.cart;

import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class AddToCartTest extends CartTestBase {

    private static List<JsonObject> cart(long goodsId) {
        // Returns user 1's lines for one goods id. The second test expects one line, not two,
        // after adding goods already in the cart.
        return server.db.where("carts", l -> l.get("userId").getAsLong() == 1 && l.get("storeGoodsId").getAsLong() == goodsId);
    }

    /** Opens the cart popup of the home tile, sets the count with its buttons, adds it; the count shown. */
    private static String add(int tile, int plus, int minus) {
        GoodDetailActivity detail = goods(home(), tile);
        click(detail, R.id.nngooddetail_putcart);
        for (int i = 0; i < plus; i++) {
            tap(popup(R.id.iv_goodtype_add));
        }
        for (int i = 0; i < minus; i++) {
            tap(popup(R.id.iv_goodtype_sub));
        }
        // The count is read before the confirm tap, because confirming closes the detail screen.
        String count = popupText(R.id.tv_goodtype_number);
        tap(popup(R.id.tv_goodtype_button));
        awaitToast("已加入购物车!");
        assertEquals(true, detail.isFinishing());
        return count;
    }

    @Test
    public void theCartPopupAddsTheCountedGoodsToTheUsersCart() {
        loginAs("13800000001");
        assertEquals(0, cart(7).size());
        assertEquals("2", add(6, 2, 1));   // 饼干: 1 +1 +1 -1
        JsonObject line = cart(7).get(0);
        assertEquals(2, line.get("goodsCount").getAsInt());
        assertEquals(7.5, line.get("goodsPrice").getAsDouble(), 0);
        assertEquals(90, line.get("goodsType").getAsInt());   // the store is a convenience store
        assertEquals("越秀便利店", line.get("storeName").getAsString());
    }

    @Test
    public void theSameGoodsRaisesItsLineTheCountStaysAtLeastOneAndLoggedOutOpensLogin() {
        loginAs("13800000001");
        assertEquals("1", add(4, 0, 3));   // 可乐, 2 of it in the cart; minus at 1 keeps 1
        assertEquals(1, cart(5).size());
        // The 2 already in the cart plus the 1 added gives 3 on the same line.
        assertEquals(3, cart(5).get(0).get("goodsCount").getAsInt());

        // Clearing the stored login flag logs the user out on the device only; the server's cart
        // is untouched.
        SPUtils.setBoolean(RuntimeEnvironment.getApplication(), "login_status", false);
        GoodDetailActivity detail = goods(home(), 4);
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(detail, R.id.nngooddetail_putcart);
        assertEquals(LoginActivity.class, next(detail));
        // The latest popup is still the one from before the tap, so putting goods in the cart
        // opened none, and the line keeps its count.
        assertSame(shown, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(3, cart(5).get(0).get("goodsCount").getAsInt());
    }
}
