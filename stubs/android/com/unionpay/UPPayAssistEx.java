// Stand-in for the UnionPay payment SDK (com.unionpay.UPPayAssistEx): a billing stand-in that pays nothing and always answers "fail".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    // The request code the payment plugin answers under
    private static final int REQUEST_CODE = 10;

    /**
     * Starts no payment. As the real plugin does when it closes, it hands its answer to the
     * activity's onActivityResult, with pay_result = "fail". Returns 0 (plugin found).
     */
    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final Intent data = new Intent();
        data.putExtra("pay_result", "fail");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onActivityResult is protected; no activity is started to carry the answer.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return 0;
    }
}
