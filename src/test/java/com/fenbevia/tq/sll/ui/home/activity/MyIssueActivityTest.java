/*
 * Seeds a store with two invitations and two posts by the user, plus one of each by another user,
 * logs in, and opens 我的发布 from the 我的 tab. Each list must show only the user's own items, with the
 * later-added one in row 0. A delete button followed by the dialog's outBtn removes the row and
 * the stored item while the other one stays. list and rows read the shown fragment's RecyclerView
 * and its adapter's row count, which runUntil polls until the server's reply shows.
 */
package com.fenbevia.tq.sll.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.home.fragment.MyDynamicFragment;
import com.fenbevia.tq.sll.ui.home.fragment.MyInviteFragment;
import com.fenbevia.tq.sll.ui.user.dialog.DeleteDynamicDialog;
import com.fenbevia.tq.sll.ui.user.dialog.DeleteInviteDialog;
import com.fenbevia.tq.sll.ui.user.fragment.UserFragment;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的发布 from the 我的 tab: the user's own invitations and posts, each deleted after its confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MyIssueActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    private static RecyclerView list(MyIssueActivity screen, Class<? extends Fragment> tab) throws InterruptedException {
        // The view is looked up anew on each call, so it works after switching segments.
        return AppRunner.shownFragment(screen, tab).getView().findViewById(R.id.recyclerView);
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void myInvitationsAndPostsAreListedAndEachIsDeletedOnConfirmation() throws Exception {
        Store store = api.server.store();
        String me = HomeFragmentTest.person(store, "12900000000", "2", "我", 0, 30.0);
        String other = HomeFragmentTest.person(store, "12900000001", "2", "她", 1, 30.0);
        String dinner = store.addInvite(me, "1", "吃饭", "今晚", "春熙路", "100");
        String film = store.addInvite(me, "2", "看电影", "周日", "太古里", "100");
        // The other user's invite and post must not appear, so each list expects exactly two rows.
        store.addInvite(other, "3", "唱歌", "周五", "KTV", "100");
        String first = store.addPost(me, "第一条");
        store.addPost(me, "第二条", "x.jpg", "y.jpg");
        store.addPost(other, "别人的");

        MainActivity main = AppRunner.logIn("12900000000", "pw");
        AppRunner.openTab(main, "我的", UserFragment.class).findViewById(R.id.issueLayout).performClick();
        MyIssueActivity screen = AppRunner.startNext(MyIssueActivity.class);

        RecyclerView invites = list(screen, MyInviteFragment.class);
        assertTrue(AppRunner.runUntil(() -> rows(invites) == 2));
        // Row 0 is the film invite, added after dinner; its type label is expected as 约·看电影.
        assertEquals("约·看电影", ((TextView) invites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemType)).getText().toString());
        invites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteBtn).performClick();
        // outBtn confirms the delete; afterwards film is gone from the store while dinner keeps
        // its explain.
        AppRunner.shownDialog(screen, DeleteInviteDialog.class).getView().findViewById(R.id.outBtn).performClick();
        assertTrue(AppRunner.runUntil(() -> rows(invites) == 1));
        assertNull(store.invite(film));
        assertEquals("吃饭", store.invite(dinner).get("explain").getAsString());

        // Switching segments by text brings MyDynamicFragment forward, and its list loads on its
        // own.
        AppRunner.tapText(screen.findViewById(R.id.segmentTabLayout), "动态");
        RecyclerView posts = list(screen, MyDynamicFragment.class);
        assertTrue(AppRunner.runUntil(() -> rows(posts) == 2));
        // One frame lays the rows out before a holder is read.
        AppRunner.frame();
        assertEquals("第二条", ((TextView) posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemContent)).getText().toString());
        // Row 1 holds the older post, so deleting it leaves only 第二条 and removes first from the
        // store.
        posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteBtn).performClick();
        AppRunner.shownDialog(screen, DeleteDynamicDialog.class).getView().findViewById(R.id.outBtn).performClick();
        assertTrue(AppRunner.runUntil(() -> rows(posts) == 1));
        assertNull(store.post(first));
    }
}
