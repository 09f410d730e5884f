/*
 * Posts itself on the main-thread handler. Each run turns one page and posts the next run, and
 * stop cancels the pending one.
 */
package com.weldatra.eg.buyer.utils;

import android.os.Handler;
import android.support.v4.view.ViewPager;

/**
 * Turns the pager to the next page (wrapping to the first) every SWITCH_DELAY ms until stopped.
 */
public class SwitchTask implements Runnable {

    private static final long SWITCH_DELAY = 3000;

    private ViewPager mViewPager;
    private Handler mHandler = UIUtils.getMainThreadHandler();

    public SwitchTask(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void start() {
        // Cancelling first keeps repeated start calls from queueing two runs, which would turn
        // pages twice as often.
        stop();
        mHandler.postDelayed(this, SWITCH_DELAY);
    }

    public void stop() {
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        int count = mViewPager.getAdapter().getCount();
        // With 3 pages, page 2 moves to (2 + 1) % 3 = 0. The adapter needs at least one page,
        // since the count is the divisor.
        mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
        mHandler.postDelayed(this, SWITCH_DELAY);
    }
}
