/*
 * Tests the recording screen using Robolectric's camera shadow and the main looper's clock. record
 * lets real time pass while idling the looper by the same amount, and recordVideo, which
 * RegisterVideoActivityTest also uses, runs one start-to-stop recording. The first test saves six
 * seconds from the switched camera and checks its looping preview. The second checks the
 * five-second minimum and the ten-second maximum.
 */
package com.fenbevia.tq.sll.ui.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Recording a video: the camera, the minimum and maximum lengths, the saved file and its preview. */
@RunWith(RobolectricTestRunner.class)
public class RecordingActivityTest {

    /** Lets ms of real time pass with the app's clock kept in step: the screen's timer counts real seconds. */
    public static void record(long ms) throws InterruptedException {
        // Sleeps in 10 ms slices and each time advances the looper by the real time passed since
        // the last step, until the total reaches ms. For example, with ms = 25 and sleeps of about
        // 12 ms, the steps are 12, 12 and then 1, summing to exactly 25.
        long start = System.currentTimeMillis();
        for (long moved = 0; moved < ms; ) {
            Thread.sleep(10);
            // min caps the elapsed time at ms, so the last step only covers what is left. Real
            // time may overrun, but the looper's clock never moves past ms.
            long step = Math.min(System.currentTimeMillis() - start, ms) - moved;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            moved += step;
        }
    }

    /** Records from the start button for ms, taps it again, and starts the preview that the saved video opens. */
    public static VideoPlaySendActivity recordVideo(RecordingActivity recording, long ms) throws InterruptedException {
        // Checking for 录制中 after the first click confirms that recording started before any time
        // is let pass.
        TextView start = recording.findViewById(R.id.startBtn);
        start.performClick();
        assertEquals("录制中", start.getText().toString());
        record(ms);
        // The second click stops and saves only once the minimum length is reached. Shorter runs
        // keep recording, as the second test shows.
        start.performClick();
        return AppRunner.startNext(VideoPlaySendActivity.class);
    }

    /** Whether the player (the GSY stand-in) plays source. */
    public static boolean plays(View player, String source) {
        // Both fields must match: url must equal source and playing must be true. The cast and
        // unboxing fail if playing is not a non-null Boolean.
        return source.equals(field(player, "url")) && (Boolean) field(player, "playing");
    }

    /**
     * Reads a field declared on StandardGSYVideoPlayer by reflection, so player must be that class
     * or a subclass of it. A missing field becomes an AssertionError, which fails the test.
     */
    private static Object field(View player, String name) {
        try {
            Field field = StandardGSYVideoPlayer.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The saved file holds a one-line text description of the recording, which the tests compare
     * as UTF-8 text.
     */
    private static String text(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    private static RecordingActivity open(VideoPlayEnum purpose) throws InterruptedException {
        IntentUtils.INSTANCE.intentWoManRecording(purpose);
        return AppRunner.startNext(RecordingActivity.class);
    }

    @Test
    public void sixSecondsFromTheSwitchedCameraAreSavedAndPreviewed() throws Exception {
        // Camera 0 faces back and camera 1 faces front. Both are registered on the shadow before
        // the screen opens, so the screen can find them.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        RecordingActivity recording = open(VideoPlayEnum.AUDIT);
        // The front camera is chosen first; the switch turns to the back one.
        recording.findViewById(R.id.switchView).performClick();

        VideoPlaySendActivity preview = recordVideo(recording, 6000);

        assertEquals("录制完成", ((TextView) recording.findViewById(R.id.startBtn)).getText().toString());
        assertTrue(recording.isFinishing());
        String path = preview.getIntent().getStringExtra("videoUrl");
        assertTrue(path, path.matches(".*/ShortVideo/\\d+\\.mp4"));
        // One section of 6000 ms, recorded from the back camera after the switch, at 360x640 and
        // 25 fps.
        assertEquals("section 1: 6000 ms, CAMERA_FACING_BACK, 360x640 @ 25 fps\n", text(path));
        assertEquals(VideoPlayEnum.AUDIT, preview.getIntent().getSerializableExtra("videoPlayEnum"));
        StandardGSYVideoPlayer player = preview.findViewById(R.id.landLayoutVideo);
        // The player starts asynchronously, so the test waits until it reports the saved path as
        // playing.
        assertTrue(AppRunner.runUntil(() -> plays(player, path)));
        assertTrue(player.isLooping());

        // Re-recording starts a new RecordingActivity with the same purpose and closes the
        // preview.
        preview.findViewById(R.id.anewBtn).performClick();
        assertEquals(VideoPlayEnum.AUDIT, AppRunner.startNext(RecordingActivity.class).getIntent().getSerializableExtra("videoPlayEnum"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aRecordingUnderFiveSecondsGoesOnAndTheTenSecondMaximumSavesIt() throws Exception {
        RecordingActivity recording = open(VideoPlayEnum.REGISTER);
        TextView start = recording.findViewById(R.id.startBtn);
        start.performClick();
        // 2000 ms is under the five-second minimum, so the second tap only shows a toast.
        // Recording goes on and no screen is started.
        record(2000);
        start.performClick();
        assertTrue(AppRunner.toastShown("录制时间最少5秒以上"));
        assertEquals("录制中", start.getText().toString());
        assertFalse(AppRunner.activityAsked());

        // 8000 more ms brings the total to 2000 + 8000 = 10000, the maximum. The screen then saves
        // on its own without a tap, and the file reports 10000 ms.
        record(8000);
        VideoPlaySendActivity preview = AppRunner.startNext(VideoPlaySendActivity.class);
        assertTrue(AppRunner.toastShown("已达到最高录制时间"));
        assertEquals(VideoPlayEnum.REGISTER, preview.getIntent().getSerializableExtra("videoPlayEnum"));
        assertTrue(text(preview.getIntent().getStringExtra("videoUrl")).startsWith("section 1: 10000 ms,"));
    }
}
