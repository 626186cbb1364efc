/*
 * Checks the 邀约 tab against a seeded store. It covers the type strip across the top, one list page
 * per type loaded ten rows at a time, the filter dialog that reorders and widens a list, and the
 * screens that a row and the title button open. Thirteen invitations from three other users are
 * seeded so that the default filter, paging, a single type and the distance order each give a
 * different, predictable list. The helpers read lists through the adapter's data, so the checks do
 * not depend on which rows are laid out.
 */
package com.fenbevia.tq.sll.ui.invite.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.home.dialog.InviteScreenDialog;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.invite.activity.InviteDetailsActivity;
import com.fenbevia.tq.sll.ui.invite.activity.IssueInviteActivity;
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteUser;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The 邀约 tab: a page per invitation type, paged, the filter, and the screens that it opens. */
@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Collects each row's explain text, in adapter order, from the adapter's data rather than from
     * the visible views.
     */
    private static List<String> explains(RecyclerView list) {
        List<String> explains = new ArrayList<>();
        for (Object invite : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            explains.add(((InviteUser) invite).getExplain());
        }
        return explains;
    }

    private static RecyclerView shownList(MainActivity main) throws InterruptedException {
        // Runs one frame first, so a page switched to by the last tap is attached before it is
        // looked up.
        AppRunner.frame();
        return AppRunner.shownFragment(main, InviteListFragment.class).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void eachTypeHasItsPagedListAndTheFilterReordersIt() throws Exception {
        Store store = api.server.store();
        HomeFragmentTest.person(store, "13500000000", "1", "我", 0, 30.0);
        String far = HomeFragmentTest.person(store, "13500000001", "2", "远", 1, 50.0);
        String man = HomeFragmentTest.person(store, "13500000002", "1", "他", 2, 40.0);
        String near = HomeFragmentTest.person(store, "13500000003", "2", "近", 3, 31.0);
        // Odd i gives type 1 and even i gives type 2, so five of the eleven (i = 2, 4, 6, 8, 10)
        // are of type 2.
        for (int i = 1; i <= 11; i++) {
            store.addInvite(far, i % 2 == 0 ? "2" : "1", "远方" + i, "周末", "北方", "100");
        }
        store.addInvite(man, "3", "一起唱歌", "周五", "KTV", "100");
        // Added last, so it is the newest invitation, and it is the only one seeded with a
        // picture.
        String dinner = store.addInvite(near, "1", "近处吃饭", "今晚", "春熙路", "100", "n1.jpg");

        MainActivity main = AppRunner.logIn("13500000000", "pw");
        View tab = AppRunner.openTab(main, "邀约", InviteFragment.class);
        RecyclerView types = tab.findViewById(R.id.titleRecycler);
        // Five entries: 全部 at row 0, followed by the types.
        assertTrue(AppRunner.runUntil(() -> types.getAdapter().getItemCount() == 5));

        // 全部: the women's invitations (as the default filter for a man), newest first, ten a page.
        RecyclerView all = shownList(main);
        assertTrue(AppRunner.runUntil(() -> explains(all).size() == 10));
        assertEquals("近处吃饭", explains(all).get(0));
        View first = all.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("约·吃饭", ((TextView) first.findViewById(R.id.itemType)).getText().toString());
        assertEquals("地点：春熙路", ((TextView) first.findViewById(R.id.itemAddress)).getText().toString());
        // The image shows because this invitation carries a picture.
        assertEquals(View.VISIBLE, first.findViewById(R.id.itemImage).getVisibility());
        // Scrolling to the last row loads the next page. That page holds the remaining two of
        // twelve: eleven from the user at 50.0 plus one from the user at 31.0, with the man's
        // invitation filtered out.
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        assertTrue(AppRunner.runUntil(() -> explains(all).size() == 12));

        // 看电影: its own page.
        AppRunner.tapRow(types, 2);
        RecyclerView films = shownList(main);
        // Type 2 holds the five even-numbered invitations, and 远方10 is the newest of them.
        assertTrue(AppRunner.runUntil(() -> explains(films).size() == 5));
        assertEquals("远方10", explains(films).get(0));

        // The filter: nearest first, both sexes.
        AppRunner.tapRow(types, 0);
        // Going back to row 0 shows the same RecyclerView, so the 全部 page is kept rather than
        // rebuilt.
        assertEquals(all, shownList(main));
        TextView title = tab.findViewById(R.id.inviteScreenTitle);
        assertEquals("最新发布·女", title.getText().toString());
        all.scrollToPosition(0);
        tab.findViewById(R.id.inviteScreen).performClick();
        View filter = AppRunner.shownDialog(main, InviteScreenDialog.class).getView();
        filter.findViewById(R.id.distanceType).performClick();
        filter.findViewById(R.id.sexAllBtn).performClick();
        filter.findViewById(R.id.confirmBtn).performClick();
        // The 31.0 user's invitation comes first and the man's 一起唱歌, now admitted by 不限, comes
        // second. The order follows the last argument of person: 31.0, then 40.0, then 50.0,
        // measured against the user's 30.0.
        assertTrue(AppRunner.runUntil(() -> explains(all).size() == 10 && explains(all).get(0).equals("近处吃饭")));
        assertEquals("一起唱歌", explains(all).get(1));
        assertEquals("离我最近·不限", title.getText().toString());
        // In distance order, the itemTime view shows a distance with two decimals instead of a
        // time; the frame lets the first row bind before it is read.
        AppRunner.frame();
        String distance = ((TextView) all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemTime)).getText().toString();
        assertTrue(distance, distance.matches("距离 \\d+\\.\\d\\dkm"));

        AppRunner.tapRow(all, 0);
        Intent details = AppRunner.nextStartedActivity();
        assertEquals(InviteDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The invitation id travels as an int extra, so the store's string id is parsed for the
        // comparison.
        assertEquals(Integer.parseInt(dinner), details.getIntExtra("inviteId", -1));
        tab.findViewById(R.id.titleRight).performClick();
        // The tab's titleRight button opens the publish screen.
        assertEquals(IssueInviteActivity.class.getName(), AppRunner.nextStartedScreen());
    }
}
