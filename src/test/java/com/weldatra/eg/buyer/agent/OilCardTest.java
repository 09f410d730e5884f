/*
 * Drives the oil card screens against the stub server's database: picking a card for an order,
 * adding a card with its number checks and agreement box, deleting cards, and how
 * PackageOrderAdapter rebinds recycled rows. Most tests log in first and open SelectYoukaActivity
 * through picker(), which returns once the card list has loaded. Results travel the way Android
 * passes them. AddYoukaActivity finishes with RESULT_OK, and its result intent is handed to the
 * picker with receiveResult before the picker's list is expected to reload. The adapter tests need
 * no server: they build orders from JSON with Gson and call getView directly.
 */
package com.weldatra.eg.buyer.agent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.personalcenter.youka.AddYoukaActivity;
import com.weldatra.eg.buyer.personalcenter.youka.AgreementActivity;
import com.weldatra.eg.buyer.personalcenter.youka.PackageOrderAdapter;
import com.weldatra.eg.buyer.personalcenter.youka.SelectYoukaActivity;
import com.weldatra.eg.buyer.setting.address.UserAddress;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.vo.StoreOrderform;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OilCardTest extends AgentTestBase {

    /**
     * Opens the picker with both boolean extras set. The first test expects boolean_isyouka to
     * come back in the result of a pick. The method returns only after the list shows at least one
     * row, so callers can read rows straight away.
     */
    private static SelectYoukaActivity picker() {
        Intent i = intent(SelectYoukaActivity.class);
        i.putExtra("boolean_key", true);
        i.putExtra("boolean_isyouka", true);
        SelectYoukaActivity a = launch(SelectYoukaActivity.class, i);
        ListView list = a.findViewById(R.id.lv_address_info);
        await(() -> rows(list) > 0);
        return a;
    }

    @Test
    public void aCardIsAddedWithTheRightLengthAndPickedForAnOrder() {
        loginAs("13800000001");
        SelectYoukaActivity select = picker();
        ListView list = select.findViewById(R.id.lv_address_info);
        // User 1 starts with exactly one card in oilCards. The count check before the add and the
        // emptiness check after deletion in the next test both build on that.
        assertEquals("中石化", rowText(list, 0, R.id.address_info_truename));
        assertEquals("1000113100000000001", rowText(list, 0, R.id.address_info_phone));

        click(select, R.id.tv_address_add);
        // The add screen must be started for result with request code 111. Its intent is reused
        // both to launch the add screen and later to deliver that screen's result back to the
        // picker.
        ShadowActivity.IntentForResult toAdd = startedForResult(select, AddYoukaActivity.class, 111);
        AddYoukaActivity add = launch(AddYoukaActivity.class, toAdd.intent);
        click(add, R.id.tv_xieyi);
        assertEquals("油卡协议", text(launch(AgreementActivity.class, started(add, AgreementActivity.class)), R.id.head_title));

        // 中石油 is refused whatever is typed; the others need the number twice with 19 digits
        ((RadioButton) add.findViewById(R.id.rb_zsy)).setChecked(true);
        type(add, R.id.et_youkabinding_tel1, "9030000000000001");
        type(add, R.id.et_youkabinding_tel2, "9030000000000001");
        click(add, R.id.tv_youkabinding_determine);
        awaitToast("中石油暂时不代充");
        ((RadioButton) add.findViewById(R.id.rb_zhy)).setChecked(true);
        // Both fields hold the same 18 digits, so the numbers match and the length rule is what
        // refuses them.
        type(add, R.id.et_youkabinding_tel1, "123456789012345678");
        type(add, R.id.et_youkabinding_tel2, "123456789012345678");
        click(add, R.id.tv_youkabinding_determine);
        awaitToast("油卡号不符合规范！");
        // The first field still holds 18 digits while the second now holds 19, which gives the
        // mismatch message rather than the length one.
        type(add, R.id.et_youkabinding_tel2, "1234567890123456789");
        click(add, R.id.tv_youkabinding_determine);
        awaitToast("请确认输入号码是否无误！");
        // the agreement box decides whether the button works
        CheckBox agree = add.findViewById(R.id.check_box);
        agree.setChecked(false);
        assertFalse(add.findViewById(R.id.tv_youkabinding_determine).isClickable());
        agree.setChecked(true);
        assertTrue(add.findViewById(R.id.tv_youkabinding_determine).isClickable());
        // None of the refused attempts reached the database: user 1 still has only its starting
        // card.
        assertEquals(1, server.db.where("oilCards", "userId", 1).size());

        type(add, R.id.et_youkabinding_tel1, "1234567890123456789");
        click(add, R.id.tv_youkabinding_determine);
        // The screen finishes only after the server has answered, hence the wait before reading
        // the result code.
        await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The stored company comes from the rb_zhy option checked earlier, not from the number.
        assertEquals("中海油", server.db.first("oilCards", "oilCardId", "1234567890123456789").get("oilCompany").getAsString());

        // Hands the add screen's result to the picker as Android would on return. The picker then
        // reloads, giving two rows with the new card second.
        shadowOf(select).receiveResult(toAdd.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        await(() -> rows(list) == 2);
        assertEquals("1234567890123456789", rowText(list, 1, R.id.address_info_phone));
        // picking returns the card with the extras the order screen sent
        list.performItemClick(null, 1, 1);
        assertTrue(select.isFinishing());
        Intent picked = shadowOf(select).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertTrue(picked.getBooleanExtra("boolean_isyouka", false));
        // The chosen row, position 1, is the card just added, and it travels as a UserAddress
        // extra under replace_address.
        assertEquals("1234567890123456789", ((UserAddress) picked.getSerializableExtra("replace_address")).getOilCardId());
    }

    @Test
    public void aCardLeavesTheListOnlyWhenTheServerDeletesIt() {
        loginAs("13800000001");
        // A second card is inserted straight into the database, so the list starts with two rows
        // without using the add screen.
        JsonObject second = new JsonObject();
        second.addProperty("userId", 1);
        second.addProperty("oilCompany", "中海油");
        second.addProperty("oilCardId", "1234567890123456789");
        server.db.insert("oilCards", second);
        SelectYoukaActivity select = picker();
        ListView list = select.findViewById(R.id.lv_address_info);
        assertEquals(2, rows(list));

        // the first card was deleted elsewhere meanwhile: the server refuses and the row stays
        server.db.delete("oilCards", 1);
        // Deleting asks for confirmation, and confirm() accepts it before the server's answer is
        // awaited.
        row(list, 0).findViewById(R.id.address_info_delete).performClick();
        confirm();
        awaitToast("油卡不存在");
        assertEquals(2, rows(list));

        // Row 1 is the inserted card. After it is deleted, the list keeps only the stale row 0,
        // and the table holds no cards for user 1.
        row(list, 1).findViewById(R.id.address_info_delete).performClick();
        confirm();
        awaitToast("删除油卡成功！");
        assertEquals(1, rows(list));
        assertTrue(server.db.where("oilCards", "userId", 1).isEmpty());
    }

    @Test
    public void aPackageRowReusingAnotherKindsRowShowsItsCard() {
        Gson gson = new Gson();
        StoreOrderform other = gson.fromJson("{id:1,status:40,oilCardPackage:false,addTimeStamp:1700000000000}", StoreOrderform.class);
        StoreOrderform pkg = gson.fromJson("{id:2,status:20,oilCardPackage:true,locked:false,addTimeStamp:1700000000000}", StoreOrderform.class);
        PackageOrderAdapter adapter = new PackageOrderAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(other, pkg));
        // Row 0 is not a package order, so its card id field is hidden.
        View row = adapter.getView(0, null, null);
        assertEquals(View.GONE, row.findViewById(R.id.tv_youka_id).getVisibility());
        // Passing that row back as convertView checks that a package order sets the field visible
        // again instead of keeping GONE. With no card bound, the field shows the unbound text.
        row = adapter.getView(1, row, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_youka_id).getVisibility());
        assertEquals("未绑定", text(row, R.id.tv_youka_id));
    }

    @Test
    public void aPackageRowReusingATaggedRowShowsNoTagForAStateWithout() {
        Gson gson = new Gson();
        StoreOrderform bought = gson.fromJson("{id:1,status:90,oilCardPackage:true,addTimeStamp:1700000000000}", StoreOrderform.class);
        StoreOrderform shipped = gson.fromJson("{id:2,status:30,oilCardPackage:true,addTimeStamp:1700000000000}", StoreOrderform.class);
        PackageOrderAdapter adapter = new PackageOrderAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(bought, shipped));
        // The status 90 row's view is recycled for the status 30 row, so any tag image set for the
        // first must be cleared when the second is bound.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertNull(((ImageView) row.findViewById(R.id.iv_order_tag)).getDrawable());
    }

    @Test
    public void aFailedOrRefusedCardAddKeepsTheScreenOpen() {
        loginAs("13800000001");
        AddYoukaActivity add = launch(AddYoukaActivity.class);
        // the request failed
        add.onGetMyYoukaList(null);
        awaitToast("添加失败");
        // the login has expired meanwhile: the server refuses
        HttpRequest.setAuth("expired");
        type(add, R.id.et_youkabinding_tel1, "1234567890123456789");
        type(add, R.id.et_youkabinding_tel2, "1234567890123456789");
        click(add, R.id.tv_youkabinding_determine);
        awaitToast("请先登录");
        // Neither refusal closes the screen or adds a card, which leaves the user free to try
        // again.
        assertFalse(add.isFinishing());
        assertEquals(1, server.db.where("oilCards", "userId", 1).size());
    }
}
