/*
 * Static shortcuts to the application context, the main handler and resources, plus activity
 * starters with optional extras. The context comes from BaseApplication, so only the activity
 * starters need a caller's context.
 */
package com.weldatra.eg.buyer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import com.weldatra.eg.buyer.base.BaseApplication;

import java.io.Serializable;

public class UIUtils {

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static Handler getMainThreadHandler() {
        return BaseApplication.getMainHandler();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(int colorRes) {
        // Reads the colour through the application resources, not a themed activity context.
        return getResources().getColor(colorRes);
    }

    public static int dp2Px(int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Adapters may pass a non-Activity context, which needs a new task to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Wraps one serializable value under key in a fresh Bundle.
     */
    public static void openActivity(Context context, Class<?> cls, String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        openActivity(context, cls, bundle);
    }

    public static void openActivityForResult(Activity activity, Class<?> cls) {
        // Uses request code 0 and no extras.
        openActivityForResult(activity, cls, null, 0);
    }

    public static void openActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result returns to this activity's onActivityResult with the given request code.
        activity.startActivityForResult(intent, requestCode);
    }
}
