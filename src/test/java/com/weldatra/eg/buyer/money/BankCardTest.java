/*
 * Covers an agent's bank cards. From an agent's withdrawal screen the test opens BankCardActivity,
 * adds a card through AddBankCardActivity, then deletes the older card. Each step is checked both
 * in the list and in user 3's bankCards rows on the server.
 */
package com.weldatra.eg.buyer.money;

import android.app.Activity;
import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.bankcard.AddBankCardActivity;
import com.weldatra.eg.buyer.bankcard.BankCardActivity;
import com.weldatra.eg.buyer.personalcenter.wallet.WithdrawalsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends MoneyTestBase {

    @Test
    public void cardsAreListedAddedAndDeleted() {
        loginAs("13800000003");
        WithdrawalsActivity wd = agentWithdrawal(false, "600.00");
        click(wd, R.id.select_bankcard);
        BankCardActivity bc = (BankCardActivity) follow(wd);
        ListView lv = bc.findViewById(R.id.lv_bankcard_info);
        // User 3 starts with one card.
        await(() -> lv.getAdapter().getCount() == 1);
        assertEquals("银行卡号：6228480000111122223", rowText(lv, 0, R.id.address_info_truename));

        click(bc, R.id.tv_bankcard_add);
        Activity add = follow(bc);
        assertTrue(add instanceof AddBankCardActivity);
        click(add, R.id.confirm);
        // Confirming with an empty card number is refused with a toast.
        awaitToast("请填写银行卡号");
        typeKeys(add, R.id.et_bank_card_number, "6217000000000000001");
        typeKeys(add, R.id.et_bankaddress, "建设银行罗湖支行");
        click(add, R.id.confirm);
        await(add::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals(2, server.db.where("bankCards", "userId", 3).size());
        // The add screen's result is not delivered by itself here. receiveResult hands it to
        // BankCardActivity, which then reloads its list.
        shadowOf(bc).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("开户行或支行：建设银行罗湖支行", rowText(lv, 1, R.id.address_info_address));

        // Deleting row 0, the older card, leaves only the card just added on the server.
        row(lv, 0).findViewById(R.id.address_info_delete).performClick();
        confirm();
        await(() -> lv.getAdapter().getCount() == 1);
        assertEquals("删除成功", toast());
        assertEquals("6217000000000000001", server.db.first("bankCards", "userId", 3).get("bankId").getAsString());
    }
}
