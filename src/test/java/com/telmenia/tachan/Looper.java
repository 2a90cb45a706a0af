package com.telmenia.tachan;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper while background work (server answers, imports, timers) comes in. */
final class Looper {

    private Looper() {
    }

    /** Runs the main looper, clock included, for the given time. */
    static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    static void until(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the activity starts another one, and returns its intent. */
    static Intent waitForStart(final Activity activity, long timeoutMillis) throws Exception {
        final Intent[] next = new Intent[1];
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        }, timeoutMillis);
        return next[0];
    }
}
