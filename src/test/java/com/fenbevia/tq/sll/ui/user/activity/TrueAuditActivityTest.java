/*
 * Takes a user through the real-person check, from the 我的 tab's label to a pending state. The test
 * opens the tab and waits for the unverified label. It then checks that TrueAuditActivity refuses
 * a press with no photo, and that a chosen photo is uploaded and the screen closes. Afterwards the
 * store must show the pending flag with a stored picture, and the label must become pending and
 * disabled once UserInfoEvent is posted.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The real-person check from the 我的 tab: a photo is needed, uploaded, then pending on the tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrueAuditActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    @Test
    public void aPhotoIsNeededThenUploadedAndTheTabShowsPending() throws Exception {
        Store store = api.server.store();
        // This user is created with "2" as the third argument, whose tab has the vocationApprove
        // label for this check.
        String me = HomeFragmentTest.person(store, "13000000000", "2", "小雨", 0, 30.0);
        View tab = AppRunner.openTab(AppRunner.logIn("13000000000", "pw"), "我的", UserFragment.class);
        TextView state = tab.findViewById(R.id.vocationApprove);
        // The flow only starts once the tab shows 真人未认证.
        assertTrue(AppRunner.runUntil(() -> state.getText().toString().equals("真人未认证")));
        state.performClick();
        TrueAuditActivity audit = AppRunner.startNext(TrueAuditActivity.class);
        // With no photo chosen, the first press must be refused with 请拍摄真人照片.
        audit.findViewById(R.id.auditBtn).performClick();
        assertTrue(AppRunner.toastShown("请拍摄真人照片"));

        Gallery.photo("me.jpg", 600, 800, 0xFF66AA33);
        // The photo is picked by pressing faceImage and taking gallery item 0.
        Gallery.pick(audit, audit.findViewById(R.id.faceImage), 0);
        AppRunner.tapAgain(audit.findViewById(R.id.auditBtn));
        assertTrue(AppRunner.toastShown("上传真人认证成功，请等待审核"));
        assertTrue(audit.isFinishing());
        // "-1" in is_true is the pending value, the same value the identity check stores in
        // is_identity.
        assertEquals("-1", store.user(me).get("is_true").getAsString());
        // The id kept in true_pic must resolve to a file the store received.
        assertNotNull(store.file(store.user(me).get("true_pic").getAsString()));

        // The label is only checked after UserInfoEvent is posted, which makes the tab load the
        // record again.
        EventBus.getDefault().post(new UserInfoEvent());
        assertTrue(AppRunner.runUntil(() -> state.getText().toString().equals("真人审核中")));
        // While pending, the label can no longer be pressed.
        assertFalse(state.isEnabled());
    }
}
