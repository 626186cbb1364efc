/*
 * Drives the 我的 tab's video verification end to end against the replacement server. The test
 * records a clip, sends it, and checks the stored user and file. It then changes the status in the
 * store and checks that the tab label, the playback address and deletion follow. After each change
 * made directly in the store it posts a UserInfoEvent before waiting on the label. The label is
 * the only thing it waits on, through AppRunner.runUntil, and each wait's result is asserted.
 */
package com.fenbevia.tq.sll.ui.video.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.event.UserInfoEvent;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.user.activity.EditVideoActivity;
import com.fenbevia.tq.sll.ui.user.dialog.DeleteVideoDialog;
import com.fenbevia.tq.sll.ui.user.fragment.UserFragment;
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The verification video from the 我的 tab: recorded and sent, pending, then verified, played and deleted. */
@RunWith(RobolectricTestRunner.class)
public class UserVideoActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    @Test
    public void theSentVideoIsPendingThenVerifiedPlaysAndIsDeleted() throws Exception {
        Store store = api.server.store();
        // The returned id is the key used with store.user and store.update below.
        String me = HomeFragmentTest.person(store, "13000000000", "2", "小雨", 0, 30.0);
        AppRunner.allowRecording();
        View tab = AppRunner.openTab(AppRunner.logIn("13000000000", "pw"), "我的", UserFragment.class);
        TextView state = tab.findViewById(R.id.videoApprove);
        assertTrue(AppRunner.runUntil(() -> state.getText().toString().equals("视频未认证")));
        state.performClick();
        UserVideoActivity start = AppRunner.startNext(UserVideoActivity.class);
        start.findViewById(R.id.videoBtn).performClick();
        RecordingActivity recording = AppRunner.startNext(RecordingActivity.class);
        // The start screen opens the recording screen in AUDIT mode, passed as the videoPlayEnum
        // extra.
        assertEquals(VideoPlayEnum.AUDIT, recording.getIntent().getSerializableExtra("videoPlayEnum"));
        VideoPlaySendActivity preview = RecordingActivityTest.recordVideo(recording, 6000);
        // The clip's bytes are read from the path the preview got before sending, so they can be
        // compared with what the server stored.
        byte[] video = Files.readAllBytes(new File(preview.getIntent().getStringExtra("videoUrl")).toPath());
        preview.findViewById(R.id.sendBtn).performClick();
        assertTrue(AppRunner.toastShown("上传视频成功，请等待审核"));
        assertTrue(preview.isFinishing());
        // Sending closes both the preview and the start screen, bringing the tab back to the
        // front.
        assertTrue(start.isFinishing());
        JsonObject user = store.user(me);
        // "-1" is the status a sent video leaves on the user: pending.
        assertEquals("-1", user.get("register_video_status").getAsString());
        String key = user.get("register_video").getAsString();
        // register_video holds the file store key, and the server keeps exactly the recorded bytes
        // under it.
        assertArrayEquals(video, store.file(key));
        EventBus.getDefault().post(new UserInfoEvent());
        assertTrue(AppRunner.runUntil(() -> state.getText().toString().equals("视频审核中")));
        // While pending, the label cannot be tapped.
        assertFalse(state.isEnabled());

        // Marks the video verified ("1") directly in the store, then has the tab reload.
        store.update(me, "register_video_status", "1");
        EventBus.getDefault().post(new UserInfoEvent());
        assertTrue(AppRunner.runUntil(() -> state.getText().toString().equals("视频已认证")));
        AppRunner.tapAgain(state);
        EditVideoActivity edit = AppRunner.startNext(EditVideoActivity.class);
        // Playback goes to the server's files/<key> address, with the key stored at upload.
        String address = api.server.url() + "files/" + key;
        assertTrue(AppRunner.runUntil(() -> RecordingActivityTest.plays(edit.findViewById(R.id.landLayoutVideo), address)));
        edit.findViewById(R.id.deleteBtn).performClick();
        // The delete dialog's outBtn confirms the deletion.
        AppRunner.shownDialog(edit, DeleteVideoDialog.class).requireView().findViewById(R.id.outBtn).performClick();
        assertTrue(AppRunner.toastShown("删除视频成功"));
        assertTrue(edit.isFinishing());
        // Deletion resets the status to "0" and the key to an empty string.
        assertEquals("0", store.user(me).get("register_video_status").getAsString());
        assertEquals("", store.user(me).get("register_video").getAsString());
        // No event is posted here: the tab updates by itself after the delete.
        assertTrue(AppRunner.runUntil(() -> state.getText().toString().equals("视频未认证")));
        assertTrue(state.isEnabled());
    }
}
