package com.fenbevia.tq.sll;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as time passes: the paused main looper's tasks and delayed posts frame by frame,
 * while other threads (the requests on RxJava's IO thread) answer in real time.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /** One frame: 16 ms of the app's clock, and a little real time for the other threads. */
    public static void frame() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Thread.sleep(4);
    }

    /** Runs frames until done holds or 10 s of real time have passed; returns done. */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            frame();
        }
        return true;
    }

    /** Runs frames until the app starts an activity, and takes its intent (null if none in 10 s). */
    public static Intent nextStartedActivity() throws InterruptedException {
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
