/*
 * Robolectric tests drive the points mall through the helpers of MallTestBase, seeding or reading
 * the shared server's database to check what the screens show. mall() opens the points pane with
 * the first class loaded, and goods() reaches its grid. The first test pages a class and follows a
 * tile into its detail screen. The second checks that goods arriving for a class the user tapped
 * away from are dropped. The third checks the standalone mall screen and a detail screen opened
 * without goods.
 */
package com.weldatra.eg.buyer.mall;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.main.MallInteralActivity;
import com.weldatra.eg.buyer.integral.MallGoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MallBrowseTest extends MallTestBase {

    @Test
    public void theMallListsThePointsGoodsOfEachClassPagedAndATileShowsItsDetails() {
        // Twenty-one goods of class 2. With the two the class already holds, that makes 23: one
        // full page of 20 and a second page of 3.
        for (int i = 0; i < 21; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("classId", 2);
            g.addProperty("name", "礼品" + i);
            g.addProperty("price", 10 + i);
            g.addProperty("imagePath", "mall/");
            g.addProperty("imageName", "x.png");
            g.addProperty("saleCount", 0);
            g.addProperty("detailImageUrls", "");
            g.addProperty("isDisplay", true);
            server.db.insert("mallGoods", g);
        }
        View mall = mall();
        assertEquals("油品", text(mall, R.id.tv_nnsale_classify));
        GridView grid = goods(mall);
        // The first class, 油品, lists three goods, and the first tile's price of 80 is shown with
        // two decimals and the 积分 suffix.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("机油4L", shownText(grid, 0, R.id.item_mall_goodname));
        assertEquals("80.00积分", shownText(grid, 0, R.id.item_mall_goodprice));
        assertEquals("销量  :  12", shownText(grid, 0, R.id.tv_saleCount));

        // the second class: 2 seeded and 21 more goods, 20 a page, the next page at the last item
        ListView classes = mall.findViewById(R.id.store_exchange_lv_classify);
        classes.getChildAt(1).performClick();
        // A class tap replaces the grid's goods, but the request answers asynchronously, so await
        // polls until the first page of 20 has arrived.
        await(() -> grid.getAdapter().getCount() == 20);
        assertEquals("食品", text(mall, R.id.tv_nnsale_classify));
        assertEquals("坚果礼盒", shownText(grid, 0, R.id.item_mall_goodname));
        // Selecting index 19 brings the 20th and last item into view, which asks for the next
        // page: 20 + 3 = 23.
        grid.setSelection(19);
        await(() -> grid.getAdapter().getCount() == 23);

        // The grid is scrolled back and laid out again so that child 0 is the first tile, 坚果礼盒,
        // before it is clicked.
        grid.setSelection(0);
        settle(50);
        grid.getChildAt(0).performClick();
        MallGoodsDetailsActivity detail = (MallGoodsDetailsActivity) follow((Activity) mall.getContext());
        assertEquals("坚果礼盒", text(detail, R.id.head_title));
        assertEquals("120.00积分", text(detail, R.id.nngooddetail_goodprice));
        assertEquals("销量：5", text(detail, R.id.nngooddetail_goodsales));
        LinearLayout container = detail.findViewById(R.id.nngooddetail_container);
        // The detail images are rendered as HTML in a WebView, and the shadow keeps the data of
        // the last loadDataWithBaseURL, which must name the image path.
        String html = shadowOf((WebView) container.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("mall/m4_1.png"));
        // Points goods show no shop, so the shop-name row is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.nngooddetail_shopname_root).getVisibility());
    }

    @Test
    public void aClassTappedAwayFromAddsNoGoodsToTheClassShown() {
        View mall = mall();
        ListView classes = mall.findViewById(R.id.store_exchange_lv_classify);
        classes.getChildAt(1).performClick();                          // 食品, its goods not yet come
        classes.getChildAt(0).performClick();                          // back to 油品
        // Once the pending 食品 request has answered, its goods must not reach the grid, because 油品
        // is now the selected class and keeps its 3 goods.
        awaitAnswered();
        assertEquals(3, goods(mall).getAdapter().getCount());
        assertEquals("机油4L", shownText(goods(mall), 0, R.id.item_mall_goodname));
    }

    @Test
    public void theMallScreenOfItsOwnKeepsItsGoodsPastTheLastPageAndADetailWithoutGoods() {
        MallInteralActivity own = launch(MallInteralActivity.class);
        assertEquals("积分商城", text(own, R.id.head_title));
        View pane = pane(own);
        GridView grid = goods(pane);
        // The standalone screen hosts the same pane. With only three goods the last item is
        // visible at once, which triggers a next-page request.
        await(() -> grid.getAdapter().getCount() == 3);
        // the last item asks for the next page: none, and the goods stay shown
        awaitToast("没有更多商品数据");
        // An empty next page keeps the grid visible and the empty-state icon hidden.
        assertEquals(View.VISIBLE, pane.findViewById(R.id.store_exchange_ptr_goodlist).getVisibility());
        assertEquals(View.GONE, pane.findViewById(R.id.iv_icon).getVisibility());

        loginAs("13800000001");
        // Launched without a goods extra, the detail screen cannot load its goods and toasts the
        // failure.
        MallGoodsDetailsActivity empty = launch(MallGoodsDetailsActivity.class);
        assertEquals("商品信息获取失败", toast());
        // buying it opens no popup to go on with
        press(empty, R.id.nngooddetail_buy);
        // No popup has been shown in this test, so the latest one is still null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
