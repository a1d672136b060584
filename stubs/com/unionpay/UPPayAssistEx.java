// Stand-in for the UnionPay plug-in: no plug-in is installed and none can be, so every payment
// comes back unpaid (startPay answers -1, plug-in missing), unless a test has called
// setPaidForTest(true).
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static boolean paidForTest;

    /** For tests only: makes the following payments succeed (true) or find no plug-in (false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Answers -1 (plug-in missing; the app then offers to install it). When a test has set paid,
     * answers 0 and, on the main thread afterwards, hands the activity the plug-in's result
     * Intent with pay_result "success".
     */
    public static int startPay(final Activity activity, String spId, String sysProvider,
            String orderNumber, String mode) {
        if (!paidForTest) {
            return -1;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", "success");
                try {
                    // The real plug-in opens its own screen and returns through onActivityResult;
                    // here no screen opens and onActivityResult is called directly, always with
                    // request code 10.
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, 10, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return 0;
    }

    /** There is no plug-in package to install; nothing happens and the plug-in stays missing. */
    public static void installUPPayPlugin(Context context) {
    }
}
