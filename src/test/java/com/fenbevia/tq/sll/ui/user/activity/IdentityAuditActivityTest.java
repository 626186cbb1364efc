/*
 * Walks a user who starts with no identity check through the whole ID card flow against the
 * replacement server. The flow opens the 我的 tab, waits for the unverified label, opens
 * IdentityAuditActivity from it, and picks the two sides one at a time. Submitting with only the
 * front must be refused. Submitting with both must close the screen and leave the store holding
 * two separate files. A posted UserInfoEvent then has to turn the tab's label into a disabled
 * pending state.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.event.UserInfoEvent;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.user.fragment.UserFragment;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.tool.Gallery;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Identity verification from the 我的 tab: both sides of the ID card, uploaded, then pending on the tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityAuditActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    @Test
    public void bothSidesAreNeededThenUploadedAndTheTabShowsPending() throws Exception {
        Store store = api.server.store();
        // The user is created with "1" as the third argument, as the other tests in this package
        // do for 阿明; `me` is the id later used to read the stored record.
        String me = HomeFragmentTest.person(store, "13000000000", "1", "阿明", 0, 30.0);
        View tab = AppRunner.openTab(AppRunner.logIn("13000000000", "pw"), "我的", UserFragment.class);
        TextView state = tab.findViewById(R.id.identityApprove);
        // assertTrue fails the test if runUntil returns false, so the flow only starts once the
        // tab shows the unverified label.
        assertTrue(AppRunner.runUntil(() -> state.getText().toString().equals("身份未认证")));
        state.performClick();
        IdentityAuditActivity audit = AppRunner.startNext(IdentityAuditActivity.class);

        // Only the front side is picked here, so the first press of auditBtn must be refused with
        // the "choose the ID photos" toast.
        Gallery.photo("front.jpg", 856, 540, 0xFF3366CC);
        Gallery.pick(audit, audit.findViewById(R.id.faceImage), 0);
        audit.findViewById(R.id.auditBtn).performClick();
        assertTrue(AppRunner.toastShown("请选择身份证照片"));
        // A second colour makes the back image's bytes differ from the front's, which the
        // assertNotEquals on the stored file ids below relies on.
        Gallery.photo("back.jpg", 856, 540, 0xFFCC9933);
        Gallery.pick(audit, audit.findViewById(R.id.oppositeImage), 0);
        // The second press goes through tapAgain instead of performClick, as every repeated press
        // in these tests does.
        AppRunner.tapAgain(audit.findViewById(R.id.auditBtn));
        assertTrue(AppRunner.toastShown("上传身份认证成功，请等待审核"));
        assertTrue(audit.isFinishing());
        JsonObject user = store.user(me);
        // After the upload the server record holds "-1" in is_identity, which is what the tab
        // later shows as pending.
        assertEquals("-1", user.get("is_identity").getAsString());
        JsonObject sides = user.getAsJsonObject("identity");
        assertNotNull(store.file(sides.get("face").getAsString()));
        assertNotNull(store.file(sides.get("opposite").getAsString()));
        // Two separate stored files are required, so one picture sent for both sides would fail
        // here.
        assertNotEquals(sides.get("face"), sides.get("opposite"));

        // The tab's label is only checked after UserInfoEvent is posted, which is what makes the
        // tab load the record again.
        EventBus.getDefault().post(new UserInfoEvent());
        assertTrue(AppRunner.runUntil(() -> state.getText().toString().equals("身份审核中")));
        // Once pending, the label can no longer be pressed to start a second upload.
        assertFalse(state.isEnabled());
    }
}
