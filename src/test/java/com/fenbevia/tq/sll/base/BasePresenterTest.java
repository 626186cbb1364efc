/*
 * Starts the same user-details request from two presenters, destroys the lifecycle owner of one
 * while both replies are held on the server, and checks that only the living presenter's view is
 * called. View records which callback ran; Owner is a bare LifecycleOwner already resumed.
 */
package com.fenbevia.tq.sll.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;

import com.fenbevia.tq.sll.ui.home.mvp.bean.UserDetailsInfoBean;
import com.fenbevia.tq.sll.ui.home.mvp.presenter.UserDetailsPresenter;
import com.fenbevia.tq.sll.ui.home.mvp.view.UserDetailsView;
import com.fenbevia.tq.sll.utils.http.LocalApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.fenbevia.tq.sll.AppRunner.runUntil;

/** A presenter's requests end with its owner. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    private final MockWebServer server = api.server;

    @Test
    public void destroyingTheOwnerDisposesTheRequestInFlight() throws Exception {
        String reply = "{\"status\":404,\"msg\":\"用户不存在\",\"data\":null}";
        // One reply per presenter, each held back 300 ms so both requests are still in flight when
        // the owner is destroyed.
        server.enqueue(new MockResponse().setBody(reply).setBodyDelay(300, TimeUnit.MILLISECONDS));
        server.enqueue(new MockResponse().setBody(reply).setBodyDelay(300, TimeUnit.MILLISECONDS));
        Context context = RuntimeEnvironment.getApplication();
        Owner living = new Owner();
        Owner destroyed = new Owner();
        List<String> livingCalls = new ArrayList<>();
        List<String> destroyedCalls = new ArrayList<>();
        UserDetailsPresenter alive = new UserDetailsPresenter(living, new View(livingCalls), context);
        UserDetailsPresenter gone = new UserDetailsPresenter(destroyed, new View(destroyedCalls), context);

        alive.userDetailsInfoDataApi();
        gone.userDetailsInfoDataApi();
        // Waiting until the server holds both requests makes the destroy below come after each
        // request was sent.
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        destroyed.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        runUntil(() -> !livingCalls.isEmpty());
        // The destroyed side gets 500 ms of wall time after the living side's reply; any call it
        // gets in that time fails the assertions.
        long settled = System.currentTimeMillis() + 500;
        runUntil(() -> !destroyedCalls.isEmpty() || System.currentTimeMillis() > settled);

        // The 404 status reaches the view as an error, not as a reply.
        assertEquals(List.of("error"), livingCalls);
        assertEquals(List.of(), destroyedCalls);
    }

    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            // The registry moves through create and start to resumed, so the presenter sees an
            // active owner from the start.
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    static class View implements UserDetailsView {
        final List<String> calls;

        View(List<String> calls) {
            this.calls = calls;
        }

        public void userDetailsInfoRequest() { calls.add("reply"); }
        public void userDetailsInfoError() { calls.add("error"); }
        public void setUserTagDataView(UserDetailsInfoBean data) { }
        public void setUserPhotoDataView(UserDetailsInfoBean data) { }
        public void setUserInviteDataView(UserDetailsInfoBean data) { }
        public void setUserInfoDataView(UserDetailsInfoBean data) { }
        public void setChatBtnView(int visibility) { }
    }
}
