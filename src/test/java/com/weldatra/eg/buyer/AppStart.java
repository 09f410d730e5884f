/*
 * A single test method drives the real launch path. Fake time lets the splash countdown finish,
 * follow opens the MainUI it started, and the test waits for the home list before walking the
 * decor view for texts and drawing it into a bitmap.
 */
package com.weldatra.eg.buyer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (not a test): the stub server in this JVM, the launcher activity through its
 * countdown into MainUI; prints what the home tab shows and saves a screenshot to target/home.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart extends ShopTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("stub server at " + server.url());
        Activity splash = launch(TimesSplashActivity.class);
        // Five seconds of looper time lets the splash screen's delayed start of the next activity
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainUI main = (MainUI) follow(splash);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        await(() -> home.getView().findViewById(R.id.lv_home_list) != null
                && ((ViewGroup) home.getView().findViewById(R.id.lv_home_list)).getChildCount() > 0);
        // Three more seconds of real time, with the looper idling, lets other pending answers
        // arrive before the capture.
        settle(3000);
        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("home tab shows:\n" + texts);
        // The qualifiers give a 360 by 760 dp screen at density 2, so a full-screen decor view is
        // drawn at 720 by 1520 pixels; native graphics mode makes draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/home.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks depth-first, skipping any view that is not VISIBLE together with its whole subtree,
     * and lists each non-empty TextView, including buttons and edit fields, on its own indented
     * line.
     */
    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
