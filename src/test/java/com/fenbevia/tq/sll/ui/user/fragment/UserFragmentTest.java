/*
 * Checks the 我的 tab against users set up in the store. The first test reads a VIP man's profile
 * and his derived verification labels, then taps each button and checks the screen it starts. The
 * second reads a woman with other states, follows the video and identity buttons, then changes the
 * store and posts UserInfoEvent so the tab reloads. Each test waits for the user name before
 * anything else, since the tab fills in after the user/my response. The VIP state is also written
 * where SpGet reads it, and that flag must follow the server.
 */
package com.fenbevia.tq.sll.ui.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.event.UserInfoEvent;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.MyIssueActivity;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.user.activity.CompileActivity;
import com.fenbevia.tq.sll.ui.user.activity.EditVideoActivity;
import com.fenbevia.tq.sll.ui.user.activity.IdentityAuditActivity;
import com.fenbevia.tq.sll.ui.user.activity.SettingActivity;
import com.fenbevia.tq.sll.ui.user.activity.UserGiftActivity;
import com.fenbevia.tq.sll.ui.user.activity.VIPActivity;
import com.fenbevia.tq.sll.ui.user.activity.VisitActivity;
import com.fenbevia.tq.sll.ui.user.activity.WalletActivity;
import com.fenbevia.tq.sll.ui.video.activity.UserVideoActivity;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.sp.SpGet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 我的 tab: the profile from user/my, the states it derives, and the screen each button opens. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Reads a TextView's text by id. The cast fails if the view with that id is not a TextView.
     */
    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** The gender badge's icon, as a resource id. */
    private static int gender(View tab) {
        // Takes the left compound drawable of the gender badge and asks its Robolectric shadow
        // which resource it was created from. The test can then compare it with the man or woman
        // mipmap.
        return shadowOf(((TextView) tab.findViewById(R.id.itemGender)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /**
     * Taps the button and expects the next started screen to be the given class. The test calls it
     * once per button, in sequence.
     */
    private static void opens(View button, Class<? extends Activity> screen) throws InterruptedException {
        AppRunner.tapAgain(button);
        assertEquals(screen.getName(), AppRunner.nextStartedScreen());
    }

    @Test
    public void theTabShowsTheProfileAndEachButtonOpensItsScreen() throws Exception {
        Store store = api.server.store();
        String me = HomeFragmentTest.person(store, "13000000000", "1", "阿明", 0, 30.0);
        store.update(me, "sign", "周末爬山");
        store.update(me, "is_vip", "1");
        // is_identity -1 shows 身份审核中 with the button disabled, and is_true 1 shows 真人已认证, also
        // disabled. The second test covers the other values of these fields.
        store.update(me, "is_identity", "-1");
        store.update(me, "is_true", "1");
        View tab = AppRunner.openTab(AppRunner.logIn("13000000000", "pw"), "我的", UserFragment.class);
        assertTrue(AppRunner.runUntil(() -> text(tab, R.id.userName).equals("阿明")));
        assertEquals("周末爬山", text(tab, R.id.signView));
        assertEquals(R.mipmap.ic_man_tb, gender(tab));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.vipIcon).getVisibility());
        // The VIP state is saved as well as shown, so SpGet reports it once the profile has
        // loaded.
        assertTrue(SpGet.INSTANCE.getUserVip());
        assertEquals("视频未认证", text(tab, R.id.videoApprove));
        assertEquals("身份审核中", text(tab, R.id.identityApprove));
        assertFalse(tab.findViewById(R.id.identityApprove).isEnabled());
        assertEquals("真人已认证", text(tab, R.id.vocationApprove));
        assertFalse(tab.findViewById(R.id.vocationApprove).isEnabled());

        opens(tab.findViewById(R.id.settingBtn), SettingActivity.class);
        opens(tab.findViewById(R.id.vipLayout), VIPActivity.class);
        opens(tab.findViewById(R.id.walletLayout), WalletActivity.class);
        opens(tab.findViewById(R.id.visitLayout), VisitActivity.class);
        // Both the picture and the title's right button lead to CompileActivity.
        opens(tab.findViewById(R.id.userPic), CompileActivity.class);
        opens(tab.findViewById(R.id.titleRight), CompileActivity.class);
        opens(tab.findViewById(R.id.giftLayout), UserGiftActivity.class);
        opens(tab.findViewById(R.id.issueLayout), MyIssueActivity.class);
        // With the video unverified, this button starts UserVideoActivity. Once the video is
        // verified it opens EditVideoActivity instead, as the second test shows.
        opens(tab.findViewById(R.id.videoApprove), UserVideoActivity.class);
        // numberBtn stays invisible here even though the user is VIP. In the second test it
        // becomes visible after the reload with is_vip 1, is_identity 1 and is_true 0, so VIP
        // alone does not make it visible.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.numberBtn).getVisibility());
    }

    @Test
    public void theStatesFollowTheServerAndReloadOnUserInfoEvent() throws Exception {
        Store store = api.server.store();
        String me = HomeFragmentTest.person(store, "13000000000", "2", "小雨", 0, 30.0);
        store.update(me, "register_video_status", "1");
        store.update(me, "register_video", "me.mp4");
        // register_video_status 1 gives 视频已认证, and is_true -1 gives 真人审核中 with the button
        // disabled. The untouched is_identity gives 身份未认证 with the button enabled.
        store.update(me, "is_true", "-1");
        View tab = AppRunner.openTab(AppRunner.logIn("13000000000", "pw"), "我的", UserFragment.class);
        assertTrue(AppRunner.runUntil(() -> text(tab, R.id.userName).equals("小雨")));
        // With no signature set, the tab shows the prompt text instead.
        assertEquals("未设置签名，设置个性签名，吸引TA~", text(tab, R.id.signView));
        assertEquals(R.mipmap.ic_woman_tb, gender(tab));
        assertEquals(View.GONE, tab.findViewById(R.id.vipIcon).getVisibility());
        assertFalse(SpGet.INSTANCE.getUserVip());
        assertEquals("视频已认证", text(tab, R.id.videoApprove));
        assertEquals("身份未认证", text(tab, R.id.identityApprove));
        assertTrue(tab.findViewById(R.id.identityApprove).isEnabled());
        assertEquals("真人审核中", text(tab, R.id.vocationApprove));
        assertFalse(tab.findViewById(R.id.vocationApprove).isEnabled());

        AppRunner.tapAgain(tab.findViewById(R.id.videoApprove));
        Intent edit = AppRunner.nextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        // The url is expected to end in files/me.mp4, so the stored key is joined onto a base path
        // before it is passed along.
        assertTrue(edit.getStringExtra("videoUrl").endsWith("files/me.mp4"));
        opens(tab.findViewById(R.id.identityApprove), IdentityAuditActivity.class);

        store.update(me, "is_identity", "1");
        store.update(me, "is_true", "0");
        store.update(me, "is_vip", "1");
        // Posting UserInfoEvent after the store changes makes the tab fetch the profile again. The
        // new labels are awaited with runUntil: is_identity 1 gives 身份已认证, and is_true 0 gives
        // 真人未认证 with the button enabled.
        EventBus.getDefault().post(new UserInfoEvent());
        assertTrue(AppRunner.runUntil(() -> text(tab, R.id.identityApprove).equals("身份已认证")));
        assertEquals("真人未认证", text(tab, R.id.vocationApprove));
        assertTrue(tab.findViewById(R.id.vocationApprove).isEnabled());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.vipIcon).getVisibility());
        assertTrue(SpGet.INSTANCE.getUserVip());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.numberBtn).getVisibility());
    }
}
