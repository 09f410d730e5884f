package com.weldatra.eg.buyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.stub.ShopServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests against the stub server, started once in this JVM on the port of the setting
 * weldatra.server (the build reserves a free one) and re-seeded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected static final ShopServer server;

    static {
        try {
            server = new ShopServer().start(URI.create(System.getProperty("weldatra.server", "http://127.0.0.1:0/")).getPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("weldatra.server", server.url());
    }

    @Before
    public void reseed() {
        server.reset();
    }

    /** Runs the main looper until cond holds, while xUtils' threads talk to the server. */
    protected static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for ms of fake time and lets pending requests come back. */
    protected static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs the main looper until every request HttpRequest logged as sent has logged its answer,
     * also those the answers' handling sends. An answer to an earlier test's request, come in
     * during this one, counts below 0.
     */
    protected static void awaitAnswered() {
        do {
            await(() -> open() <= 0);
        } while (open() > 0);
    }

    private static int open() {
        int open = 0;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("HttpWrapper")) {
            open += l.msg.contains("URL : ") ? 1 : l.msg.matches("(?s)请求(成功|失败|取消).*") ? -1 : 0;
        }
        return open;
    }

    /** Adds n copies of the row, each under a new id. */
    protected static void copies(String table, long id, int n) {
        for (int i = 0; i < n; i++) {
            server.db.insert(table, server.db.find(table, id).deepCopy());
        }
    }

    /**
     * Once the first page of 20 rows is in, shows the list end twice before the next page has
     * answered; the list then holds total rows, each page asked for once.
     */
    protected static void pagedOnce(Runnable listEnd, IntSupplier rows, int total) {
        await(() -> rows.getAsInt() == 20);
        listEnd.run();
        listEnd.run();
        await(() -> rows.getAsInt() >= total);
        settle(300);
        assertEquals(total, rows.getAsInt());
    }

    protected static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    protected static <T extends Activity> T launch(Class<T> c) {
        return launch(c, intent(c));
    }

    protected static <T extends Activity> T launch(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Starts the activity that `from` asked for last, as the system would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail("nothing started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> c = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            return launch(c, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent from asked for last, checked to open cls. */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The activity a screen started for a result, checked to be cls with this request code. */
    protected static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> cls, int requestCode) {
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        assertEquals(requestCode, r.requestCode);
        shadowOf(from).getNextStartedActivity();
        return r;
    }

    /** The class of the activity from asked for last, left for follow. */
    protected static Class<?> next(Activity from) {
        try {
            return Class.forName(shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the picker that `from` started for result, asserting its request code and picker flag,
     * taps the row at position once its list (listId) has loaded, and hands the result back to `from`.
     */
    protected static void pick(Activity from, int requestCode, int listId, int position) {
        assertEquals(requestCode, shadowOf(from).peekNextStartedActivityForResult().requestCode);
        Activity picker = follow(from);
        assertTrue(picker.getIntent().getBooleanExtra("boolean_key", false));
        ListView list = picker.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        shadowOf(list).performItemClick(position);
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** MainUI with the home goods laid out. */
    protected static MainUI home() {
        MainUI main = launch(MainUI.class);
        GridView goods = main.findViewById(R.id.lv_home_list);
        await(() -> goods.getChildCount() > 0);
        return main;
    }

    /** MainUI on its personal centre tab. */
    protected static MainUI personalCentre() {
        MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
        click(main, R.id.main_rb5);
        return main;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The first text view under v showing s, or null. */
    protected static View find(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), s);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    protected static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click on a view whose handler xUtils' @Event set: it drops a click within 300 ms of the last one. */
    protected static void press(Activity a, int id) {
        settle(350);
        click(a, id);
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void awaitToast(String s) {
        await(() -> s.equals(toast()));
    }

    /** The message of the dialog shown last, null when it has none. */
    protected static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        View m = d == null ? null : d.findViewById(R.id.dialog_message);
        return m == null ? null : ((TextView) m).getText().toString();
    }

    /** Presses the confirm button of the dialog shown last and returns that dialog's message. */
    protected static String confirm() {
        String message = dialogMessage();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        return message;
    }

    /** A view of the popup window shown last. */
    protected static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    protected static String popupText(int id) {
        return ((TextView) popup(id)).getText().toString();
    }

    /** Row i of the list as its adapter draws it. */
    protected static View row(AbsListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    protected static String rowText(AbsListView list, int i, int id) {
        return text(row(list, i), id);
    }

    /** Rows of the list, headers and footers left out. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** View id of the row at position as the list shows it, once laid out. */
    protected static View shown(AbsListView list, int position, int id) {
        settle(50);
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
    }

    protected static String shownText(AbsListView list, int position, int id) {
        return ((TextView) shown(list, position, id)).getText().toString();
    }

    /** The list of the screen's pull-to-refresh view global_ptr_listview. */
    protected static ListView ptrList(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.global_ptr_listview)).getRefreshableView();
    }

    protected static JsonObject order(long id) {
        return server.db.find("orders", id);
    }

    /** The code the server sent to the phone, as its SMS shows it. */
    protected static String sms(String phone) {
        return server.db.first("sms", "phone", phone).get("code").getAsString();
    }

    /** What LoginActivity stores for a seeded user after user/v1/login, with the server's token. */
    protected static JsonObject loginAs(String phone) {
        JsonObject u = server.db.first("users", "userName", phone);
        android.content.Context c = RuntimeEnvironment.getApplication();
        HttpRequest.setAuth(server.login(u));
        SPUtils.setLong(c, "user_id", u.get("id").getAsLong());
        SPUtils.setBoolean(c, "login_status", true);
        SPUtils.setBoolean(c, "isnewversion", true);
        SPUtils.setString(c, "username", phone);
        SPUtils.setInt(c, "level", u.get("level").getAsInt());
        SPUtils.setInt(c, "user_type", u.get("userType").getAsInt());
        return u;
    }
}
