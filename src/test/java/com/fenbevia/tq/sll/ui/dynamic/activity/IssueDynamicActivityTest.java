/*
 * Drives the 动态 publish screen from end to end against the replacement server. A logged-in user
 * with a picture opens the screen from the feed. Publishing is refused first for empty text and
 * then for having no photo. Two photos are then published, and the post is found in the store and,
 * after a pull to refresh, in the feed. The write helper reopens the screen for a second post,
 * which the per-day gate refuses with its dialog. The store, the feed view and the issue variable
 * carry over from step to step, so the steps only hold in this order.
 */
package com.fenbevia.tq.sll.ui.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.dynamic.fragment.DynamicFragment;
import com.fenbevia.tq.sll.ui.dynamic.mvp.DynamicFeedItem;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.invite.dialog.InviteNoNumberDialog;
import com.fenbevia.tq.sll.ui.invite.dialog.IssueSucceedDialog;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.tool.Gallery;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
/** Publishing a post from the 动态 tab: the code's own checks, the pictures, the daily gate, and the feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IssueDynamicActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /** Opens the publishing screen from the feed's title, writes the text and picks the gallery's first photos. */
    private static IssueDynamicActivity write(View feed, String text, int... photos) throws InterruptedException {
        // The tap on the title is expected to start IssueDynamicActivity, which startNext then
        // hands back; the picker goes through the picture cell at adapter position 0.
        AppRunner.tapAgain(feed.findViewById(R.id.titleRights));
        IssueDynamicActivity issue = AppRunner.startNext(IssueDynamicActivity.class);
        ((EditText) issue.findViewById(R.id.inputContent)).setText(text);
        RecyclerView pictures = issue.findViewById(R.id.recyclerView);
        // Without indexes nothing is picked, so a call like write(feed, "") leaves the picture
        // list empty for the photo check.
        if (photos.length > 0) {
            Gallery.pick(issue, pictures.findViewHolderForAdapterPosition(0).itemView, photos);
        }
        return issue;
    }

    @Test
    public void aPostNeedsTextAndAPicturePassesTheDailyGateAndShowsInTheFeed() throws Exception {
        Store store = api.server.store();
        // This per-day setting for posts is what turns the second publish below into the
        // full-for-today dialog.
        store.setPerDay("posts", 1, 1);
        String me = HomeFragmentTest.person(store, "13000000000", "2", "我", 0, 30.0);
        store.update(me, "pic", "me.jpg");
        store.update(me, "is_true", "1");
        MainActivity main = AppRunner.logIn("13000000000", "pw");
        View feed = AppRunner.openTab(main, "动态", DynamicFragment.class);

        // Both text and photos are missing here, and the toast expected is the text one, so the
        // text is checked before the pictures.
        IssueDynamicActivity issue = write(feed, "");
        issue.findViewById(R.id.titleRightText).performClick();
        assertTrue(AppRunner.toastShown("请输入内容"));
        ((EditText) issue.findViewById(R.id.inputContent)).setText("今天天气很好");
        AppRunner.tapAgain(issue.findViewById(R.id.titleRightText));
        assertTrue(AppRunner.toastShown("至少选择1张照片"));
        Gallery.photo("sky.jpg", 800, 600, 0xFF3399FF);
        Gallery.photo("sea.jpg", 600, 800, 0xFF006699);
        RecyclerView pictures = issue.findViewById(R.id.recyclerView);
        // Indexes 0 and 1 pick sky.jpg and sea.jpg, in that order, through the first picture cell.
        Gallery.pick(issue, pictures.findViewHolderForAdapterPosition(0).itemView, 0, 1);
        AppRunner.tapAgain(issue.findViewById(R.id.titleRightText));
        View done = AppRunner.shownDialog(issue, IssueSucceedDialog.class).getView();
        assertEquals("发布动态成功，请等待审核通过", ((TextView) done.findViewById(R.id.dialogContent)).getText().toString());
        // The test expects the first post in the fresh store under id "1"; its list holds two file
        // names, and the second must resolve to a stored file.
        JsonObject post = store.post("1");
        assertEquals("今天天气很好", post.get("content").getAsString());
        assertEquals(2, post.getAsJsonArray("list").size());
        assertNotNull(store.file(post.getAsJsonArray("list").get(1).getAsString()));

        // The feed was opened before the post existed, so only the refresh brings it in; runUntil
        // polls until the single row arrives.
        AppRunner.pullToRefresh(feed.findViewById(R.id.refreshLayout));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) feed.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue(AppRunner.runUntil(() -> rows.getData().size() == 1));
        assertEquals(2, ((DynamicFeedItem) rows.getData().get(0)).getList().size());

        // Index 0 reuses sky.jpg; this second publish of the day is the one the gate must stop.
        issue = write(feed, "再发一条", 0);
        AppRunner.tapAgain(issue.findViewById(R.id.titleRightText));
        View full = AppRunner.shownDialog(issue, InviteNoNumberDialog.class).getView();
        assertEquals("当日发布次数已满，请明日再来，每天最多2次", ((TextView) full.findViewById(R.id.dialogContent)).getText().toString());
    }
}
