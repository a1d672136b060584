// Stand-in for the Alipay payment SDK: no payment service is reachable, so every payment comes back
// unpaid (resultStatus 6001, cancelled), unless a test has called setPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paidForTest;

    private final Activity activity;
    private String lastOrderInfo;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: makes the following payments succeed (true) or be cancelled (false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public String pay(String orderInfo) {
        // Returns at once with no pay page, whereas Alipay's pay shows one and blocks until it
        // closes.
        lastOrderInfo = orderInfo;
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    public String getLastOrderInfo() {
        return lastOrderInfo;
    }

    public static Activity a(PayTask task) {
        return task.activity;
    }

    /** Called with the orders the pay page picked; nothing is paid here. */
    public static void a(PayTask task, Object[] orders) {
    }
}
