/*
 * Feeds queued replies from LocalApiServer to VersionData and to a bare BaseData subclass, then
 * checks what reaches their callbacks. A success gives a parsed bean on the main thread, a refusal
 * gives the server's status and message, and a dropped connection gives BaseData's network-error
 * text. The server answers requests in the order the replies were queued. Each test waits with
 * runUntil on recorded fields before asserting, and a timed-out wait shows up as a failed
 * assertion.
 */
package com.fenbevia.tq.sll.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenbevia.tq.sll.AppRunner.runUntil;

import android.os.Looper;

import com.fenbevia.tq.sll.ui.login.mvp.bean.VersionBean;
import com.fenbevia.tq.sll.ui.login.mvp.body.VersionBody;
import com.fenbevia.tq.sll.ui.login.mvp.data.VersionData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** The version check's request path: VersionData and BaseData against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class VersionDataTest {

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    /**
     * Reading api.server here works because the rule field is initialised first, and its
     * MockWebServer exists from construction; it is started only in before().
     */
    private final MockWebServer server = api.server;

    @Test
    public void versionCheckDeliversTheParsedReplyOnTheMainThread() throws Exception {
        // The success reply carries its message under "mag"; only data.version.new_version and
        // register_money are checked below.
        server.enqueue(new MockResponse().setBody("{\"status\":200,\"mag\":\"ok\",\"data\":{\"register_money\":98,\"qq\":\"1\","
                + "\"pay_config\":[],\"version\":{\"des\":\"修复\",\"is_audit\":\"0\",\"is_close\":\"0\","
                + "\"is_update\":\"1\",\"new_version\":\"1.2.0\",\"url\":\"http://127.0.0.1/a.apk\"}}}"));
        Recorder recorder = new Recorder();

        new VersionData(recorder).apiData(new VersionBody());
        runUntil(() -> recorder.bean != null || recorder.error != null);

        assertNull(recorder.error);
        assertEquals("1.2.0", recorder.bean.getData().getVersion().getNew_version());
        assertEquals(98, recorder.bean.getData().getRegister_money());
        // The callback ran on the main looper, so results are not delivered on the network thread.
        assertTrue(recorder.onMainThread);
        // takeRequest returns the requests the server saw, in order.
        RecordedRequest request = server.takeRequest();
        assertEquals("/index.php?r=version/check-new", request.getPath());
        // A plain VersionBody goes out as version 1.0.0 and port 9, and the port is also sent as
        // the PORT header.
        assertEquals("9", request.getHeader("PORT"));
        assertEquals("{\"version\":\"1.0.0\",\"port\":\"9\"}", request.getBody().readUtf8());
    }

    @Test
    public void aRefusedReplyPassesTheServersStatusAndMessage() throws Exception {
        // Replies are taken in queue order: the first, with "msg", goes to the bare BaseData call,
        // and the second, with "mag", goes to VersionData.
        server.enqueue(new MockResponse().setBody("{\"status\":2000,\"msg\":\"登录已过期\",\"data\":null}"));
        server.enqueue(new MockResponse().setBody("{\"status\":500,\"mag\":\"版本信息获取失败\",\"data\":null}"));
        // One-element arrays let the anonymous class write results that the test reads.
        int[] status = {0};
        String[] message = {null};
        BaseData<VersionBean> data = new BaseData<VersionBean>() {
            public SaveInfo requestCache() { return new SaveInfo(false, "test"); }
            // A success also sets the message, so the wait ends and the status check fails instead
            // of hanging.
            public void onSucceedRequest(VersionBean bean, int what) { message[0] = "succeeded"; }
            public void onErrorRequest(int s, String msg, int what) { status[0] = s; message[0] = msg; }
        };
        Recorder recorder = new Recorder();

        data.api(Api.INSTANCE.getApi().versionData(new VersionBody())).build();
        // The first call is answered before the second starts, so the two queued replies cannot
        // reach the calls in the other order.
        runUntil(() -> message[0] != null);
        new VersionData(recorder).apiData(new VersionBody());
        runUntil(() -> recorder.error != null || recorder.bean != null);

        assertEquals(2000, status[0]);
        assertEquals("登录已过期", message[0]);
        assertEquals("版本信息获取失败", recorder.error);
    }

    @Test
    public void aFailedConnectionIsReportedAsANetworkError() throws Exception {
        // Both queued replies drop the connection, so an attempt that OkHttp retries fails as
        // well.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        Recorder recorder = new Recorder();

        new VersionData(recorder).apiData(new VersionBody());
        runUntil(() -> recorder.error != null || recorder.bean != null);

        assertNull(recorder.bean);
        assertEquals(BaseData.NETWORK_ERROR_MSG, recorder.error);
    }

    /**
     * Records what VersionData hands back; at most one of bean and error is expected to be set.
     */
    static class Recorder implements VersionData.VersionDataCallBack {
        VersionBean bean;
        String error;
        boolean onMainThread;

        @Override
        public void versionDataRequest(VersionBean data) {
            // The thread is checked inside the callback, since it cannot be seen later when the
            // test asserts.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            bean = data;
        }

        @Override
        public void versionDataError(String msg) {
            error = msg;
        }
    }
}
