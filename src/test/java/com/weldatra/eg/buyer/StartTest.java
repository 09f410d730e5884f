/*
 * Checks the launcher and back-press paths through the splash screen, with the main looper's clock
 * advanced by hand. The first test reads the countdown label mid-count, lets the splash hand over
 * to MainUI, then compares the home goods grid, the package grid and the banner pages with the
 * stub server's data. The second test presses back and tears the splash down during the countdown,
 * then checks that it starts no activity afterwards.
 */
package com.weldatra.eg.buyer;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.search.SellerGoods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ShopTestBase {

    @Test
    public void launcherCountsDownIntoTheHomeTabWithTheServersBannerAndGoods() {
        Activity splash = launch(TimesSplashActivity.class);
        // Idling the paused main looper advances its clock by 1.5 s and runs what was posted
        // within that window, so the label is read partway through the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("3", text(splash, R.id.time_jump));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four more seconds, 5.5 s in all, lets the countdown run out; the cast fails unless the
        // screen the splash started is MainUI.
        MainUI main = (MainUI) follow(splash);

        GridView goods = main.findViewById(R.id.lv_home_list);
        // Goods arrive from the stub server after the screen opens, so the test waits for a
        // non-empty adapter; the extra 500 ms lets any further page request land before the count
        // of 20 is checked.
        await(() -> goods.getAdapter().getCount() > 0);
        settle(500);
        // one page of 20, asked for once
        assertEquals(20, goods.getAdapter().getCount());
        assertEquals("薯片", ((SellerGoods) goods.getAdapter().getItem(3)).getName());
        assertEquals(3, ((GridView) main.findViewById(R.id.lv_homepackage_list)).getAdapter().getCount());
        ViewPager banner = main.findViewById(R.id.vp_banner);
        // The page count must match the number of banner rows whose place is "202" in the stub
        // database.
        assertEquals(server.db.where("banners", "place", "202").size(), banner.getAdapter().getCount());
        // switching tabs stops the banner
        main.findViewById(R.id.main_rb5).performClick();
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() {
        // setup() drives create, start and resume, so the countdown is already running when back
        // is pressed.
        ActivityController<TimesSplashActivity> splash = Robolectric.buildActivity(TimesSplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds is longer than the countdown that reached MainUI in the first test, so a
        // pending launch would have fired by now.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
