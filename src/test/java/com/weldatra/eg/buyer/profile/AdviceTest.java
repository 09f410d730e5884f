package com.weldatra.eg.buyer.profile;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.setting.AdviceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdviceTest extends ShopTestBase {

    @Test
    public void feedbackIsSentOnlyWithAllItsFields() {
        loginAs("13800000001");
        AdviceActivity a = launch(AdviceActivity.class);
        ((EditText) a.findViewById(R.id.advice_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.advice_context)).setText("配送");
        ((EditText) a.findViewById(R.id.advice_edit)).setText("   ");
        click(a, R.id.tv_commit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.db.table("opinions").isEmpty());

        ((EditText) a.findViewById(R.id.advice_edit)).setText("希望晚上也能送货");
        click(a, R.id.tv_commit);
        await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject o = server.db.table("opinions").get(0);
        assertEquals("希望晚上也能送货", o.get("description").getAsString());
        assertEquals("配送", o.get("title").getAsString());
        assertEquals("13800000001", o.get("phoneNo").getAsString());
        assertEquals(1, o.get("userId").getAsLong());
    }
}
