package com.weldatra.eg.buyer.youka;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.personalcenter.youka.MyPackageOrderActivity;
import com.weldatra.eg.buyer.personalcenter.youka.MyYoukaDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The package order screens of a logged-in user: 王五 holds the oil card packages 9 (repurchased), 8 (paid) and 6 (unpaid). */
abstract class YoukaTestBase extends ShopTestBase {

    /** The package orders screen, kept with its controller so that a return to it can be played. */
    static ActivityController<MyPackageOrderActivity> packageOrders(int rows) {
        ActivityController<MyPackageOrderActivity> c = Robolectric.buildActivity(MyPackageOrderActivity.class).setup();
        await(() -> rows(c.get()) == rows);
        return c;
    }

    /** Comes back to the list (it reloads on resume) and waits for its rows. */
    static MyPackageOrderActivity back(ActivityController<MyPackageOrderActivity> c, int rows) {
        c.pause().resume();
        await(() -> rows(c.get()) == rows);
        return c.get();
    }

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.ptr_listview_youka)).getRefreshableView();
    }

    /** The orders listed, the footer left out. */
    static int rows(Activity a) {
        ListView l = list(a);
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getFooterViewsCount();
    }

    /** View id of row i as the adapter draws it. */
    static View row(Activity a, int i, int id) {
        return list(a).getAdapter().getView(i, null, list(a)).findViewById(id);
    }

    static String rowText(Activity a, int i, int id) {
        return ((TextView) row(a, i, id)).getText().toString();
    }

    /** Taps row i and opens the detail it asks for, once its buttons are drawn (after the refund lookup). */
    static MyYoukaDetailActivity detail(Activity orders, int i) {
        list(orders).getAdapter().getView(i, null, list(orders)).performClick();
        MyYoukaDetailActivity d = (MyYoukaDetailActivity) follow(orders);
        await(() -> !"申请回购".equals(text(d, R.id.bt_youkadetail_huigou))
                || d.findViewById(R.id.bt_youkadetail_refund).getVisibility() == View.VISIBLE);
        return d;
    }

    /** What from started for a result, checked to open cls with the request code. */
    static ShadowActivity.IntentForResult forResult(Activity from, Class<?> cls, int requestCode) {
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        assertEquals(requestCode, r.requestCode);
        return r;
    }

    static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void awaitToast(String s) {
        await(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    static JsonObject order(long id) {
        return server.db.find("orders", id);
    }

    /** The code the server sent to the phone, as its SMS shows it. */
    static String sms(String phone) {
        return server.db.first("sms", "phone", phone).get("code").getAsString();
    }
}
