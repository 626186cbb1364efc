/*
 * Follows the registration's video step against the replacement server. A user id is put where
 * step one leaves it, the step opens RecordingActivity for REGISTER, and six seconds are recorded
 * with RecordingActivityTest.recordVideo. The preview then sends the file. The store's upload
 * limit is first set to 10, so the send fails and the preview stays. The limit is then raised so
 * the send succeeds, after which the test checks the stored video fields, the saved tokens, and
 * the start of the main screen.
 */
package com.fenbevia.tq.sll.ui.video.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.sp.SpGet;
import com.fenbevia.tq.sll.utils.sp.SpPut;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The registration's video step: recorded, refused once by the file store, then sent, and the new user is logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterVideoActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    @Test
    public void aFailedUploadKeepsThePreviewThenTheSentVideoLogsTheNewUserIn() throws Exception {
        Store store = api.server.store();
        // A woman who has done the three steps, as step one left her id.
        String id = store.addUser("13800000001", "pw", "2", 2);
        SpPut.INSTANCE.putUserId(id);
        AppRunner.allowRecording();
        IntentUtils.INSTANCE.intentRegisterVideo();
        RegisterVideoActivity step = AppRunner.startNext(RegisterVideoActivity.class);
        step.findViewById(R.id.videoBtn).performClick();
        RecordingActivity recording = AppRunner.startNext(RecordingActivity.class);
        assertEquals(VideoPlayEnum.REGISTER, recording.getIntent().getSerializableExtra("videoPlayEnum"));
        VideoPlaySendActivity preview = RecordingActivityTest.recordVideo(recording, 6000);
        // The recorded bytes are kept so they can be compared with what the store receives.
        byte[] video = Files.readAllBytes(new File(preview.getIntent().getStringExtra("videoUrl")).toPath());

        // A 10-byte limit is below the size of the saved one-line file, so the upload is refused
        // and its error text appears as the toast. The user's register_video must stay empty.
        store.setUploadSizeLimit(10);
        preview.findViewById(R.id.sendBtn).performClick();
        assertTrue(AppRunner.toastShown("exceeds fsizeLimitcode:413"));
        assertFalse(preview.isFinishing());
        assertFalse(AppRunner.activityAsked());
        assertEquals("", store.user(id).get("register_video").getAsString());

        // 1 << 20 is 1048576 bytes, far above the file's size, so the second send goes through.
        store.setUploadSizeLimit(1 << 20);
        AppRunner.tapAgain(preview.findViewById(R.id.sendBtn));
        assertTrue(AppRunner.toastShown("上传视频成功，请等待审核"));
        assertTrue(preview.isFinishing());
        JsonObject user = store.user(id);
        // A successful send marks the video as awaiting review with status -1 and closes the
        // preview.
        assertEquals("-1", user.get("register_video_status").getAsString());
        assertEquals("10", user.get("register_video_time").getAsString());
        // The key is expected under user/video/ with a numeric name, and the store must hold
        // exactly the recorded bytes under it.
        String key = user.get("register_video").getAsString();
        assertTrue(key, key.matches("user/video/\\d+\\.mp4"));
        assertArrayEquals(video, store.file(key));
        // The new user's token from the store and an IM token built from the id are both saved,
        // after which MainActivity is started.
        assertEquals(user.get("token").getAsString(), SpGet.INSTANCE.getToken());
        assertEquals("tq_" + id, SpGet.INSTANCE.getImToken());
        AppRunner.startNext(MainActivity.class);
        // The sign-up closes, so a later verification video opens no second main screen.
        assertTrue(step.isFinishing());
    }
}
