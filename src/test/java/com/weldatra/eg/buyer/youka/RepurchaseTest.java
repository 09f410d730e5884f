/*
 * Follows selling paid package order 8 back. The apply screen refuses an 18-digit card number and
 * a wrong SMS code, and shows failure toasts for null presenter results. With a 19-digit card and
 * the code the stub sent, it submits, closes with RESULT_OK and leaves a cash order. The reopened
 * detail then shows the pending state and opens a record matching that cash order.
 */
package com.weldatra.eg.buyer.youka;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.personalcenter.youka.ApplyRepurchaseActivity;
import com.weldatra.eg.buyer.personalcenter.youka.ApplyRepurchaseStateActivity;
import com.weldatra.eg.buyer.personalcenter.youka.MyPackageOrderActivity;
import com.weldatra.eg.buyer.personalcenter.youka.MyYoukaDetailActivity;
import com.weldatra.eg.buyer.utils.StringFomatUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class RepurchaseTest extends YoukaTestBase {

    @Test
    public void aPaidPackageIsSoldBackToABankCardOfNineteenDigitsAndItsStateShowsTheRecord() {
        loginAs("13800000003");
        ActivityController<MyPackageOrderActivity> orders = packageOrders(3);
        MyYoukaDetailActivity detail = detail(orders.get(), 1);
        click(detail, R.id.bt_youkadetail_huigou);
        ShadowActivity.IntentForResult toApply = startedForResult(detail, ApplyRepurchaseActivity.class, 1);
        ApplyRepurchaseActivity apply = launch(ApplyRepurchaseActivity.class, toApply.intent);
        assertEquals("申请回购", text(apply, R.id.head_title));
        type(apply, R.id.et_name, "王五");
        type(apply, R.id.et_bandname, "建设银行岳麓支行");
        type(apply, R.id.et_code, "1");
        // 18 digits: refused with the card error before the code is looked at.
        type(apply, R.id.et_bandid, "621700000000000012");
        click(apply, R.id.tv_queding);
        awaitToast("银行卡信息输入有误");

        click(apply, R.id.tv_getcode);
        awaitToast("发送成功");
        String code = sms("13800000003");
        type(apply, R.id.et_bandid, "6217000000000000123");
        // Now 19 digits, with a code that differs from the one sent: 111111 if that was 000000,
        // otherwise 000000.
        type(apply, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(apply, R.id.tv_queding);
        awaitToast("验证码错误");
        assertFalse(apply.isFinishing());
        // Refused, so order 8 stays at 20, paid.
        assertEquals(20, order(8).get("status").getAsInt());
        // what the presenters hand on when a request fails
        apply.getSmsIntervalResult(null);
        awaitToast("获取失败");
        apply.showSmsCodeResult(null);
        awaitToast("发送失败");
        assertFalse(apply.isFinishing());

        type(apply, R.id.et_code, code);
        click(apply, R.id.tv_queding);
        awaitToast("回购申请已提交");
        assertTrue(apply.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        // Accepted: the order moves to 80, and a cash order is stored with the card and cash
        // status 0.
        assertEquals(80, order(8).get("status").getAsInt());
        JsonObject cash = server.db.first("cashOrders", "orderId", 8);
        assertEquals("6217000000000000123", cash.get("bankId").getAsString());
        assertEquals(0, cash.get("cashStatus").getAsInt());

        shadowOf(detail).receiveResult(toApply.intent, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        // The detail closes on RESULT_OK; back returns to the list, whose row 1 opens order 8
        // again.
        detail = detail(back(orders, 3), 1);
        assertEquals("申请回购中", text(detail, R.id.bt_youkadetail_huigou));
        click(detail, R.id.bt_youkadetail_shiyong);
        ApplyRepurchaseStateActivity state = (ApplyRepurchaseStateActivity) follow(detail);
        assertEquals("回购详情", text(state, R.id.head_title));
        // The record loads after launch, so the test waits until the order id is filled.
        await(() -> text(state, R.id.orderId).length() > 0);
        assertEquals(cash.get("cashOrderId").getAsString(), text(state, R.id.orderId));
        // The time is the cash order's stamp passed through formatYMD, and the fee reads 2000元.
        assertEquals(StringFomatUtils.formatYMD(cash.get("addTimeStamp").getAsLong()), text(state, R.id.time));
        assertEquals("6217000000000000123", text(state, R.id.bandId));
        assertEquals("建设银行岳麓支行", text(state, R.id.bandName));
        assertEquals("回购处理中", text(state, R.id.stadus));
        assertEquals("2000元", text(state, R.id.cashFee));
        assertEquals("油卡回购", text(state, R.id.cashType));
    }
}
