package com.weldatra.eg.buyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.stub.ShopServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    protected static <T extends Activity> T launch(Class<T> c) {
        return launch(c, new Intent(RuntimeEnvironment.getApplication(), c));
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

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
