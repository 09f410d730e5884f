/*
 * Tests of WalletActivity and WalletMoreActivity: the balances shown for user 1, the extras handed
 * to WithdrawalsActivity for the chosen type, the certification checks that gate withdrawal, and
 * the today/yesterday switch. openWallet waits for the recharge balance text before the other
 * balances are read.
 */
package com.weldatra.eg.buyer.money;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.personalcenter.wallet.WalletActivity;
import com.weldatra.eg.buyer.personalcenter.wallet.WalletMoreActivity;
import com.weldatra.eg.buyer.personalcenter.wallet.WithdrawalsActivity;
import com.weldatra.eg.buyer.setting.certification.CertificationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends MoneyTestBase {

    @Test
    public void walletShowsTheBalancesAndOpensWithdrawalWithTheChosenType() {
        loginAs("13800000001");
        WalletActivity w = openWallet("300");
        // The total 1350.5 is the sum of the 100 consumption points and the 1250.5 withdrawable
        // points.
        assertEquals("1350.5", text(w, R.id.wallet_my_nngold));
        assertEquals("100", text(w, R.id.wallet_consumption_points));
        assertEquals("1250.5", text(w, R.id.wallet_withdrawals_points));
        assertEquals("30", text(w, R.id.wallet_freezing));
        assertEquals("88", text(w, R.id.wallet_consumption_reward));

        // The third reason radio arrives at the withdrawal screen as cashCode 3.
        click(w, R.id.reason_rb3);
        click(w, R.id.wallet_go_withdraw);
        // The withdrawal screen starts only after the certification state has answered, hence the
        // await.
        await(() -> shadowOf(w).peekNextStartedActivity() != null);
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(WithdrawalsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", next.getStringExtra("verifyName"));
        assertEquals("11010519491231002X", next.getStringExtra("verifyNumber"));
        assertEquals(3, next.getIntExtra("cashCode", -1));
        // The default here is true, so getting false proves the wallet set isproxy to false.
        assertFalse(next.getBooleanExtra("isproxy", true));
        // cashAllowed carries the withdrawable balance the wallet shows.
        assertEquals("1250.5", next.getStringExtra("cashAllowed"));
    }

    @Test
    public void withdrawalWaitsForACertification() {
        // a review under way
        loginAs("13800000001");
        // Setting verifyStatus to 0 on user 1's verification row marks the review as pending.
        server.db.first("verifications", "userId", 1).addProperty("verifyStatus", 0);
        WalletActivity w = openWallet("300");
        click(w, R.id.wallet_go_withdraw);
        awaitToast("认证审核中");
        // After the toast, the loading dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // never certified: a fresh wallet and the offer to certify
        loginAs("13800000002");
        WalletActivity w2 = openWallet("0");
        assertEquals("0", text(w2, R.id.wallet_my_nngold));
        click(w2, R.id.wallet_go_withdraw);
        // the loading dialog holds no message
        await(() -> dialogMessage() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("还未实名认证，是否现在认证?", dialogMessage());
        // The positive button starts CertificationActivity and closes the dialog.
        d.findViewById(R.id.positiveButton).performClick();
        assertEquals(CertificationActivity.class.getName(), shadowOf(w2).getNextStartedActivity().getComponent().getClassName());
        assertFalse(d.isShowing());

        // the certification state cannot be read: the loading dialog goes away
        w2.findViewById(R.id.wallet_go_withdraw).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // A null answer, as when the state cannot be read, dismisses the loading dialog.
        w2.onVerified(null);
        assertFalse(loading.isShowing());
    }

    @Test
    public void walletMoreSwitchesBetweenTodayAndYesterday() {
        WalletMoreActivity m = launch(WalletMoreActivity.class);
        assertEquals("今日业绩统计", text(m, R.id.today_sum));
        assertEquals("昨日业绩统计", text(m, R.id.yestoday_sum));
        assertEquals("今日营业额:", text(m, R.id.today));
        click(m, R.id.yestoday_sum);
        // Fragment 0 shows today and fragment 1 shows yesterday. Tapping one tab hides the other,
        // and both fragments use the id today for their label.
        assertTrue(m.getSupportFragmentManager().getFragments().get(0).isHidden());
        View yesterday = m.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("昨日营业额:", text(yesterday, R.id.today));
        click(m, R.id.today_sum);
        assertTrue(m.getSupportFragmentManager().getFragments().get(1).isHidden());
        assertFalse(m.getSupportFragmentManager().getFragments().get(0).isHidden());
    }
}
