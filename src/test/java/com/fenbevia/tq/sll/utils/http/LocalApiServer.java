package com.fenbevia.tq.sll.utils.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/** A local HTTP server that the app's API base URL (tq.host.url) points at while a test runs. */
public class LocalApiServer extends ExternalResource {

    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        server.start();
        System.setProperty("tq.host.url", server.url("/").toString());
    }

    @Override
    protected void after() {
        System.clearProperty("tq.host.url");
        try {
            server.shutdown();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the paused main looper while the IO thread answers, until done or 10 s. */
    public static void runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
