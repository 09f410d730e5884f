/*
 * Checks the package order list. Paying an unpaid package leads to the list, whose rows are tagged
 * by state and open their detail. The second tab lists other packages with their own detail, and
 * paging and tab switches keep the rows right. addPackages seeds extra orders straight into the
 * stub database before the list is opened.
 */
package com.weldatra.eg.buyer.youka;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.order.pay.OrderPayActivity;
import com.weldatra.eg.buyer.personalcenter.youka.MyPackageOrderActivity;
import com.weldatra.eg.buyer.personalcenter.youka.MyYoukaDetailActivity;
import com.weldatra.eg.buyer.vo.StoreOrderform;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class PackageOrderTest extends YoukaTestBase {

    @Test
    public void payingAPackageOrderOpensTheOilCardPackagesWhoseRowsOpenTheirDetail() {
        loginAs("13800000003");
        // the pay screen as the unpaid order's detail opens it
        Intent i = intent(OrderPayActivity.class).putExtra("goods_name", "92号汽油加油卡套餐")
                .putExtra("orderids", new String[]{"6"}).putExtra("total_order", "1000.0").putExtra("isprofit_code", -1)
                .putExtra("boolean_ispacgage", true);
        OrderPayActivity pay = launch(OrderPayActivity.class, i);
        TextView balance = pay.findViewById(R.id.psv_pay_balancepay).findViewById(R.id.tv_item_paystyle_styledes);
        // Waits for the balance row to show 1000 before paying, so the balance has loaded.
        await(() -> "1000".equals(balance.getText().toString()));
        click(pay, R.id.psv_pay_balancepay);
        click(pay, R.id.bt_pay_commit);
        awaitToast("支付成功");
        // Status 20 is a paid order.
        assertEquals(20, order(6).get("status").getAsInt());

        // follow gives the activity that the pay screen started after success.
        MyPackageOrderActivity orders = (MyPackageOrderActivity) follow(pay);
        assertEquals("我的油卡", text(orders, R.id.head_title));
        await(() -> rows(orders) == 3);
        assertEquals("92号汽油加油卡套餐", rowText(orders, 0, R.id.tv_order_name));
        assertEquals("订单号：1700900000000009", rowText(orders, 0, R.id.tv_order_id));
        assertEquals("中石化:1000113100000000003", rowText(orders, 0, R.id.tv_youka_id));
        // Tags are checked by the drawable resource each row's image was created from.
        assertEquals(R.drawable.yihuigou, shadowOf(((ImageView) row(orders, 0, R.id.iv_order_tag)).getDrawable()).getCreatedFromResId());
        assertEquals("95号汽油加油卡套餐", rowText(orders, 1, R.id.tv_order_name));
        assertEquals("未绑定", rowText(orders, 2, R.id.tv_youka_id));
        assertEquals(R.drawable.yifukuang, shadowOf(((ImageView) row(orders, 2, R.id.iv_order_tag)).getDrawable()).getCreatedFromResId());

        // Clicking row 2's view opens the detail with order 6.
        row(list(orders), 2).performClick();
        Intent toDetail = started(orders, MyYoukaDetailActivity.class);
        assertEquals(6L, (long) ((StoreOrderform) toDetail.getSerializableExtra("storeOrderforms")).getId());
    }

    @Test
    public void theOtherPackagesTabOpensAlsoWhenTheOilCardTabIsEmpty() {
        // User 4 has no oil card packages, so the first tab loads empty; the test waits for that
        // answer before switching tabs.
        loginAs("13800000004");
        MyPackageOrderActivity orders = packageOrders(0).get();
        awaitAnswered();
        click(orders, R.id.rb2_fans);
        await(() -> rows(orders) == 1);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.line_2).getVisibility());
        assertEquals("0号柴油套餐", rowText(orders, 0, R.id.tv_order_name));
        // Other packages carry no card, so their rows hide the card line.
        assertEquals(View.GONE, row(orders, 0, R.id.tv_youka_id).getVisibility());

        // an other package's detail: no card, the state of a paid order
        MyYoukaDetailActivity detail = detail(orders, 0);
        assertEquals("我的套餐", text(detail, R.id.head_title));
        assertEquals(View.GONE, detail.findViewById(R.id.linearlayout_youka).getVisibility());
        assertEquals("待发货", text(detail, R.id.bt_youkadetail_huigou));
        assertEquals("申请退款", text(detail, R.id.bt_youkadetail_refund));

        click(orders, R.id.rb1_fans);
        awaitAnswered();
        // Back on the first tab, the other tab's row is gone.
        assertEquals(0, rows(orders));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.line_1).getVisibility());
    }

    /** n more oil card packages of 赵六 (13800000004), newest first, the newest `cancelled` of them cancelled (status 0). */
    private static void addPackages(int n, int cancelled) {
        // Each copy is a deep copy of order 6, so the stored order stays as seeded. k = 0 gets
        // 1800000000000, the newest stamp, and copies with k below cancelled get status 0 while
        // the rest get 10.
        for (int k = 0; k < n; k++) {
            JsonObject o = order(6).deepCopy();
            o.addProperty("userId", 4);
            o.addProperty("status", k < cancelled ? 0 : 10);
            o.addProperty("addTimeStamp", 1800000000000L - k);
            server.db.insert("orders", o);
        }
    }

    @Test
    public void theNextPageStartsAfterTheCancelledOrdersOfTheLastOne() {
        loginAs("13800000004");
        // 22 are added and the 2 newest are cancelled, so 20 can be listed. The list opens with 18
        // rows, and the next page must add exactly the remaining 2, neither repeating nor skipping
        // any.
        addPackages(22, 2);
        MyPackageOrderActivity orders = packageOrders(18).get();
        orders.onLastItemVisible();
        awaitAnswered();
        assertEquals(20, rows(orders));
    }

    @Test
    public void aPageIsAskedForOnceWhileItIsOnItsWay() {
        loginAs("13800000004");
        addPackages(22, 0);
        MyPackageOrderActivity orders = packageOrders(20).get();
        // Two triggers while the first request is pending; 22 rows means the page was added once.
        orders.onLastItemVisible();
        orders.onLastItemVisible();
        awaitAnswered();
        assertEquals(22, rows(orders));
    }

    @Test
    public void aPageOfTheTabLeftBeforeItAnsweredIsNotShown() {
        loginAs("13800000004");
        MyPackageOrderActivity orders = packageOrders(0).get();
        awaitAnswered();
        // the other tab and straight back, before the other tab's page has come
        orders.findViewById(R.id.rb2_fans).performClick();
        // The other tab's answer would bring its one row; 0 rows means that answer was dropped.
        orders.findViewById(R.id.rb1_fans).performClick();
        awaitAnswered();
        assertEquals(0, rows(orders));
    }

    @Test
    public void theListScrolledOnComingBackBeforeTheReloadAnswersDoesNotThrow() {
        loginAs("13800000004");
        addPackages(20, 0);
        ActivityController<MyPackageOrderActivity> c = packageOrders(20);
        ListView list = list(c.get());
        settle(50);
        // back from a detail, a finger moves the list up before the reload has come
        c.pause().resume();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. The finger
        // goes down at y 800, moves up to 100 in steps of 20, and lifts.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 800, 0));
        for (int y = 780; y >= 100; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
        // The test passes if the reload lands with 20 rows and nothing threw in the meantime.
        await(() -> rows(list) == 20);
        awaitAnswered();
    }
}
