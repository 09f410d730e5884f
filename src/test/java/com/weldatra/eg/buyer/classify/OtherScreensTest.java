/*
 * Robolectric tests for the goods count picker GoodTypeActivity, the store list, a store's goods
 * grid in ShopDetailActivity, and three screens that only need to open. Two shared helpers serve
 * these tests and StoreDetailTest. store builds a SellerStore from the fake server's record.
 * requests gathers what the HTTP layer logged, so calls whose answers are not shown on screen can
 * still be checked. Server records are changed in place before a screen is launched, so the screen
 * loads the changed data.
 */
package com.weldatra.eg.buyer.classify;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.GoodTypeActivity;
import com.weldatra.eg.buyer.activity.StoreListActivity;
import com.weldatra.eg.buyer.baidumap.MapActivity;
import com.weldatra.eg.buyer.fragment.home.HomeClassWebViewActivity;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.goodsdetail.GoodEvaluateActivity;
import com.weldatra.eg.buyer.goodsdetail.shop.ShopDetailActivity;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.order.create.BuyNowActivity;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherScreensTest extends ShopTestBase {

    static SellerStore store(long id) {
        // Gson maps the record's JSON fields onto SellerStore by field name.
        return new Gson().fromJson(server.db.find("stores", id), SellerStore.class);
    }

    /** What HttpRequest logged of the requests sent so far. */
    static String requests() {
        // ShadowLog keeps android.util.Log output. Joining every message under the tag lets a
        // single contains match a path or a JSON body in any request.
        return ShadowLog.getLogsForTag("HttpWrapper").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void goodTypeAddsToCartOrBuysTheCountChosenAndItsDimmedAreaCloses() {
        SellerGoods goods = new Gson().fromJson(server.db.find("goods", 4), SellerGoods.class);
        // buy_good_status 1 puts the screen in cart mode, as the button text checked below shows.
        // Status 2, set further down, puts it in buy mode.
        Intent cart = intent(GoodTypeActivity.class).putExtra("good_bean", goods).putExtra("store", store(2))
                .putExtra("buy_good_status", 1);
        // logged out, the cart button asks for the login; logged in it sends the goods to the cart
        GoodTypeActivity a = launch(GoodTypeActivity.class, cart);
        assertEquals("加入购物车", text(a, R.id.tv_goodtype_button));
        click(a, R.id.tv_goodtype_button);
        // Logged out, the cart button only starts the login, so a fresh screen is launched after
        // loginAs.
        started(a, LoginActivity.class);
        loginAs("13800000001");
        GoodTypeActivity b = launch(GoodTypeActivity.class, cart);
        click(b, R.id.tv_goodtype_button);
        // The cart call is checked through the request log. The screen closes before the toast
        // appears, so the toast is awaited separately.
        assertTrue(requests().contains("order/v1/add_store_goods_to_cart"));
        assertTrue(b.isFinishing());
        awaitToast("已加入购物车!");

        // The Intent copy constructor keeps the goods and store extras, so only the mode changes.
        Intent buy = new Intent(cart).putExtra("buy_good_status", 2);
        GoodTypeActivity c = launch(GoodTypeActivity.class, buy);
        assertEquals("薯片", text(c, R.id.tv_goodtype_des));
        assertEquals("¥3.00", text(c, R.id.tv_goodtype_price));
        assertEquals("立即购买", text(c, R.id.tv_goodtype_button));
        // The count starts at 1 and subtracting does not go below it.
        click(c, R.id.iv_goodtype_sub);
        assertEquals("1", text(c, R.id.tv_goodtype_number));
        // Two adds from 1 give 3, which reaches BuyNowActivity as the string "3" along with the
        // mode and the store.
        click(c, R.id.iv_goodtype_add);
        click(c, R.id.iv_goodtype_add);
        click(c, R.id.tv_goodtype_button);
        Bundle extras = started(c, BuyNowActivity.class).getExtras();
        assertEquals("3", extras.getString("buy_good_num"));
        assertEquals(2, extras.getInt("buy_good_status"));
        assertEquals("越秀便利店", ((SellerStore) extras.getSerializable("store")).getName());
        assertTrue(c.isFinishing());

        GoodTypeActivity d = launch(GoodTypeActivity.class, buy);
        // Tapping the root view outside the panel closes the screen.
        click(d, R.id.rl_goodtype_root);
        assertTrue(d.isFinishing());
    }

    @Test
    public void storeListAsksForTheStoresNearTheUserAndClosesItsLoadingDialog() {
        StoreListActivity a = launch(StoreListActivity.class, intent(StoreListActivity.class)
                .putExtra("title", "便利店").putExtra("store_class_id", 90L));
        assertEquals("便利店", text(a, R.id.head_title));
        String sent = requests();
        assertTrue(sent.contains("mall/v1/name_area"));
        // The request body is JSON and must carry the store_class_id extra as storeClassId.
        assertTrue(sent.contains("\"storeClassId\":90"));
        // The loading dialog must already be closed once the first answer has been handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the list end shown twice while the second page is on its way asks for it once
        copies("stores", 2, 20);
        StoreListActivity b = launch(StoreListActivity.class, intent(StoreListActivity.class).putExtra("all", true));
        // The expected total of 24 rows depends on the copies added just above.
        pagedOnce(b::onLastItemVisible, () -> rows(ptrList(b)), 24);
    }

    @Test
    public void shopDetailListsTheStoresGoodsOnSaleFromItsStoreTypesApi() {
        // The record is changed before launch so the goods grid loads without this goods.
        server.db.find("goods", 25).addProperty("isDisplay", false);
        Intent i = intent(ShopDetailActivity.class).putExtra("store_id", 2L).putExtra("store_name", "越秀便利店")
                .putExtra("store_bean", store(2));
        ShopDetailActivity a = launch(ShopDetailActivity.class, i);
        assertEquals("越秀便利店", text(a, R.id.head_title));
        GridView grid = ((PullToRefreshGridView) a.findViewById(R.id.global_ptr_gridview)).getRefreshableView();
        await(() -> grid.getAdapter().getCount() > 0);
        // Seven goods of store 2 are expected once goods 25 is hidden.
        assertEquals(7, grid.getAdapter().getCount());
        row(grid, 0).performClick();
        assertEquals("薯片", ((SellerGoods) started(a, GoodDetailActivity.class).getSerializableExtra("good_bean")).getName());

        // This launch passes no store_name, only the id and the bean.
        ShopDetailActivity nnsale = launch(ShopDetailActivity.class, intent(ShopDetailActivity.class)
                .putExtra("store_id", 1L).putExtra("store_bean", store(1)));
        GridView grid1 = ((PullToRefreshGridView) nnsale.findViewById(R.id.global_ptr_gridview)).getRefreshableView();
        await(() -> grid1.getAdapter().getCount() > 0);
        assertEquals(3, grid1.getAdapter().getCount());
    }

    @Test
    public void evaluateMapAndClassWebScreensOpen() {
        GoodEvaluateActivity e = launch(GoodEvaluateActivity.class);
        assertEquals("商品详情", text(e, R.id.head_title));
        assertTrue(e.findViewById(R.id.lv_goodevaluate_evaluate).isShown());

        MapActivity m = launch(MapActivity.class);
        assertTrue(m.findViewById(R.id.common_container).isShown());

        HomeClassWebViewActivity w = launch(HomeClassWebViewActivity.class, intent(HomeClassWebViewActivity.class)
                .putExtra("home_class_id", 1));
        // home_class_id 1 must load this URL into the screen's WebView.
        assertEquals("http://baidu.com", shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
