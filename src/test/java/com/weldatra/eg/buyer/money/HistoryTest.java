/*
 * Paging tests of the wallet's withdrawal history and of the recharges received from agents. Each
 * test seeds extra rows so that there is more than one page of 20, opens the list from
 * WalletActivity, and calls onLastItemVisible directly to fetch the next page. A second call made
 * before that page answers must not ask again, and a call after the last page adds nothing.
 */
package com.weldatra.eg.buyer.money;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.cash.CashHistoryActivity;
import com.weldatra.eg.buyer.personalcenter.wallet.RechargeHistoryActivity;
import com.weldatra.eg.buyer.personalcenter.wallet.WalletActivity;
import com.weldatra.eg.buyer.utils.StringFomatUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HistoryTest extends MoneyTestBase {

    /** Adds n withdrawals of the kind, applied a day before the seeded ones. */
    static void addCash(long userId, String kind, int n) {
        for (int i = 0; i < n; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("userId", userId);
            c.addProperty("kind", kind);
            c.addProperty("cashStatus", 0);
            c.addProperty("cashType", "会员提现");
            c.addProperty("cashFee", 100 + i);
            c.addProperty("addTimeStamp", 1690000000000L - i);
            server.db.insert("cashOrders", c);
        }
    }

    @Test
    public void withdrawalHistoryShowsTheStatesPageByPage() {
        loginAs("13800000001");
        // Together with the two newer seeded withdrawals there are 22 rows: one page of 20 and one
        // page of 2.
        addCash(1, "user", 20);
        WalletActivity w = openWallet("300");
        click(w, R.id.head_right);
        CashHistoryActivity h = (CashHistoryActivity) follow(w);
        ListView list = ptrList(h);
        await(() -> rows(list) == 20);
        // newest first: the refused one, then the paid one
        assertEquals("银行卡信息有误", rowText(list, 0, R.id.cashState));
        assertEquals("已提现", rowText(list, 1, R.id.cashState));
        assertEquals("200", rowText(list, 1, R.id.cashMoney));
        assertEquals(StringFomatUtils.formatYMDHM(1700000000000L), rowText(list, 1, R.id.cashTime));
        // Row 2 is the newest added row: cashStatus 0 shows as 申请中.
        assertEquals("申请中", rowText(list, 2, R.id.cashState));
        assertEquals("会员提现", rowText(list, 2, R.id.cashType));
        h.onLastItemVisible();
        // the last row shows again before that page has answered: the page is asked for once
        h.onLastItemVisible();
        await(() -> rows(list) == 22);
        // After the short last page has answered, a further call adds no rows and the count stays
        // at 22.
        h.onLastItemVisible();
        awaitAnswered();
        assertEquals(22, rows(list));
    }

    @Test
    public void rechargesReceivedFromAgentsArePaged() {
        loginAs("13800000001");
        // Twenty recharges from agent 3, which together with the seeded recharges make 22 rows
        // across two pages.
        for (int n = 0; n < 20; n++) {
            JsonObject r = new JsonObject();
            r.addProperty("agentId", 3);
            r.addProperty("agentPhone", "13800000003");
            r.addProperty("userId", 1);
            r.addProperty("rechargeFee", 10);
            r.addProperty("addTime", 1600000000000L + n);
            server.db.insert("rechargeRecords", r);
        }
        WalletActivity w = openWallet("300");
        click(w, R.id.linearlayout_recharge);
        RechargeHistoryActivity h = (RechargeHistoryActivity) follow(w);
        ListView list = ptrList(h);
        await(() -> rows(list) == 20);
        assertEquals("王五", rowText(list, 0, R.id.item_fans_name));
        // The phone is shown masked, keeping its first three and last four digits.
        assertEquals("138****0003", rowText(list, 0, R.id.item_fans_phone));
        assertEquals("充值积分：100", rowText(list, 0, R.id.item_fans_money));
        assertEquals(StringFomatUtils.formatYMD(1700200000000L), rowText(list, 0, R.id.item_fans_time));
        h.onLastItemVisible();
        // the last row shows again before that page has answered: the page is asked for once
        h.onLastItemVisible();
        awaitAnswered();
        assertEquals(22, rows(list));
        // an agent without a real name
        assertEquals("***", rowText(list, 21, R.id.item_fans_name));
        // a failed request changes nothing
        h.onGetRechargeHistory(null);
        assertEquals(22, rows(list));
    }
}
