/*
 * Robolectric tests that drive the goods detail screen reached from a home tile. They check its
 * texts, the HTML handed to its WebView, its two tabs, the link to the store page and the buy-now
 * popup. Every step goes through CartTestBase helpers and is then checked on views, started
 * intents and the latest popup window. The second test clears the login flag through SPUtils after
 * a purchase and expects the flag to be read again when the buy button is tapped.
 */
package com.weldatra.eg.buyer.cart;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.order.create.BuyNowActivity;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.store.StoreDetailActivity;
import com.weldatra.eg.buyer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodDetailTest extends CartTestBase {

    @Test
    public void aHomeTileShowsItsGoodsAndItsStoreWhichOpensTheStorePage() {
        MainUI main = home();
        GoodDetailActivity detail = goods(main, 4);

        assertEquals("可乐", text(detail, R.id.head_title));
        assertEquals("可乐", text(detail, R.id.nngooddetail_goodname));
        assertEquals("¥4.50", text(detail, R.id.nngooddetail_goodprice));
        assertEquals("销量：35", text(detail, R.id.nngooddetail_goodsales));
        assertEquals("南山超市", text(detail, R.id.nngooddetail_shopname));
        LinearLayout container = detail.findViewById(R.id.nngooddetail_container);
        // getLastLoadDataWithBaseURL returns the HTML most recently passed to loadDataWithBaseURL,
        // so this reads what the pane shows after the screen opens.
        String html = shadowOf((WebView) container.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The first fragment requires the two images to follow each other with nothing between the
        // tags. Passing html as the message prints the whole page when the check fails.
        assertTrue(html, html.contains("goods/g5_1.png'/><img src='") && html.contains("goods/g5_2.png"));
        // the second tab empties the detail pane, the first one fills it again
        click(detail, R.id.nngooddetail_goodevaluate);
        assertEquals(0, container.getChildCount());
        click(detail, R.id.nngooddetail_goodinfo);
        assertEquals(1, container.getChildCount());

        click(detail, R.id.nngooddetail_shopname_root);
        // getNextStartedActivity takes the intent off the shadow's queue, so a later check of
        // started activities does not see it again.
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // With a default of 0, a missing store_id fails as 0 instead of throwing.
        assertEquals(3L, store.getLongExtra("store_id", 0));
        assertEquals("南山超市", store.getStringExtra("store_name"));
        assertEquals("0755-88880003", ((SellerStore) store.getSerializableExtra("store_bean")).getPhone());
    }

    @Test
    public void buyNowSendsTheCountOfTheLastPopupAndLoggedOutOpensTheLogin() {
        loginAs("13800000001");
        GoodDetailActivity detail = goods(home(), 4);
        click(detail, R.id.nngooddetail_buy);
        // Two taps raise the count in this first popup. Dismissing it below must leave the next
        // popup at its starting count of 1, which the check that follows asserts.
        tap(popup(R.id.buynow_iv_goodtype_add));
        tap(popup(R.id.buynow_iv_goodtype_add));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // opened again, the popup shows 1 and buys 1
        click(detail, R.id.nngooddetail_buy);
        assertEquals("1", popupText(R.id.buynow_tv_goodtype_number));
        tap(popup(R.id.buynow_tv_goodtype_button));
        // The count travels as the string extra buy_good_num, not as an int.
        assertEquals("1", started(detail, BuyNowActivity.class).getStringExtra("buy_good_num"));

        SPUtils.setBoolean(RuntimeEnvironment.getApplication(), "login_status", false);
        // The popup is captured before the tap. When logged out, the tap must open the login
        // without showing a new popup, and assertSame checks the latest window is still this one.
        Object shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(detail, R.id.nngooddetail_buy);
        assertEquals(LoginActivity.class, next(detail));
        assertSame(shown, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
