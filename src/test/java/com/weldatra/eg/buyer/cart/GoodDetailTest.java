package com.weldatra.eg.buyer.cart;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.store.StoreDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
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
        String html = shadowOf((WebView) container.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("goods/g5_1.png'/><img src='") && html.contains("goods/g5_2.png"));
        // the second tab empties the detail pane, the first one fills it again
        click(detail, R.id.nngooddetail_goodevaluate);
        assertEquals(0, container.getChildCount());
        click(detail, R.id.nngooddetail_goodinfo);
        assertEquals(1, container.getChildCount());

        click(detail, R.id.nngooddetail_shopname_root);
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(3L, store.getLongExtra("store_id", 0));
        assertEquals("南山超市", store.getStringExtra("store_name"));
        assertEquals("0755-88880003", ((SellerStore) store.getSerializableExtra("store_bean")).getPhone());
    }
}
