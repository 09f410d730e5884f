/*
 * Tests the address list opened as a picker and the add screen it leads to. It covers listing,
 * deleting after a confirmation, returning a tapped address to the caller, and adding one whose
 * area comes from the area picker's result. Results between screens are delivered by hand through
 * the shadows, and each change is checked in the server's address table.
 */
package com.weldatra.eg.buyer.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.setting.address.AddressActivity;
import com.weldatra.eg.buyer.setting.address.Area;
import com.weldatra.eg.buyer.setting.address.EditAddressActivity;
import com.weldatra.eg.buyer.setting.address.SelectAddressActivity;
import com.weldatra.eg.buyer.setting.address.UserAddress;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends ShopTestBase {

    /** AddressActivity as BuyNowActivity opens it: a picker. */
    private static AddressActivity picker() {
        Intent i = intent(AddressActivity.class);
        i.putExtra("boolean_key", true);
        i.putExtra("boolean_isyouka", false);
        AddressActivity a = launch(AddressActivity.class, i);
        ListView list = a.findViewById(R.id.lv_address_info);
        // The rows load from the server after launch, so the picker waits for the first one.
        await(() -> list.getAdapter().getCount() > 0);
        return a;
    }

    private static View row(Activity a, int position) {
        return row((ListView) a.findViewById(R.id.lv_address_info), position);
    }

    @Test
    public void pickerListsTheAddressesDeletesOneAndReturnsTheTappedOne() {
        loginAs("13800000001");
        AddressActivity a = picker();
        ListView list = a.findViewById(R.id.lv_address_info);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("广东省广州市天河区天河路100号", text(row(a, 0), R.id.address_info_address));

        row(a, 0).findViewById(R.id.address_info_delete).performClick();
        confirm();
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功", toast());
        // The deleted row was address 1; the server no longer finds it.
        assertEquals(null, server.db.find("addresses", 1));

        // Tapping the remaining row finishes the picker with RESULT_OK and address 2 under
        // replace_address.
        list.performItemClick(row(a, 0), 0, 0);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        UserAddress picked = (UserAddress) shadowOf(a).getResultIntent().getSerializableExtra("replace_address");
        assertEquals(Long.valueOf(2), picked.getId());
    }

    @Test
    public void addingAnAddressTakesThePickedAreaAndTheListReloads() {
        loginAs("13800000001");
        AddressActivity a = picker();
        click(a, R.id.tv_address_add);
        // The start intent is kept so the edit screen's result can later be handed back as the
        // answer to it.
        Intent toEdit = shadowOf(a).peekNextStartedActivityForResult().intent;
        EditAddressActivity edit = (EditAddressActivity) follow(a);

        type(edit, R.id.et_editaddress_contact, "张三");
        type(edit, R.id.et_editaddress_detailaddress, "体育西路5号");
        click(edit, R.id.tv_editaddress_commit);
        // Contact and detail alone are not enough: without an area the screen refuses before
        // asking the server.
        assertEquals("请选择地区", toast());

        // the area picker's answer, as SelectAddressActivity returns it
        click(edit, R.id.ll_editaddress_city);
        Intent toPicker = shadowOf(edit).getNextStartedActivity();
        assertEquals(SelectAddressActivity.class.getName(), toPicker.getComponent().getClassName());
        // The Area is built from the server's row 111 through Gson; the area text ends in a space,
        // hence the trim below.
        Intent area = new Intent()
                .putExtra("area", new Gson().fromJson(server.db.find("areas", 111).toString(), Area.class))
                .putExtra("edit_address", "广东省 广州市 天河区 ");
        shadowOf(edit).receiveResult(toPicker, Activity.RESULT_OK, area);
        assertEquals("广东省 广州市 天河区", text(edit, R.id.tv_editaddress_city).trim());

        // the server refuses an address without a phone
        click(edit, R.id.tv_editaddress_commit);
        awaitToast("请填写手机号码");
        type(edit, R.id.et_editaddress_phonenum, "13900000009");
        click(edit, R.id.tv_editaddress_commit);
        await(edit::isFinishing);

        List<JsonObject> mine = server.db.where("addresses", "userId", 1);
        JsonObject added = mine.get(mine.size() - 1);
        assertEquals(3, mine.size());
        // The stored address joins the area text and the detail with no space between, and keeps
        // area id 111.
        assertEquals("广东省 广州市 天河区体育西路5号", added.get("addressInfo").getAsString());
        assertEquals(111, added.get("areaId").getAsLong());
        assertEquals("13900000009", added.get("phone").getAsString());

        // Handing the edit result to the list makes it reload: the two seeded addresses plus the
        // new one at position 2.
        shadowOf(a).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ListView list = a.findViewById(R.id.lv_address_info);
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("13900000009", text(row(a, 2), R.id.address_info_phone));
    }
}
