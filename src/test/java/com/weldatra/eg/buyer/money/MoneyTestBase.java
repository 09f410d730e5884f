package com.weldatra.eg.buyer.money;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.personalcenter.wallet.WalletActivity;
import com.weldatra.eg.buyer.personalcenter.wallet.WithdrawalsActivity;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Steps the wallet tests share. */
abstract class MoneyTestBase extends ShopTestBase {

    /** The wallet of the logged-in user, once both balances have arrived. */
    static WalletActivity openWallet(String recharge) {
        WalletActivity w = launch(WalletActivity.class);
        await(() -> text(w, R.id.wallet_recharge_price).equals(recharge));
        return w;
    }

    /** What an agent's dashboard hands the withdrawal screen (ProxyInfoActivity). */
    static WithdrawalsActivity agentWithdrawal(boolean recharge, String allowed) {
        Intent i = intent(WithdrawalsActivity.class);
        i.putExtra("verifyName", "王五");
        i.putExtra("verifyNumber", "440301198001010011");
        i.putExtra("cashCode", 11);
        i.putExtra("cashAllowed", allowed);
        i.putExtra("isproxy", true);
        i.putExtra("isrecharge", recharge);
        return launch(WithdrawalsActivity.class, i);
    }

    /** Picks the first of the user's cards in BankCardActivity and hands it back. */
    static void pickCard(WithdrawalsActivity wd) {
        click(wd, R.id.select_bankcard);
        pick(wd, 113, R.id.lv_bankcard_info, 0);
    }

    /** Types into an edit text as the keyboard does (its input type filters what it takes). */
    static void typeKeys(Activity a, int id, String s) {
        EditText et = a.findViewById(id);
        et.getText().clear();
        et.getText().append(s);
    }

    /** Asks for the cash SMS code and types what the phone received. */
    static void enterSmsCode(WithdrawalsActivity wd, String phone) {
        click(wd, R.id.tv_withdrawals_getcode);
        awaitToast("发送成功");
        typeKeys(wd, R.id.et_withdrawals_messcode, sms(phone));
    }

    static void submitExpecting(Activity a, String toast) {
        ShadowToast.reset();
        click(a, R.id.bt_withdrawals_commit);
        awaitToast(toast);
    }

    static void assertMoney(String expected, JsonObject row, String field) {
        assertEquals(0, row.get(field).getAsBigDecimal().compareTo(new java.math.BigDecimal(expected)));
    }
}
