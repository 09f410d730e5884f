/*
 * Shows short toasts from any thread, holding one shared Toast so that each new message cancels
 * the previous one instead of queuing behind it. Calls from a thread other than "main" are posted
 * to the main-thread handler, and cancle clears the shared toast.
 */
package com.weldatra.eg.buyer.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 *
 */
public class ShowToast {

    private static Toast toast = null;

    @SuppressWarnings("static-access")
    public static void show(final Context context, final String content) {

        String threadName = Thread.currentThread().getName();
        // The main thread is recognised by its name; on any other thread the same steps are posted
        // as a Runnable so the toast is created and shown on the main thread.
        if (threadName.equals("main")) {
            if (toast == null) {
                // makeText is static, so calling it through the still-null field is legal and this
                // first call does not throw.
                toast = toast.makeText(context, content, Toast.LENGTH_SHORT);
            } else {
                // Cancelling before replacing hides the visible message at once, so quick repeated
                // calls show only the newest text.
                toast.cancel();
                toast = toast.makeText(context, content, Toast.LENGTH_SHORT);
            }
            toast.show();
        } else {
            UIUtils.getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (toast == null) {
                        toast = toast.makeText(context, content, Toast.LENGTH_SHORT);
                    } else {
                        toast.cancel();
                        toast = toast.makeText(context, content, Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
            });
        }
    }
    /**
     * Hides the current toast and clears the reference, so the next show builds a new one.
     */
    public static void cancle() {
        if(toast != null){
            toast.cancel();
            toast = null;
        }
    }

}
