/*
 * Exercises the home fragment inside MainUI: paging the goods feed up and refreshing it down, the
 * package tiles, the verification status saved through SPUtils, and the screens the home buttons
 * start. Tests reach the fragment by its tag and call its callbacks directly, such as
 * onPullUpToRefresh, onVerified and showPackageListResult. They then compare the grids' adapter
 * counts with tables in server.db.
 */
package com.weldatra.eg.buyer.browse;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.IntegralMallActivity;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.fragment.HomeFragment;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.nearby.NearBySellerActivity;
import com.weldatra.eg.buyer.search.SearchActivity;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.setting.address.SelectAddressActivity;
import com.weldatra.eg.buyer.setting.certification.CertificationActivity;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.web.WebLoadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ShopTestBase {

    /**
     * Counts the adapter's items, not the views laid out on screen.
     */
    static int count(GridView grid) {
        return grid.getAdapter().getCount();
    }

    @Test
    public void feedPagesUpRefreshesDownKeepsTheVerificationAndOpensATile() {
        loginAs("13800000001");
        MainUI main = home();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        GridView goods = main.findViewById(R.id.lv_home_list);
        PullToRefreshScrollView ptr = main.findViewById(R.id.home_pulltorefresh_scrollview);
        // The first page holds 20 goods. The package grid shows every goods record that has an
        // oilProductPackageId.
        assertEquals(20, count(goods));
        assertEquals(server.db.where("goods", g -> g.has("oilProductPackageId")).size(),
                count(main.findViewById(R.id.lv_homepackage_list)));
        // After login the home screen stores verify_status 1. The third test shows that a failed
        // check leaves a stored value alone.
        await(() -> SPUtils.getInt(main, "verify_status") == 1);

        home.onPullUpToRefresh(ptr);
        // The second page brings the feed up to every goods record, which is 25 as asserted below.
        await(() -> count(goods) == server.db.table("goods").size());
        home.onPullUpToRefresh(ptr);
        // A third pull finds nothing more: it shows a toast and a single footer with the no-more
        // text, and the 25 rows stay.
        awaitToast("没有更多商品数据");
        ArrayList<View> footer = new ArrayList<>();
        ptr.findViewsWithText(footer, "没有更多数据了", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, footer.size());
        assertEquals(25, count(goods));

        // Pulling down reloads from the first page, bringing the grid back to 20 rows.
        home.onPullDownToRefresh(ptr);
        await(() -> count(goods) == 20);

        // Tile 3 is the goods record with id 4, and the detail intent carries it as good_bean.
        row(goods, 3).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.db.find("goods", 4).get("name").getAsString(),
                ((SellerGoods) detail.getSerializableExtra("good_bean")).getName());
    }

    @Test
    public void buttonsOpenWhatTheirCasesOpen() {
        MainUI main = home();
        ShadowActivity shadow = shadowOf(main);
        // Each pair is a button id and the activity its click must start. started keeps the
        // intents in this order for the extra checks below.
        Object[][] opens = {{R.id.tv_nnhome_search, SearchActivity.class}, {R.id.nnhome_location, SelectAddressActivity.class},
                {R.id.shangcheng, IntegralMallActivity.class}, {R.id.bianlidian, NearBySellerActivity.class},
                {R.id.shangjia, NearBySellerActivity.class}, {R.id.gongsjianjie, WebLoadActivity.class}};
        Intent[] started = new Intent[opens.length];
        for (int i = 0; i < opens.length; i++) {
            click(main, (Integer) opens[i][0]);
            started[i] = shadow.getNextStartedActivity();
            assertEquals(((Class<?>) opens[i][1]).getName(), started[i].getComponent().getClassName());
        }
        // Index 1 is the location button, indexes 3 and 4 the two nearby-seller buttons, and index
        // 5 the company intro.
        assertTrue(started[1].getBooleanExtra("request_from_home", false));
        assertEquals("便利店", started[3].getStringExtra("title"));
        assertEquals("附近商家", started[4].getStringExtra("title"));
        assertEquals("公司简介", started[5].getStringExtra("title"));

        // While logged out, the notice button asks for login with request code 115, and the
        // cooperation button asks for certification with 110.
        click(main, R.id.gonggao);
        startedForResult(main, LoginActivity.class, 115);
        click(main, R.id.hezuo);
        startedForResult(main, CertificationActivity.class, 110);

        // Resetting before each click keeps the previous toast from being read as this one's.
        for (int id : new int[]{R.id.youka, R.id.haiwai}) {
            ShadowToast.reset();
            click(main, id);
            assertEquals("敬请期待", toast());
        }
        // logged in, the notice button leads nowhere
        shadow.clearNextStartedActivities();
        loginAs("13800000001");
        click(main, R.id.gonggao);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void recycledTilesDropTheSelfRunLabelAndAFailedVerificationKeepsTheSavedStatus() {
        MainUI main = home();
        GridView packages = main.findViewById(R.id.lv_homepackage_list);
        GridView goods = main.findViewById(R.id.lv_home_list);
        View tile = row(packages, 0);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.item_integral_gooddes).getVisibility());
        // the same row view bound again to goods of no package
        goods.getAdapter().getView(3, tile, goods);
        assertEquals(View.GONE, tile.findViewById(R.id.item_integral_gooddes).getVisibility());

        // A status of 2 is stored, then onVerified(null) is called as a failed check; the stored 2
        // must survive it.
        SPUtils.setInt(main, "verify_status", 2);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        home.onVerified(null);
        assertEquals(2, SPUtils.getInt(main, "verify_status"));
    }

    @Test
    public void anEmptyPackageReplyEmptiesThePackagesAndTheGoodsStillLoad() {
        MainUI main = home();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // An empty reply clears the package grid without throwing, and the goods feed still loads
        // in full.
        home.showPackageListResult("");
        assertEquals(0, count(main.findViewById(R.id.lv_homepackage_list)));
        GridView goods = main.findViewById(R.id.lv_home_list);
        await(() -> count(goods) == server.db.table("goods").size());
    }
}
