/*
 * Follows binding an oil card to paid package order 8 from its detail. The binding screen refuses
 * until a card is picked and a code is typed, rejects a wrong code, and shows failure toasts for
 * null presenter results. It then binds with the code the stub sent and closes with RESULT_OK,
 * after which the detail and the list pick up the card. Child screens are launched by hand from
 * the intents their parent started, and their results are fed back with receiveResult.
 */
package com.weldatra.eg.buyer.youka;

import android.app.Activity;
import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.personalcenter.youka.MyPackageOrderActivity;
import com.weldatra.eg.buyer.personalcenter.youka.MyYoukaDetailActivity;
import com.weldatra.eg.buyer.personalcenter.youka.SelectYoukaActivity;
import com.weldatra.eg.buyer.personalcenter.youka.YoukaBindingActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class BindingTest extends YoukaTestBase {

    @Test
    public void aPickedCardIsBoundWithTheSmsCodeAndARefusalKeepsTheScreen() {
        loginAs("13800000003");
        ActivityController<MyPackageOrderActivity> orders = packageOrders(3);
        MyYoukaDetailActivity detail = detail(orders.get(), 1);
        click(detail, R.id.bt_youkadetail_shiyong);
        // Request code 1; the same intent later carries RESULT_OK back to the detail.
        ShadowActivity.IntentForResult toBinding = startedForResult(detail, YoukaBindingActivity.class, 1);
        YoukaBindingActivity binding = launch(YoukaBindingActivity.class, toBinding.intent);
        assertEquals("油卡绑定", text(binding, R.id.head_title));
        click(binding, R.id.tv_youkabinding_determine);
        awaitToast("请选择油卡");

        // the card is picked from the user's oil cards
        click(binding, R.id.binding_selectyouka);
        ShadowActivity.IntentForResult toCards = startedForResult(binding, SelectYoukaActivity.class, 113);
        assertTrue(toCards.intent.getBooleanExtra("boolean_isyouka", false));
        SelectYoukaActivity cards = launch(SelectYoukaActivity.class, toCards.intent);
        ListView list = cards.findViewById(R.id.lv_address_info);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Clicks the single card at position 0 without passing a row view.
        list.performItemClick(null, 0, 0);
        shadowOf(binding).receiveResult(toCards.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("油卡公司：中石化", text(binding, R.id.address_info_truename));
        assertEquals("1000113100000000003", text(binding, R.id.address_info_phone));
        click(binding, R.id.tv_youkabinding_determine);
        awaitToast("请填写验证码");

        click(binding, R.id.tv_binding_getcode);
        awaitToast("发送成功");
        String code = sms("13800000003");
        // Whatever code the stub sent, the typed one differs from it: 111111 if the sent code was
        // 000000, otherwise 000000.
        type(binding, R.id.et_binding_code, code.equals("000000") ? "111111" : "000000");
        click(binding, R.id.tv_youkabinding_determine);
        awaitToast("验证码错误");
        assertFalse(binding.isFinishing());
        // The wrong code leaves order 8 with no bound card.
        assertFalse(order(8).has("oilCardId"));
        // what the presenters hand on when a request fails
        binding.onGetMyYoukaList(null);
        awaitToast("绑定失败");
        binding.getSmsIntervalResult(null);
        awaitToast("获取失败");
        binding.showSmsCodeResult(null);
        awaitToast("发送失败");
        assertFalse(binding.isFinishing());

        type(binding, R.id.et_binding_code, code);
        click(binding, R.id.tv_youkabinding_determine);
        awaitToast("绑定成功");
        assertTrue(binding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
        // The bound card is stored on the order as company and number joined by a colon.
        assertEquals("中石化:1000113100000000003", order(8).get("oilCardId").getAsString());

        // the detail closes and the list shows the card
        shadowOf(detail).receiveResult(toBinding.intent, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        // Row 1 of the list, reached with back, shows the same company:number.
        assertEquals("中石化:1000113100000000003", rowText(back(orders, 3), 1, R.id.tv_youka_id));
    }
}
