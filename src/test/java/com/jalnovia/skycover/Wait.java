package com.jalnovia.skycover;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Runs the main looper until a condition holds, while worker threads talk to the stand-in server. */
final class Wait {

    interface Condition {
        boolean holds();
    }

    static void until(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private Wait() {
    }
}
