/*
 * Tests the agent recharge screen, which credits a customer's wallet from the agent's balance. The
 * phone typed is looked up and the customer's name filled in, then an amount is typed and the
 * determine button sends the transfer. Afterwards the tests check toasts, whether the screen
 * finished, the offlineWallets balances read through balance(), and the rechargeRecords table.
 * Other cases cover unknown and uncertified users, missing or too large amounts, a reply with an
 * unexpected code, and a number edited after its lookup.
 */
package com.weldatra.eg.buyer.agent;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.proxy.ProxyInfoActivity;
import com.weldatra.eg.buyer.proxy.rechargemanagement.ReplaseRechargeActivity;
import com.weldatra.eg.stub.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReplaseRechargeTest extends AgentTestBase {

    @Test
    public void anAgentRechargesACustomerFromTheDashboard() {
        loginAs("13800000003");
        ActivityController<ProxyInfoActivity> c = Robolectric.buildActivity(ProxyInfoActivity.class).setup();
        ProxyInfoActivity dash = c.get();
        // Waits for the dashboard's history before switching to the recharge tab and pressing its
        // button.
        await(() -> rows(ProxyDashboardTest.history(dash)) == 2);
        press(dash, R.id.rb_recharge_management);
        press(dash, R.id.bt_go_recharge);
        ReplaseRechargeActivity recharge = launch(ReplaseRechargeActivity.class, started(dash, ReplaseRechargeActivity.class));
        assertEquals("代充值", text(recharge, R.id.head_title));

        type(recharge, R.id.et_phone, "13800000001");
        // The name field is filled by the phone lookup, not typed.
        await(() -> text(recharge, R.id.et_name).equals("张三"));
        type(recharge, R.id.et_money, "300");
        click(recharge, R.id.tv_determine);
        awaitToast("充值成功");
        assertTrue(recharge.isFinishing());
        // 300 moves from the agent's 1000 to the customer, leaving the agent with 700 and raising
        // the customer from 300 to 600.
        assertEquals(new BigDecimal(700), balance(3));
        assertEquals(new BigDecimal(600), balance(1));
        // Index 2 is user 1's third record: the one this recharge added after the two in the
        // fixture.
        JsonObject rec = server.db.where("rechargeRecords", "userId", 1).get(2);
        assertEquals("王五", rec.get("agentRealName").getAsString());
        assertEquals("13800000003", rec.get("agentPhone").getAsString());
        assertEquals("张三", rec.get("userRealName").getAsString());
        assertEquals(300, rec.get("rechargeFee").getAsInt());

        // back on the dashboard: the new balance and the recharge on top
        c.pause().resume();
        await(() -> rows(ProxyDashboardTest.history(dash)) == 3);
        click(dash, R.id.rb_recharge_management);
        assertEquals("700", text(dash, R.id.tv_proxy_gains));
        assertEquals("充值积分：300", rowText(ProxyDashboardTest.history(dash), 0, R.id.item_fans_money));
    }

    @Test
    public void unknownAndUncertifiedUsersAndTooLargeAmounts() {
        loginAs("13800000003");
        ReplaseRechargeActivity recharge = launch(ReplaseRechargeActivity.class);
        // an unknown phone: its message in the name, and the button does nothing yet
        type(recharge, R.id.et_phone, "13900000000");
        // For an unknown number, the lookup's message is written into the name field.
        await(() -> text(recharge, R.id.et_name).equals("用户不存在"));
        type(recharge, R.id.et_money, "100");
        click(recharge, R.id.tv_determine);
        awaitAnswered();
        // The click produces no toast at all, neither success nor an error.
        assertNull(toast());

        // an uncertified user may be recharged, but not above the agent's balance
        type(recharge, R.id.et_phone, "13800000004");
        // For an uncertified user a toast says so and the name stays empty, yet a recharge is
        // still allowed.
        awaitToast("该用户未实名认证");
        assertEquals("", text(recharge, R.id.et_name));
        type(recharge, R.id.et_money, "");
        click(recharge, R.id.tv_determine);
        awaitToast("请输入要充值的金额");
        // 1000.01 is one cent above the agent's balance of 1000.
        type(recharge, R.id.et_money, "1000.01");
        click(recharge, R.id.tv_determine);
        awaitToast("充值余额不足");
        assertFalse(recharge.isFinishing());
        // None of the refused attempts moved money, created a wallet for user 4 or added a record.
        assertEquals(new BigDecimal(1000), balance(3));
        assertNull(server.db.first("offlineWallets", "userId", 4));
        assertEquals(2, server.db.table("rechargeRecords").size());
    }

    @Test
    public void aReplyWithACodeOtherThanOneOrZeroIsNoSuccess() {
        loginAs("13800000003");
        // The transfer handler is swapped for one replying with code 2. The old handler is put
        // back in finally so later tests get the normal stub.
        ShopServer.Handler transfer = server.api("user/v1/agent_transfer", r -> "{\"code\":\"2\",\"result\":\"系统繁忙\"}");
        try {
            ReplaseRechargeActivity recharge = launch(ReplaseRechargeActivity.class);
            type(recharge, R.id.et_phone, "13800000001");
            await(() -> text(recharge, R.id.et_name).equals("张三"));
            type(recharge, R.id.et_money, "100");
            click(recharge, R.id.tv_determine);
            awaitAnswered();
            // A reply with code 2 is not treated as success, so the screen stays open.
            assertFalse(recharge.isFinishing());
        } finally {
            server.api("user/v1/agent_transfer", transfer);
        }
    }

    @Test
    public void aNumberChangedAfterItsNameWasFoundNeedsItsOwnLookup() {
        loginAs("13800000003");
        ReplaseRechargeActivity recharge = launch(ReplaseRechargeActivity.class);
        type(recharge, R.id.et_phone, "13800000001");
        await(() -> text(recharge, R.id.et_name).equals("张三"));
        // The last digit is dropped after the name was found. The stale lookup is not used: the
        // button sends nothing, and the agent's balance stays 1000.
        type(recharge, R.id.et_phone, "1380000000");
        type(recharge, R.id.et_money, "100");
        click(recharge, R.id.tv_determine);
        awaitAnswered();
        assertNull(toast());
        assertEquals(new BigDecimal(1000), balance(3));
    }
}
