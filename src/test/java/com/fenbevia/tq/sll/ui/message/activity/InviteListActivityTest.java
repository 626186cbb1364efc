/*
 * Seeds one publisher with two invitations and three enrollments from two applicants, then walks
 * both sides through the messages tab. The publisher answers rows in the to-me tab. The test
 * checks the toasts, the shrinking list and the statuses stored on the server. The applicant then
 * logs in on the same backend, sees each enrollment's state in the my-invitations tab and opens an
 * invitation's details. The helpers find the list inside whichever tab fragment is shown and press
 * buttons inside rows once their view holders exist.
 */
package com.fenbevia.tq.sll.ui.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.invite.activity.InviteDetailsActivity;
import com.fenbevia.tq.sll.ui.message.fragment.InviteMyFragment;
import com.fenbevia.tq.sll.ui.message.fragment.MessageFragment;
import com.fenbevia.tq.sll.ui.message.fragment.MyInviteFragment;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The answers to invitations, as the messages tab opens them: the publisher's side and the applicant's. */
@RunWith(RobolectricTestRunner.class)
public class InviteListActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /** Logs in and opens the invitation answers from the messages tab. */
    private static InviteListActivity openAnswers(String phone) throws InterruptedException {
        MainActivity main = AppRunner.logIn(phone, "pw");
        AppRunner.openTab(main, "消息", MessageFragment.class).findViewById(R.id.inviteLayout).performClick();
        return AppRunner.startNext(InviteListActivity.class);
    }

    /**
     * Looks up the RecyclerView inside the given tab's fragment, which must already be shown and
     * have its view created.
     */
    private static RecyclerView list(InviteListActivity answers, Class<? extends Fragment> tab) throws InterruptedException {
        return AppRunner.shownFragment(answers, tab).getView().findViewById(R.id.recyclerView);
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Waits until the row is bound, because a view holder only exists for laid-out positions, and
     * only then looks up the button.
     */
    private static void tapInRow(RecyclerView list, int row, int id) throws InterruptedException {
        AppRunner.runUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        View button = list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
        AppRunner.tapAgain(button);
    }

    @Test
    public void thePublisherAgreesOrRefusesAndTheApplicantSeesTheAnswer() throws Exception {
        Store store = api.server.store();
        String her = HomeFragmentTest.person(store, "13200000000", "2", "她", 0, 30.0);
        String first = HomeFragmentTest.person(store, "13200000001", "1", "甲", 1, 30.0);
        String second = HomeFragmentTest.person(store, "13200000002", "1", "乙", 2, 30.0);
        // addInvite returns the invitation id as a string; it is later parsed as an int and
        // compared with the details intent's extra.
        String dinner = store.addInvite(her, "1", "吃饭", "今晚", "春熙路", "100");
        String film = store.addInvite(her, "2", "看电影", "周日", "太古里", "100");
        // agreed and refused are enrollment ids whose status is read back from the store after the
        // publisher answers.
        String agreed = store.enroll(first, dinner);
        String refused = store.enroll(second, dinner);
        store.enroll(first, film);

        InviteListActivity answers = openAnswers("13200000000");
        RecyclerView toMe = list(answers, InviteMyFragment.class);
        // Three enrollments give three rows, newest first: 甲's film enrollment at row 0, 乙's
        // dinner enrollment at row 1 and 甲's dinner enrollment at row 2.
        assertTrue(AppRunner.runUntil(() -> rows(toMe) == 3));
        assertEquals("对方报名了你的约·看电影", AppRunner.rowText(toMe, 0, R.id.itemContent));
        assertEquals("乙", AppRunner.rowText(toMe, 1, R.id.itemName));
        // Agreeing on row 2 answers 甲's dinner enrollment, which stores status 1; the row then
        // leaves the list.
        tapInRow(toMe, 2, R.id.consentBtn);
        assertTrue(AppRunner.toastShown("已同意"));
        assertTrue(AppRunner.runUntil(() -> rows(toMe) == 2));
        // After that removal, 乙's row is still at index 1. Refusing it stores status 2 and leaves
        // only the film row.
        tapInRow(toMe, 1, R.id.anewBtn);
        assertTrue(AppRunner.toastShown("已拒绝"));
        assertTrue(AppRunner.runUntil(() -> rows(toMe) == 1));
        assertEquals("1", store.enrollment(agreed).get("status").getAsString());
        assertEquals("2", store.enrollment(refused).get("status").getAsString());

        // Logging in again as 甲 opens a new MainActivity on the same store, so the applicant sees
        // the publisher's answers.
        answers = openAnswers("13200000001");
        AppRunner.tapText(answers.findViewById(R.id.tabLayout), "我的邀约");
        RecyclerView mine = list(answers, MyInviteFragment.class);
        assertTrue(AppRunner.runUntil(() -> rows(mine) == 2));
        // The applicant's rows are newest first too: the unanswered film enrollment, then the
        // agreed dinner, which names the publisher.
        assertEquals("您报名了对方的约·看电影请等待同意", AppRunner.rowText(mine, 0, R.id.itemContent));
        assertEquals("对方已同意你报名的约·吃饭", AppRunner.rowText(mine, 1, R.id.itemContent));
        assertEquals("她", AppRunner.rowText(mine, 1, R.id.itemName));
        AppRunner.tapRow(mine, 1);
        Intent details = AppRunner.nextStartedActivity();
        assertEquals(InviteDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the invitation id as an int extra; the default of -1 would show
        // up if the extra were missing.
        assertEquals(Integer.parseInt(dinner), details.getIntExtra("inviteId", -1));
    }
}
