/*
 * Sends feedback from AdviceActivity. Content of only spaces is refused on the screen and nothing
 * is stored. A full form is stored on the server with each field in its own column, along with the
 * logged-in user's id.
 */
package com.weldatra.eg.buyer.profile;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.setting.AdviceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdviceTest extends ShopTestBase {

    @Test
    public void feedbackIsSentOnlyWithAllItsFields() {
        loginAs("13800000001");
        AdviceActivity a = launch(AdviceActivity.class);
        type(a, R.id.advice_phone, "13800000001");
        type(a, R.id.advice_context, "配送");
        type(a, R.id.advice_edit, "   ");
        click(a, R.id.tv_commit);
        assertEquals("请输入反馈内容", toast());
        assertTrue(server.db.table("opinions").isEmpty());

        type(a, R.id.advice_edit, "希望晚上也能送货");
        click(a, R.id.tv_commit);
        await(a::isFinishing);
        assertEquals("提交成功", toast());
        // Content goes to description, subject to title and phone to phoneNo; userId 1 is the
        // logged-in account.
        JsonObject o = server.db.table("opinions").get(0);
        assertEquals("希望晚上也能送货", o.get("description").getAsString());
        assertEquals("配送", o.get("title").getAsString());
        assertEquals("13800000001", o.get("phoneNo").getAsString());
        assertEquals(1, o.get("userId").getAsLong());
    }
}
