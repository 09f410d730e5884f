/*
 * Robolectric tests for StoreDetailTest's store page, StoreDetailActivity, opened with the extras
 * that openStore sets from the server's store record. They cover the list of classes and the goods
 * of the chosen class, the store info tab with its phone and report actions, and the third tab.
 * They also cover paging at the list end, a class tapped while another is still loading, and a
 * store whose goods come from the mall. Each wait polls both lists, because the classes and the
 * goods load separately.
 */
package com.weldatra.eg.buyer.classify;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.store.StoreDetailActivity;
import com.weldatra.eg.buyer.store.fragment.evaluate.EvaluateOfStoreFragment;
import com.weldatra.eg.buyer.store.fragment.goods.GoodsOfStoreFragment;
import com.weldatra.eg.buyer.store.fragment.goods.SellerGoodsClass;
import com.weldatra.eg.buyer.store.fragment.promotion.PromotionFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreDetailTest extends ShopTestBase {

    /** The store detail as FirstGoodsFragment opens it, with the server's store. */
    static StoreDetailActivity openStore(long id) {
        SellerStore store = OtherScreensTest.store(id);
        Intent i = intent(StoreDetailActivity.class)
                .putExtra("store_id", id).putExtra("store_name", store.getName()).putExtra("store_bean", store);
        return launch(StoreDetailActivity.class, i);
    }

    /**
     * Casts the adapter's item at position i to SellerGoods and returns its name.
     */
    static String goodsName(ListView list, int i) {
        return ((SellerGoods) list.getAdapter().getItem(i)).getName();
    }

    @Test
    public void storeShowsItsClassesTheGoodsOfTheChosenOneItsInfoAndThePromotionTab() {
        StoreDetailActivity a = openStore(2);
        assertEquals("越秀便利店", text(a, R.id.store_detail_store_name));
        ListView classes = a.findViewById(R.id.store_detail_lv_classify);
        ListView goods = ((PullToRefreshListView) a.findViewById(R.id.store_detail_ptr_goodlist)).getRefreshableView();
        // The goods adapter counts one row beyond the goods, as the 1 + 1 check below shows, so a
        // count above 1 means at least one goods has arrived.
        await(() -> classes.getAdapter().getCount() == 2 && goods.getAdapter().getCount() > 1);
        assertEquals("休闲零食", ((SellerGoodsClass) classes.getAdapter().getItem(0)).getName());
        assertEquals("果汁", goodsName(goods, 1));

        // the other class; a goods row opens the goods
        row(classes, 1).performClick();
        // The first name is polled as well as the count, so the check waits for the second class's
        // goods and not the ones still shown.
        await(() -> goods.getAdapter().getCount() > 1 && "饼干".equals(goodsName(goods, 0)));
        row(goods, 2).performClick();
        assertEquals("豆干", ((SellerGoods) started(a, GoodDetailActivity.class).getSerializableExtra("good_bean")).getName());

        click(a, R.id.store_detail_rb_store);
        assertEquals("广州市越秀区中山路8号", text(a, R.id.store_detail_storeinfo_address));
        assertEquals("日用百货", text(a, R.id.tv_jianjie));
        click(a, R.id.store_detail_storeinfo_phone);
        // The phone action starts an intent whose data is a tel: URI built from the store's phone.
        assertEquals("tel:020-88880002", shadowOf(a).getNextStartedActivity().getData().toString());
        click(a, R.id.store_detail_storeinfo_report);
        assertEquals("该功能暂未开放", toast());

        click(a, R.id.store_detail_rb_evaluate);
        // The third tab's fragment is looked up by EvaluateOfStoreFragment's simple name, and the
        // test expects a visible PromotionFragment under that tag.
        Fragment third = a.getSupportFragmentManager().findFragmentByTag(EvaluateOfStoreFragment.class.getSimpleName());
        assertTrue(third instanceof PromotionFragment && third.isVisible());
        // Showing the third tab must hide the info pane.
        assertFalse(a.findViewById(R.id.store_detail_storeinfo_address).isShown());
    }

    @Test
    public void theListEndAsksForEachPageOnceAndAClassChosenWhileAnotherIsOnItsWayListsOnlyItsGoods() {
        copies("goods", 4, 20);   // 24 goods in 越秀便利店's 休闲零食
        StoreDetailActivity a = openStore(2);
        ListView classes = a.findViewById(R.id.store_detail_lv_classify);
        ListView goods = ((PullToRefreshListView) a.findViewById(R.id.store_detail_ptr_goodlist)).getRefreshableView();
        await(() -> classes.getAdapter().getCount() == 2);
        // The goods fragment is found by its class's simple name, which is the tag used in the
        // lookup.
        GoodsOfStoreFragment f = (GoodsOfStoreFragment) a.getSupportFragmentManager()
                .findFragmentByTag(GoodsOfStoreFragment.class.getSimpleName());
        // The list-end callback, a row counter and the expected 24 rows are handed to the shared
        // paging check.
        pagedOnce(f::onLastItemVisible, () -> rows(goods), 24);

        // 饮品冲调 tapped, then 休闲零食 again before the first answer is in
        row(classes, 1).performClick();
        row(classes, 0).performClick();
        // Waiting for at least 20 rows, then settling, leaves time for the answer for 饮品冲调 to
        // arrive late. Exactly 20 rows with 薯片 first shows it did not replace or add to the goods
        // of 休闲零食.
        await(() -> rows(goods) >= 20);
        settle(300);
        assertEquals(20, rows(goods));
        assertEquals("薯片", goodsName(goods, 0));
    }

    @Test
    public void nnsaleStoreReadsItsClassesAndGoodsFromTheMallAndAnEmptyClassShowsTheEmptyView() {
        // Hiding goods 2 before launch means the mall list must leave it out.
        server.db.find("goods", 2).addProperty("isDisplay", false);
        StoreDetailActivity a = openStore(1);
        ListView classes = a.findViewById(R.id.store_detail_lv_classify);
        ListView goods = ((PullToRefreshListView) a.findViewById(R.id.store_detail_ptr_goodlist)).getRefreshableView();
        await(() -> classes.getAdapter().getCount() == 2 && goods.getAdapter().getCount() > 1);
        assertEquals("汽油", ((SellerGoodsClass) classes.getAdapter().getItem(0)).getName());
        assertEquals("柴油", ((SellerGoodsClass) classes.getAdapter().getItem(1)).getName());
        // the goods off sale is not listed; the list end asks for the next page: none, and the goods stay
        awaitToast("没有更多商品数据");
        // One goods plus the adapter's extra row. Having no next page must not clear the goods
        // already shown.
        assertEquals(1 + 1, goods.getAdapter().getCount());
        assertEquals("92号汽油加油卡套餐", goodsName(goods, 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.store_detail_ptr_goodlist).getVisibility());

        // a class of a normal store without goods shows the empty view instead of the list
        JsonObject empty = new JsonObject();
        empty.addProperty("storeId", 3);
        empty.addProperty("classId", 99);
        empty.addProperty("name", "新品");
        server.db.insert("storeClasses", empty);
        StoreDetailActivity b = openStore(3);
        ListView classes3 = b.findViewById(R.id.store_detail_lv_classify);
        ListView goods3 = ((PullToRefreshListView) b.findViewById(R.id.store_detail_ptr_goodlist)).getRefreshableView();
        await(() -> classes3.getAdapter().getCount() == 3 && goods3.getAdapter().getCount() > 1);
        row(classes3, 2).performClick();
        // The empty view iv_icon appears, and the goods list is set to GONE in its place.
        await(() -> b.findViewById(R.id.iv_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.findViewById(R.id.store_detail_ptr_goodlist).getVisibility());
    }
}
