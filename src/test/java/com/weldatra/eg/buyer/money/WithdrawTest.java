/*
 * Drives the withdrawal screen against the in-process server. A user reaches it from the wallet
 * and an agent through agentWithdrawal, and each test fills the amount, card and SMS code before
 * submitting. It then checks both the toasts and the rows in the server's db. The screen's own
 * rules are checked in the order it applies them, then the server's refusals, then how each cash
 * presenter handles an answer it cannot read. The agent's withdrawals are finally looked up in the
 * history screen.
 */
package com.weldatra.eg.buyer.money;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.cash.CashApplyPresenter;
import com.weldatra.eg.buyer.cash.CashProxyPresenter;
import com.weldatra.eg.buyer.cash.CashProxyRechargePresenter;
import com.weldatra.eg.buyer.cash.CashHistoryActivity;
import com.weldatra.eg.buyer.personalcenter.wallet.WalletActivity;
import com.weldatra.eg.buyer.personalcenter.wallet.WithdrawalsActivity;
import com.weldatra.eg.buyer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawTest extends MoneyTestBase {

    /** 张三's wallet asks to withdraw the rebate. */
    private static WithdrawalsActivity fromWallet() {
        loginAs("13800000001");
        WalletActivity w = openWallet("300");
        click(w, R.id.reason_rb2);
        click(w, R.id.wallet_go_withdraw);
        // The screen is not started at once by the click, so the wait keeps follow from finding no
        // intent to launch.
        await(() -> shadowOf(w).peekNextStartedActivity() != null);
        return (WithdrawalsActivity) follow(w);
    }

    @Test
    public void userWithdrawsFromTheWalletToAChosenCard() {
        WithdrawalsActivity wd = fromWallet();
        // The name and a masked phone come from the logged-in user; the phone keeps its first
        // three and last four digits.
        assertEquals("1250.5", text(wd, R.id.tv_withdrawals_availmoney));
        assertEquals("张三", text(wd, R.id.et_withdrawals_name));
        assertEquals("138****0001", text(wd, R.id.et_withdrawals_phone));

        pickCard(wd);
        assertEquals("银行卡号：6222020200112233445", text(wd, R.id.address_info_truename));
        assertEquals("开户行或支行：工商银行天河支行", text(wd, R.id.address_info_address));
        typeKeys(wd, R.id.et_withdrawals_money, "300");
        enterSmsCode(wd, "13800000001");
        submitExpecting(wd, "申请成功");
        assertTrue(wd.isFinishing());
        // The picked card's number is kept in preferences under bankId.
        assertEquals("6222020200112233445", SPUtils.getString(wd, "bankId"));

        JsonObject wallet = server.db.first("wallets", "userId", 1);
        // 1250.5 available minus the 300 withdrawn leaves 950.50 on the server.
        assertMoney("950.50", wallet, "currentRebatePrice");
        assertMoney("500.00", wallet, "historyAlreadyCashPrice");
        List<JsonObject> cash = server.db.where("cashOrders", "userId", 1);
        // The last row returned is taken as the new order: a user withdrawal, status 0, for the
        // full 300 to the picked card's bank.
        JsonObject last = cash.get(cash.size() - 1);
        assertEquals("user", last.get("kind").getAsString());
        assertEquals(0, last.get("cashStatus").getAsInt());
        assertMoney("300", last, "cashFee");
        assertEquals("工商银行天河支行", last.get("bankName").getAsString());
    }

    @Test
    public void eachRuleRefusesWithItsMessage() {
        WithdrawalsActivity wd = fromWallet();

        // Each step supplies just enough to pass the earlier checks, so the messages come in the
        // screen's order: amount given, not above available, card, code, at least 100, multiple of
        // 100.
        submitExpecting(wd, "请输入提现金额");
        typeKeys(wd, R.id.et_withdrawals_money, "1300");
        submitExpecting(wd, "输入金额超过可提现金额");
        typeKeys(wd, R.id.et_withdrawals_money, "300");
        submitExpecting(wd, "请选择银行卡");
        pickCard(wd);
        submitExpecting(wd, "请输入验证码");
        // This code passes the screen's check for being present, but the server refuses it further
        // down.
        typeKeys(wd, R.id.et_withdrawals_messcode, "000000");
        typeKeys(wd, R.id.et_withdrawals_money, "50");
        submitExpecting(wd, "提现金额至少100元");
        typeKeys(wd, R.id.et_withdrawals_money, "250");
        submitExpecting(wd, "提现金额必须是100的整数倍");
        // whole yuan only: the point is not taken
        typeKeys(wd, R.id.et_withdrawals_money, "150.5");
        // The digits on both sides still join, so the field reads 1505 and never holds a fraction.
        assertEquals("1505", text(wd, R.id.et_withdrawals_money));

        // the server checks the code and the balance
        typeKeys(wd, R.id.et_withdrawals_money, "300");
        submitExpecting(wd, "验证码错误");
        enterSmsCode(wd, "13800000001");
        // The server balance drops to 200, below the 300 asked, so only the server refuses; the
        // screen still shows the 1250.5 it loaded.
        server.db.first("wallets", "userId", 1).addProperty("currentRebatePrice", 200);
        submitExpecting(wd, "可提现余额不足");
        // None of the refused attempts added a cash order, so the user's count stays at two.
        assertEquals(2, server.db.where("cashOrders", "userId", 1).size());
    }

    @Test
    public void anUnreadableAnswerIsShownAsAFailure() {
        loginAs("13800000003");
        WithdrawalsActivity wd = agentWithdrawal(false, "600.00");
        // Every cash presenter gets the same empty answer; the toast is reset each time so
        // awaitToast sees this presenter's failure and not the previous one.
        for (BasePresenter p : new BasePresenter[] {new CashProxyPresenter(wd),
                new CashProxyRechargePresenter(wd), new CashApplyPresenter(wd)}) {
            ShadowToast.reset();
            p.onSuccess("");
            awaitToast("申请失败");
        }
        assertFalse(wd.isFinishing());
    }

    @Test
    public void agentWithdrawsIncomeAndRechargeBalance() {
        loginAs("13800000003");
        WithdrawalsActivity wd = agentWithdrawal(false, "600.00");
        pickCard(wd);
        typeKeys(wd, R.id.et_withdrawals_money, "300");
        enterSmsCode(wd, "13800000003");
        // Agents have a higher minimum: 300 passes the user's rules but is refused here.
        submitExpecting(wd, "提现金额至少500元");
        typeKeys(wd, R.id.et_withdrawals_money, "600");
        submitExpecting(wd, "申请成功");
        JsonObject agent = server.db.first("agents", "userId", 3);
        // The whole 600 income is withdrawn, leaving 0.
        assertMoney("0", agent, "currentPrice");
        assertMoney("860.5", agent, "totalCash");

        // Opened with true, the screen draws on the offline wallet: 1000 minus 700 leaves 300
        // there.
        WithdrawalsActivity wr = agentWithdrawal(true, "1000.00");
        pickCard(wr);
        typeKeys(wr, R.id.et_withdrawals_money, "700");
        enterSmsCode(wr, "13800000003");
        submitExpecting(wr, "申请成功");
        assertMoney("300", server.db.first("offlineWallets", "userId", 3), "currentFee");

        // each lands in its own history, as the dashboard opens them
        Intent i = intent(CashHistoryActivity.class);
        // One intent serves both lists; only isrecharge changes between launches, so each list
        // shows one row, the withdrawal of its own kind.
        i.putExtra("is_user_cash", false);
        i.putExtra("isrecharge", true);
        ListView offline = ptrList(launch(CashHistoryActivity.class, i));
        await(() -> rows(offline) == 1);
        assertEquals("代充值余额提现", rowText(offline, 0, R.id.cashType));
        assertEquals("700", rowText(offline, 0, R.id.cashMoney));
        assertEquals("申请中", rowText(offline, 0, R.id.cashState));
        i.putExtra("isrecharge", false);
        ListView income = ptrList(launch(CashHistoryActivity.class, i));
        await(() -> rows(income) == 1);
        assertEquals("代理收益提现", rowText(income, 0, R.id.cashType));
    }
}
