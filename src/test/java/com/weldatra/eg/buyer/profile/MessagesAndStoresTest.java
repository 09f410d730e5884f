/*
 * Checks the message list and the promoted stores list. Without a login the message list is empty;
 * after login it holds the user's messages. The stores list reuses the fans row layout for each
 * store's name and masked phone.
 */
package com.weldatra.eg.buyer.profile;

import android.view.View;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.personalcenter.message.MessageActivity;
import com.weldatra.eg.buyer.personalcenter.store.StoresActivity;

import org.junit.Test;

import static com.weldatra.eg.buyer.profile.FansTest.column;
import static org.junit.Assert.assertEquals;

public class MessagesAndStoresTest extends ShopTestBase {

    /** Whether the view under v showing the text is shown. */
    private static boolean shows(View v, String text) {
        // find is a ShopTestBase helper; isShown also requires every ancestor to be visible, so a
        // footer text that is still hidden counts as not shown.
        View f = find(v, text);
        return f != null && f.isShown();
    }

    @Test
    public void messagesListTheUsersOwnNewestFirstUntilNoMore() {
        MessageActivity out = launch(MessageActivity.class);
        // refused without a login: the list ends there
        await(() -> shows(out.findViewById(R.id.global_ptr_listview), "没有更多数据了"));
        // Zero rows beside the end-of-list footer: the refusal ended the list without adding
        // anything.
        assertEquals(0, column(ptrList(out), R.id.tv_message_title).size());

        loginAs("13800000001");
        MessageActivity m = launch(MessageActivity.class);
        await(() -> shows(m.findViewById(R.id.global_ptr_listview), "没有更多数据了"));
        assertEquals("[积分到账, 订单已发货]", column(ptrList(m), R.id.tv_message_title).toString());
        assertEquals("您的粉丝购买了套餐，100积分已到账", column(ptrList(m), R.id.tv_message_body).get(0));
    }

    @Test
    public void storesListTheStoresTheUserPromoted() {
        loginAs("13800000001");
        StoresActivity s = launch(StoresActivity.class);
        assertEquals("我的店铺", text(s, R.id.head_title));
        await(() -> column(ptrList(s), R.id.item_fans_name).size() == 2);
        assertEquals("[天河加油站, 南山超市]", column(ptrList(s), R.id.item_fans_name).toString());
        assertEquals("[020****80001, 075****880003]", column(ptrList(s), R.id.item_fans_phone).toString());
        // an empty answer adds nothing
        s.showStoresListResult("");
        // Still two rows, so the empty string neither appends to nor clears the rows already
        // shown.
        assertEquals(2, column(ptrList(s), R.id.item_fans_name).size());
    }
}
