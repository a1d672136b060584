/*
 * Test helpers: until() alternates idling the Robolectric main looper with checking a condition,
 * and freshRequestManager() clears a static field by reflection.
 */
package com.jalnovia.skycover;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Runs the main looper until a condition holds, while worker threads talk to the stand-in server. */
final class Wait {

    interface Condition {
        boolean holds();
    }

    static void until(Condition condition) {
        // A condition still false 15 seconds after the call fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling runs main-thread work already posted, such as results handed back by worker
            // threads, before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            try {
                // The short pause lets worker threads progress; an interrupt becomes a test
                // failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * AppRequestManager keeps the context of its first caller for the life of the process; each
     * Robolectric test has its own Application, so a test drops the instance an earlier one made.
     */
    static void freshRequestManager() {
        try {
            java.lang.reflect.Field instance = unnamed.AppRequestManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Wait() {
    }
}
