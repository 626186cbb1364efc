/*
 * Starts each activity declared in the manifest while the server answers every request with a
 * failure, and collects per screen any exception or undelivered RxJava error. Activities that need
 * extras are reached by calling IntentUtils and taking the intent it started; every other activity
 * gets a bare intent naming its class. Each screen then runs on frames for 400 ms of real time so
 * the failing replies reach it.
 */
package com.fenbevia.tq.sll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.fenbevia.tq.sll.im.mvp.bean.ChatMapBean;
import com.fenbevia.tq.sll.im.utils.MessageUserInfo;
import com.fenbevia.tq.sll.ui.image.ImageInfo;
import com.fenbevia.tq.sll.ui.image.LocalityImage;
import com.fenbevia.tq.sll.ui.user.mvp.bean.CompileImage;
import com.fenbevia.tq.sll.ui.user.mvp.bean.MeshCompileImage;
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.utils.http.LocalApiServer;
import com.fenbevia.tq.sll.utils.tool.ReportEnum;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Every screen of the manifest starts with the layout its code binds (each view it looks up there,
 * of the type it needs), the screens that need extras as IntentUtils starts them, and shows
 * what the server's failure answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {

    @Rule
    public LocalApiServer api = new LocalApiServer();

    @Test
    public void everyScreenStarts() throws Exception {
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request, whatever its path, gets this same status-500 body, so each screen
                // takes its failure branch.
                return new MockResponse().setBody("{\"status\":500,\"msg\":\"busy\"}");
            }
        });
        // The chat's gift button pulses for ever: frames wait for the clock instead of moving it.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        IntentUtils go = IntentUtils.INSTANCE;
        // The second entry has a null path, so the image screens also meet an entry with no file.
        ArrayList<ImageInfo> images = new ArrayList<>(Arrays.asList(
                new ImageInfo("/sdcard/a.jpg", false, 1), new ImageInfo(null, true, 0)));
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://host/a.jpg", "http://host/b.jpg"));
        List<Runnable> withExtras = Arrays.asList(
                () -> go.intentChat(new MessageUserInfo("nick", "chat2", "2", "")),
                () -> go.intentMap(new ChatMapBean(30.66, 104.06)),
                () -> go.intentUserDetails("2"),
                () -> go.intentImageLocality(new LocalityImage(images, 0)),
                () -> go.imageIntent(new MeshCompileImage(urls, 1)),
                () -> go.intentReport(ReportEnum.USER, "2"),
                () -> go.compileImageIntent(new CompileImage(images, 0)),
                () -> go.selectTagIntent("1"),
                () -> go.recordingIntentVideoPlay(VideoPlayEnum.PLAY, "/sdcard/v.mp4"));
        List<Intent> intents = new ArrayList<>();
        List<String> started = new ArrayList<>();
        for (Runnable start : withExtras) {
            start.run();
            // Each IntentUtils call must start an activity: if one starts nothing, the intent is
            // null and the next line throws outside the try, ending the test.
            Intent intent = shadowOf(app).getNextStartedActivity();
            intents.add(intent);
            started.add(intent.getComponent().getClassName());
        }
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Matched by fully qualified name, so a screen already started with extras is not
            // started again without them.
            if (!started.contains(info.name)) {
                intents.add(new Intent().setClassName(app, info.name));
            }
        }
        List<String> failed = new ArrayList<>();
        // A one-element array so the error handler lambda can read which screen is being started.
        String[] screen = {""};
        // A screen's answer handler that throws reaches RxJava's error handler, not the test.
        RxJavaPlugins.setErrorHandler(e -> failed.add(screen[0] + ": " + e));
        for (Intent intent : intents) {
            screen[0] = intent.getComponent().getShortClassName();
            try {
                Class<?> activity = Class.forName(intent.getComponent().getClassName());
                // setup() runs create, start and resume; a crash in any of them lands in the catch
                // below.
                Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup();
                // The answers arrive while the clock moves on, frame by frame.
                for (long end = System.currentTimeMillis() + 400; System.currentTimeMillis() < end; ) {
                    AppRunner.frame();
                }
            } catch (Throwable e) {
                // Throwable is caught so a screen failing with an Error, such as a missing class,
                // is recorded and the remaining screens still run.
                failed.add(screen[0] + ": " + e);
            }
        }
        RxJavaPlugins.reset();
        // Compared with an empty list so a failure names every screen that failed, not just the
        // first.
        assertEquals(new ArrayList<String>(), failed);
    }
}
