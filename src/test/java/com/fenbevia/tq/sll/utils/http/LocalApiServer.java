/*
 * Serves canned replies from OkHttp's MockWebServer, for tests that queue each response
 * themselves, and points the app's API base URL at it.
 */
package com.fenbevia.tq.sll.utils.http;

import org.junit.rules.ExternalResource;

import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A local HTTP server that the app's API base URL (tq.host.url) points at while a test runs. As with
 * ReplacementServer, RxJava's threads start anew after the test, so its screens' timers stop there.
 */
public class LocalApiServer extends ExternalResource {

    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        // The server starts first: its URL, and so the property, needs the bound port.
        server.start();
        System.setProperty("tq.host.url", server.url("/").toString());
    }

    @Override
    protected void after() {
        // Restarting the schedulers drops RxJava work left over from the test before the URL
        // setting is removed.
        Schedulers.shutdown();
        Schedulers.start();
        System.clearProperty("tq.host.url");
        try {
            server.shutdown();
        } catch (java.io.IOException e) {
            // after() cannot throw checked exceptions, so a failed shutdown surfaces as an
            // unchecked one and fails the test.
            throw new IllegalStateException(e);
        }
    }
}
