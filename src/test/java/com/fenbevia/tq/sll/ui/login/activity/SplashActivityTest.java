/*
 * Runs the launcher activity under Robolectric against a ReplacementServer rule's backend and
 * checks where its version check leads. A current version goes on to the entry chooser, or to the
 * main screen when a login is stored. A published newer version brings a forced update dialog that
 * downloads the package and offers to install it. A port with nothing listening brings the retry
 * layout. Each test starts the activity through launch(), then polls through AppRunner for the
 * next started activity or a view state, so assertions only run after the asynchronous requests
 * have answered.
 */
package com.fenbevia.tq.sll.ui.login.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.fenbevia.tq.server.ApiServer;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.login.dialog.VersionUpdatingDialog;
import com.fenbevia.tq.sll.ui.login.mvp.bean.PayConfig;
import com.fenbevia.tq.sll.ui.login.mvp.bean.VersionInfo;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.sp.SpGet;
import com.fenbevia.tq.sll.utils.sp.SpKey;
import com.fenbevia.tq.sll.utils.sp.SpPut;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start: the launcher screen's version check against the replacement backend server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The rule is a field of the test instance, so each test method gets a fresh backend. Its
     * store is seeded before launch() so that the first request already sees the data.
     */
    @Rule
    public final ReplacementServer api = new ReplacementServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch() {
        // Uses the package's launch intent rather than a bare component, so the activity gets the
        // same MAIN/LAUNCHER intent as from the home screen. setup() then runs it through create,
        // start, resume and visible.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void aCurrentVersionGoesOnToTheEntryChooserAndCachesThePayOptions() throws Exception {
        SplashActivity splash = launch();

        // With no newer version published and no login stored, the splash screen is expected to
        // start the entry chooser and finish itself.
        Intent next = AppRunner.nextStartedActivity();

        assertEquals(HomeSelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The auditing flag read back from preferences stays false for a current version.
        assertFalse(SpGet.INSTANCE.getAuditing());
        List<String> payNames = new ArrayList<>();
        // The version response is cached on disk under SpKey.PAYDATA as a VersionInfo; the test
        // reads it back and keeps only the show names, in server order.
        for (PayConfig pay : ((VersionInfo) CacheDiskUtils.getInstance().getSerializable(SpKey.PAYDATA)).getPay_config()) {
            payNames.add(pay.getShow_name());
        }
        assertEquals(Arrays.asList("支付宝", "微信"), payNames);
    }

    @Test
    public void aLoggedInUserGoesOnToTheMainScreen() throws Exception {
        // Storing the login flag before launch is what routes the start to MainActivity instead of
        // the entry chooser.
        SpPut.INSTANCE.putLoginStatus(true);
        launch();

        Intent next = AppRunner.nextStartedActivity();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewerVersionForcesTheUpdateWhichDownloadsAndOffersToInstall() throws Exception {
        byte[] apk = "a newer package".getBytes(StandardCharsets.UTF_8);
        // Publishing a higher version together with its package bytes makes the version check
        // answer with an update; the same bytes are compared with the downloaded file below.
        api.server.store().publishVersion("1.1.0", "修复若干问题", apk);
        SplashActivity splash = launch();
        // A one-element array lets the lambda hand the found fragment out, because captured locals
        // must be effectively final.
        VersionUpdatingDialog[] dialog = {null};
        AppRunner.runUntil(() -> (dialog[0] = (VersionUpdatingDialog) splash.getSupportFragmentManager()
                .findFragmentByTag("VersionUpdatingDialog")) != null);
        // Not cancelable, so the forced update can't be dismissed with back or an outside tap.
        assertFalse(dialog[0].isCancelable());
        assertEquals("1.1.0", ((TextView) dialog[0].requireView().findViewById(R.id.newVersion)).getText().toString());
        // Both storage permissions are granted before the click, because the download writes the
        // package to storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        dialog[0].requireView().findViewById(R.id.updatingBtn).performClick();
        Intent install = AppRunner.nextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is expected under the app's external downloads directory and named from the
        // version: 1.1.0 gives TQ_1.1.0.apk.
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TQ_1.1.0.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // After the download the same button is relabelled for installing.
        assertEquals("安装", ((TextView) dialog[0].requireView().findViewById(R.id.updatingBtn)).getText().toString());
    }

    @Test
    public void anUnreachableServerShowsTheRetryWhichGoesOnOnceTheServerIsUp() throws Exception {
        // Binding port 0 gets a free loopback port. The socket is then closed, so nothing listens
        // there and the first request is refused.
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // Points the app's host at that port through a system property; this has to happen before
        // launch(), which makes the first request.
        System.setProperty("tq.host.url", "http://127.0.0.1:" + port + "/");
        SplashActivity splash = launch();
        View error = splash.findViewById(R.id.errorLayout);
        AppRunner.runUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.contentLayout).getVisibility());

        // A real backend is started on the same port only after the error layout shows, so the
        // retry click is the first request that can succeed. The finally block stops it so the
        // port is freed whether or not the assertions pass.
        ApiServer server = ApiServer.start(port);
        try {
            error.findViewById(R.id.tv_connectClick).performClick();
            Intent next = AppRunner.nextStartedActivity();

            assertEquals(HomeSelectActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            server.stop();
        }
    }
}
