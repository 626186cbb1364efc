/*
 * Walks the guest screen that HomeSelectActivity opens from 我要逛逛, with two users, one invite each
 * and one post each seeded in the replacement server. Each tab's list is found through the
 * fragment manager, and its rows are read from the BaseQuickAdapter's data, so the checks compare
 * beans rather than row views. A verified user's video opens for a guest, and other taps raise
 * WalkDialog. The dialog's buttons lead to log-in or registration, and tapping 消息 leaves the first
 * tab selected.
 */
package com.fenbevia.tq.sll.ui.walk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.login.activity.HomeSelectActivity;
import com.fenbevia.tq.sll.ui.login.activity.LoginActivity;
import com.fenbevia.tq.sll.ui.login.activity.RegisterGenderActivity;
import com.fenbevia.tq.sll.ui.video.activity.VideoPlayActivity;
import com.fenbevia.tq.sll.ui.walk.dialog.WalkDialog;
import com.fenbevia.tq.sll.ui.walk.fragment.WalkDynamicFragment;
import com.fenbevia.tq.sll.ui.walk.fragment.WalkHomeFragment;
import com.fenbevia.tq.sll.ui.walk.fragment.WalkInviteFragment;
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkHomeItem;
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkOrder;
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkDynamicItem;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guest mode: users, invitations and posts without a log-in; the rest asks the guest to log in or register. */
@RunWith(RobolectricTestRunner.class)
public class WalkManActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Returns the RecyclerView of the first attached fragment of the given class, or fails with an
     * AssertionError naming the class when none is attached. The fragment's view must already
     * exist.
     */
    private static RecyclerView list(WalkManActivity walk, Class<? extends Fragment> page) {
        for (Fragment fragment : walk.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /**
     * Reads the bean behind a row from the adapter's data list rather than its view, so the row
     * need not be laid out; the cast holds only for BaseQuickAdapter lists.
     */
    private static Object row(RecyclerView list, int position) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    @Test
    public void aGuestSeesUsersInvitesAndPostsAndIsAskedToLogInForTheRest() throws Exception {
        Store store = api.server.store();
        String him = HomeFragmentTest.person(store, "13400000001", "1", "阿强", 5, 30.0);
        String her = HomeFragmentTest.person(store, "13400000002", "2", "小美", 1, 30.0);
        // Only she gets a verified video. Below, her row opens VideoPlayActivity while his raises
        // WalkDialog.
        store.update(her, "register_video_status", "1");
        store.update(her, "register_video", "her.mp4");
        store.addInvite(him, "1", "一起吃火锅", "周六晚上", "春熙路", "AA");
        store.addInvite(her, "3", "去唱歌", "周五晚上", "九眼桥", "我买单");
        store.addPost(him, "周末爬山", "m1.jpg", "m2.jpg");
        store.addPost(her, "新买的裙子", "d1.jpg");

        store.startReview();
        HomeSelectActivity chooser = AppRunner.startApp();
        AppRunner.tapText(chooser.findViewById(android.R.id.content), "我要逛逛");
        WalkManActivity walk = AppRunner.startNext(WalkManActivity.class);
        CommonTabLayout tabs = walk.findViewById(R.id.commonTabLayout);

        RecyclerView users = list(walk, WalkHomeFragment.class);
        // The lists fill asynchronously; runUntil waits for the count, and asserting its result
        // turns a timeout into a failure.
        assertTrue(AppRunner.runUntil(() -> users.getAdapter().getItemCount() == 2));
        // She is listed first although added second.
        assertEquals("小美", ((WalkHomeItem) row(users, 0)).getNick());
        assertEquals("阿强", ((WalkHomeItem) row(users, 1)).getNick());
        AppRunner.tapRow(users, 0);
        assertEquals(VideoPlayActivity.class.getName(), AppRunner.nextStartedScreen());
        AppRunner.tapRow(users, 1);
        AppRunner.shownDialog(walk, WalkDialog.class).dismiss();

        AppRunner.tapText(tabs, "邀约");
        RecyclerView invites = list(walk, WalkInviteFragment.class);
        assertTrue(AppRunner.runUntil(() -> invites.getAdapter().getItemCount() == 2));
        // Her invite, added after his, also comes first.
        assertEquals("去唱歌", ((WalkOrder) row(invites, 0)).getExplain());
        assertEquals("小美", ((WalkOrder) row(invites, 0)).getNick());
        assertEquals("一起吃火锅", ((WalkOrder) row(invites, 1)).getExplain());

        AppRunner.tapText(tabs, "动态");
        RecyclerView posts = list(walk, WalkDynamicFragment.class);
        assertTrue(AppRunner.runUntil(() -> posts.getAdapter().getItemCount() == 2));
        assertEquals("新买的裙子", ((WalkDynamicItem) row(posts, 0)).getContent());
        // Her post has one picture and item type 1; his has two pictures and type 2.
        assertEquals(1, ((WalkDynamicItem) row(posts, 0)).getItemType());
        assertEquals(2, ((WalkDynamicItem) row(posts, 1)).getItemType());
        AppRunner.tapRow(posts, 1);
        AppRunner.shownDialog(walk, WalkDialog.class).dismiss();

        AppRunner.tapText(tabs, "消息");
        View dialog = AppRunner.shownDialog(walk, WalkDialog.class).getView();
        // Tapping 消息 shows the log-in dialog and leaves tab 0 selected.
        assertEquals(0, tabs.getCurrentTab());
        dialog.findViewById(R.id.loginBtn).performClick();
        assertEquals(LoginActivity.class.getName(), AppRunner.nextStartedScreen());

        AppRunner.tapText(tabs, "我的");
        AppRunner.shownDialog(walk, WalkDialog.class).getView().findViewById(R.id.registerBtn).performClick();
        assertEquals(RegisterGenderActivity.class.getName(), AppRunner.nextStartedScreen());
    }
}
