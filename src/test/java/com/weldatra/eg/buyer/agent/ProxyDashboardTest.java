/*
 * Tests the agent dashboard, ProxyInfoActivity, reached from the personal centre menu: its income
 * and recharge tabs, the screens its buttons start with their extras, and paging of the recharge
 * history. history() digs the inner ListView out of the pull-to-refresh wrapper. rechargeTab()
 * seeds 20 more records and leaves the dashboard on its recharge tab with the first page loaded,
 * and drag() feeds raw touch events to scroll that list. The paging tests check that scrolling to
 * the end again while a page loads sends no second request, and that a failed page or a scroll
 * after resuming does no harm.
 */
package com.weldatra.eg.buyer.agent;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.cash.CashHistoryActivity;
import com.weldatra.eg.buyer.personalcenter.wallet.WithdrawalsActivity;
import com.weldatra.eg.buyer.proxy.ProxyInfoActivity;
import com.weldatra.eg.buyer.proxy.rechargemanagement.ReplaseRechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProxyDashboardTest extends AgentTestBase {

    /**
     * Package-visible so that ReplaseRechargeTest can read the same list.
     */
    static ListView history(ProxyInfoActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.list_replace_recharge)).getRefreshableView();
    }

    @Test
    public void anAgentsMenuEntryOpensTheDashboardWithIncomeBalanceAndRecharges() {
        loginAs("13800000003");
        ProxyInfoActivity a = launch(ProxyInfoActivity.class, agentMenuEntry());
        // Waits until both fixture recharges are shown before reading the headline figures.
        await(() -> rows(history(a)) == 2);
        assertEquals("代理编码：DL0003", text(a, R.id.head_title));
        assertEquals("我的收益：", text(a, R.id.tv_proxy_title));
        // The income total 860.5 is the 600 yuan in currentPrice plus the 260.5 in totalCash.
        assertEquals("860.5", text(a, R.id.tv_proxy_gains));
        assertEquals("600元", text(a, R.id.currentPrice));
        assertEquals("260.5元", text(a, R.id.totalCash));
        assertEquals("2人", text(a, R.id.agentCount));
        assertEquals("5张", text(a, R.id.oilCount));
        ListView packages = a.findViewById(R.id.lv_proxy_packageinfo);
        assertEquals("92号汽油加油卡套餐", rowText(packages, 0, R.id.package_name));
        assertEquals("3张", rowText(packages, 0, R.id.package_number));

        // income: withdraw the income as an agent
        press(a, R.id.proxy_info_go_withdraw);
        // The withdrawal screen is started only after something asynchronous completes, so the
        // test polls for it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent withdraw = started(a, WithdrawalsActivity.class);
        // cashAllowed carries the 600 that can be withdrawn, as a string, not the 860.5 total.
        assertEquals("600", withdraw.getStringExtra("cashAllowed"));
        assertEquals(11, withdraw.getIntExtra("cashCode", 0));
        assertTrue(withdraw.getBooleanExtra("isproxy", false));
        assertFalse(withdraw.getBooleanExtra("isrecharge", true));
        assertEquals("王五", withdraw.getStringExtra("verifyName"));

        // recharge tab: the balance, the recharges made, withdrawing the balance, its history
        click(a, R.id.rb_recharge_management);
        assertEquals("我的余额：", text(a, R.id.tv_proxy_title));
        assertEquals("1000", text(a, R.id.tv_proxy_gains));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_root2).getVisibility());
        assertEquals("张三", rowText(history(a), 0, R.id.item_fans_name));
        // The row masks the phone number, keeping its first three and last four digits.
        assertEquals("138****0001", rowText(history(a), 0, R.id.item_fans_phone));
        assertEquals("充值积分：100", rowText(history(a), 0, R.id.item_fans_money));
        press(a, R.id.bt_recharge_cashout);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        withdraw = started(a, WithdrawalsActivity.class);
        assertEquals("1000", withdraw.getStringExtra("cashAllowed"));
        assertTrue(withdraw.getBooleanExtra("isrecharge", false));
        // head_right opens the cash history flagged as recharge history rather than the user's
        // own.
        press(a, R.id.head_right);
        Intent cash = started(a, CashHistoryActivity.class);
        assertFalse(cash.getBooleanExtra("is_user_cash", true));
        assertTrue(cash.getBooleanExtra("isrecharge", false));
        press(a, R.id.bt_go_recharge);
        started(a, ReplaseRechargeActivity.class);
    }

    @Test
    public void anAgentWithoutRechargeBalanceSeesZeroAndIsAskedToCertify() {
        // This agent has no recharge wallet: the balance reads 0, and withdrawing first asks for
        // real-name certification.
        loginAs("13800000002");
        ProxyInfoActivity a = launch(ProxyInfoActivity.class, agentMenuEntry());
        await(() -> text(a, R.id.head_title).equals("代理编码：DL0002"));
        // the loading dialog goes once the balance and the recharges have come back
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.rb_recharge_management);
        assertEquals("我的余额：", text(a, R.id.tv_proxy_title));
        assertEquals("0", text(a, R.id.tv_proxy_gains));
        // The certification prompt is a dialog, not a toast, so its message is polled.
        press(a, R.id.bt_recharge_cashout);
        await(() -> dialogMessage() != null);
        assertEquals("还未实名认证，是否现在认证?", dialogMessage());
    }

    /** 王五's dashboard with 20 more recharges, on its recharge tab with their first page. */
    private static ActivityController<ProxyInfoActivity> rechargeTab() {
        loginAs("13800000003");
        // The two fixture records plus 20 copies make 22. The first page shows 20 of them and the
        // second page the remaining 2.
        copies("rechargeRecords", 1, 20);
        ActivityController<ProxyInfoActivity> c = Robolectric.buildActivity(ProxyInfoActivity.class).setup();
        click(c.get(), R.id.rb_recharge_management);
        await(() -> rows(history(c.get())) == 20);
        settle(50);
        return c;
    }

    /** A finger moving over the list from y to y2, times over, without the main looper running meanwhile. */
    private static void drag(ListView list, int y, int y2, int times) {
        // Each pass is one full gesture: a down at y, moves in steps of 10 toward y2, then an up
        // at y2. For example, 170 to 10 moves at 170, 160 and so on down to 20, then lifts at 10.
        // y and y2 must differ by a multiple of 10, or the inner loop never reaches y2.
        for (int n = 0; n < times; n++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
            for (int at = y; at != y2; at += y2 > y ? 10 : -10) {
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, at, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y2, 0));
        }
    }

    @Test
    public void theNextRechargesAreAskedForOnceWhileTheyAreOnTheirWay() {
        ProxyInfoActivity a = rechargeTab().get();
        ListView list = history(a);
        // to the end, back up and to the end again before the next page has come
        drag(list, 170, 10, 15);
        drag(list, 10, 170, 3);
        drag(list, 170, 10, 3);
        awaitAnswered();
        // 22 rows is 20 plus the second page's 2, appended a single time.
        assertEquals(22, rows(list));
        // a failed page changes nothing
        a.onGetRechargeHistory(null);
        assertEquals(22, rows(list));
    }

    @Test
    public void theRechargesScrolledOnComingBackBeforeTheyReloadDoNotThrow() {
        ActivityController<ProxyInfoActivity> c = rechargeTab();
        // Pausing and resuming makes the dashboard load again. The drag happens before that load
        // answers, and the test passes as long as nothing throws.
        c.pause().resume();
        click(c.get(), R.id.rb_recharge_management);
        drag(history(c.get()), 170, 10, 1);
        awaitAnswered();
    }
}
