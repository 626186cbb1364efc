/*
 * Gives each test a fresh ApiServer, IM store and EventBus before it runs, and removes the URL
 * settings and stops the server after it.
 */
package com.fenbevia.tq.sll.utils.http;

import com.fenbevia.tq.server.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import cn.jpush.im.android.api.model.LocalIMStore;
import io.reactivex.schedulers.Schedulers;

/**
 * The replacement backend server (stubs/server) on a loopback port, with the app's API base URL
 * (tq.host.url) and the file upload host (tq.upload.url) pointed at it while a test runs; and
 * the local IM, whose users are the server's, emptied with it. The app's EventBus starts anew too:
 * the screens of earlier tests, never destroyed, stay subscribed to the old one. RxJava's threads
 * start anew after each test, so no timer of a screen it left (the main screen's 30-second location
 * report) and no request of its goes on into a later test.
 */
public class ReplacementServer extends ExternalResource {

    /**
     * Null until before() runs, so tests read it inside test methods, not in field initialisers.
     */
    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port, so test runs never collide on one.
        server = ApiServer.start(0);
        LocalIMStore.clear();
        // EventBus keeps its default in a private static field; setting it to null makes the next
        // getDefault() build a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Both settings take the same address, since this server answers API routes and file
        // uploads alike.
        System.setProperty("tq.host.url", server.url());
        System.setProperty("tq.upload.url", server.url());
    }

    @Override
    protected void after() {
        Schedulers.shutdown();
        Schedulers.start();
        System.clearProperty("tq.host.url");
        System.clearProperty("tq.upload.url");
        // The server stops last, after the URL settings are gone.
        server.stop();
    }
}
