/*
 * Seeds a store with twelve posts by another user, eleven with text only and one with three
 * pictures, then logs in and drives the 动态 tab. The first page shows ten rows with the
 * three-picture post at the top, and scrolling to the end loads the other two. The first row's
 * like button goes to 赞 1 and back to 赞 0 while the store's likers follow. The chat and title
 * buttons start the chat and publishing screens. likes and likesRead look the first row up afresh
 * on every call because its holder is null until laid out.
 */
package com.fenbevia.tq.sll.ui.dynamic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.im.activity.ChatActivity;
import com.fenbevia.tq.sll.ui.dynamic.activity.IssueDynamicActivity;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.invite.dialog.InviteChatlNumberDialog;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 动态 tab: the feed in pages, liking and taking the like back, and chatting with a poster. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /** The first post's like button, once the feed has laid it out (null before). */
    private static TextView likes(RecyclerView feed) {
        RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView.findViewById(R.id.likesBtn);
    }

    /**
     * Gives false instead of throwing while row 0 isn't laid out, so runUntil can poll it.
     */
    private static boolean likesRead(RecyclerView feed, String text) {
        return likes(feed) != null && text.equals(likes(feed).getText().toString());
    }

    @Test
    public void theFeedComesTenAPageALikeTogglesAndAPosterCanBeChatted() throws Exception {
        AppRunner.allowRecording();
        Store store = api.server.store();
        String me = HomeFragmentTest.person(store, "13100000000", "1", "我", 0, 30.0);
        store.update(me, "pic", "me.jpg");
        String her = HomeFragmentTest.person(store, "13100000001", "2", "她", 1, 30.0);
        // Eleven text posts plus the picture post make twelve, two more than the first page of
        // ten.
        for (int i = 1; i <= 11; i++) {
            store.addPost(her, "动态" + i);
        }
        // Added last, it is the post expected at the top; its id is kept so its likers can be read
        // from the store.
        String photos = store.addPost(her, "三张照片", "a.jpg", "b.jpg", "c.jpg");

        MainActivity main = AppRunner.logIn("13100000000", "pw");
        View tab = AppRunner.openTab(main, "动态", DynamicFragment.class);
        RecyclerView feed = tab.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) feed.getAdapter();
        assertTrue(AppRunner.runUntil(() -> adapter.getData().size() == 10));
        View first = feed.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("三张照片", ((TextView) first.findViewById(R.id.itemContent)).getText().toString());
        assertEquals(3, ((RecyclerView) first.findViewById(R.id.imageRecyclerView)).getAdapter().getItemCount());
        // The second row is a text-only post, and its image view is expected as INVISIBLE.
        assertEquals(View.INVISIBLE, feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemImage).getVisibility());
        // Scrolling to the last row is what asks for the next page; the wait ends when the
        // remaining two posts are in.
        feed.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(AppRunner.runUntil(() -> adapter.getData().size() == 12));

        feed.scrollToPosition(0);
        // After scrolling back, one frame lays row 0 out again so likes finds its holder.
        AppRunner.frame();
        assertEquals("赞 0", likes(feed).getText().toString());
        likes(feed).performClick();
        // The change in the store and the change in the label are each awaited on their own.
        assertTrue(AppRunner.runUntil(() -> store.post(photos).getAsJsonArray("likers").size() == 1));
        assertTrue(AppRunner.runUntil(() -> likesRead(feed, "赞 1")));
        // The second tap takes the like back: the label returns to 赞 0 and the likers array is
        // empty again.
        AppRunner.tapAgain(likes(feed));
        assertTrue(AppRunner.runUntil(() -> likesRead(feed, "赞 0")));
        assertEquals(0, store.post(photos).getAsJsonArray("likers").size());

        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chatBtn).performClick();
        // The chat starts only after okBtn on the dialog is pressed, and nextStartedScreen
        // confirms it.
        AppRunner.shownDialog(main, InviteChatlNumberDialog.class).getView().findViewById(R.id.okBtn).performClick();
        assertEquals(ChatActivity.class.getName(), AppRunner.nextStartedScreen());
        tab.findViewById(R.id.titleRights).performClick();
        assertEquals(IssueDynamicActivity.class.getName(), AppRunner.nextStartedScreen());
    }
}
