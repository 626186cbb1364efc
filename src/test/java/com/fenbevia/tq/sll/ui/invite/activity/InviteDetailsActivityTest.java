/*
 * Opens an invitation's details the way the lists do, then checks its content, the screens each
 * part opens, and the apply button's chain of dialogs. open, text and rows read a loaded details
 * screen, while apply and confirm each drive one press of the apply button. The second test
 * strings them together so that each change made through the store unlocks the next gate: avatar,
 * real-person flag, VIP, then the daily quota.
 */
package com.fenbevia.tq.sll.ui.invite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.logic.dialog.UserInfoDialog;
import com.fenbevia.tq.sll.ui.home.activity.UserDetailsActivity;
import com.fenbevia.tq.sll.ui.home.dialog.RrueToastDialog;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.image.MeshImageActivity;
import com.fenbevia.tq.sll.ui.invite.dialog.InviteEnrollNumberDialog;
import com.fenbevia.tq.sll.ui.invite.dialog.InviteNoNumberDialog;
import com.fenbevia.tq.sll.ui.invite.dialog.IssueSucceedDialog;
import com.fenbevia.tq.sll.ui.invite.dialog.ReportDialog;
import com.fenbevia.tq.sll.ui.user.dialog.VipDialog;
import com.fenbevia.tq.sll.ui.user.mvp.bean.MeshCompileImage;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.tool.ReportEnum;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An invitation's details as the lists open them, and applying to it through the day's quota. */
@RunWith(RobolectricTestRunner.class)
public class InviteDetailsActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /** Opens an invitation's details as the lists do, once its content shows. */
    static InviteDetailsActivity open(String invite) throws InterruptedException {
        // The invitation id must be a decimal string. The screen counts as loaded once the
        // publisher's name shows.
        IntentUtils.INSTANCE.intentInviteDetails(Integer.parseInt(invite));
        InviteDetailsActivity details = AppRunner.startNext(InviteDetailsActivity.class);
        TextView name = details.findViewById(R.id.userName);
        assertTrue(AppRunner.runUntil(() -> name.getText().length() > 0));
        return details;
    }

    private static String text(InviteDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static int rows(InviteDetailsActivity details, int list) {
        // Counts the adapter's data list rather than its item count, so any extra views the
        // adapter adds are left out.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) details.findViewById(list)).getAdapter()).getData().size();
    }

    @Test
    public void theDetailsShowTheInvitationItsPicturesAndApplicantsAndOpenEachPart() throws Exception {
        Store store = api.server.store();
        // 乙 applied to another of her invitations, so only 甲 and 丙 should be listed here. The
        // invitation under test carries two pictures.
        HomeFragmentTest.person(store, "13400000000", "1", "我", 0, 30.0);
        String her = HomeFragmentTest.person(store, "13400000001", "2", "小美", 1, 30.0);
        store.update(her, "is_vip", "1");
        String first = HomeFragmentTest.person(store, "13400000002", "1", "甲", 2, 30.0);
        store.enroll(HomeFragmentTest.person(store, "13400000003", "1", "乙", 3, 30.0),
                store.addInvite(her, "1", "另一顿饭", "周一", "别处", "100"));
        String invite = store.addInvite(her, "2", "看新上映的电影", "周日下午", "太古里", "100", "p1.jpg", "p2.jpg");
        store.enroll(first, invite);
        store.enroll(HomeFragmentTest.person(store, "13400000004", "1", "丙", 4, 30.0), invite);
        AppRunner.logIn("13400000000", "pw");

        InviteDetailsActivity details = open(invite);
        // Type code 2 shows as 约·看电影, apart from the description, and the VIP badge follows her
        // is_vip.
        assertEquals("小美", text(details, R.id.userName));
        assertEquals("约·看电影", text(details, R.id.inviteType));
        assertEquals("周日下午", text(details, R.id.timeText));
        assertEquals("太古里", text(details, R.id.addressText));
        assertEquals("看新上映的电影", text(details, R.id.explainText));
        assertEquals(View.VISIBLE, details.findViewById(R.id.vipIcon).getVisibility());
        assertEquals(2, rows(details, R.id.imageRecyclerView));
        assertEquals(2, rows(details, R.id.userRecyclerView));
        assertEquals(View.VISIBLE, details.findViewById(R.id.applyBtn).getVisibility());

        // Picture row 1 opens the viewer at a position whose entry is p2, under the server's files
        // prefix.
        AppRunner.tapRow(details.findViewById(R.id.imageRecyclerView), 1);
        Intent pictures = AppRunner.nextStartedActivity();
        assertEquals(MeshImageActivity.class.getName(), pictures.getComponent().getClassName());
        MeshCompileImage shown = (MeshCompileImage) pictures.getSerializableExtra("compileImage");
        assertEquals(api.server.url() + "files/p2.jpg", shown.getImageList().get(shown.getPosition()));
        // Applicant row 0 is 甲, the first to enroll, and the intent carries his user id.
        AppRunner.tapRow(details.findViewById(R.id.userRecyclerView), 0);
        assertEquals(first, AppRunner.nextStartedActivity().getStringExtra("userId"));
        details.findViewById(R.id.userPic).performClick();
        Intent publisher = AppRunner.nextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), publisher.getComponent().getClassName());
        assertEquals(her, publisher.getStringExtra("userId"));

        // The report screen gets the INVITE kind and the invitation id.
        details.findViewById(R.id.titleRight).performClick();
        AppRunner.shownDialog(details, ReportDialog.class).getView().findViewById(R.id.reportBtn).performClick();
        Intent report = AppRunner.nextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(ReportEnum.INVITE, report.getSerializableExtra("reportEnum"));
        assertEquals(invite, report.getStringExtra("id"));
    }

    private static <T extends DialogFragment> View apply(InviteDetailsActivity details, Class<T> answer) throws InterruptedException {
        // Presses apply and returns the view of the dialog of the expected class. The assert
        // message names that class when it is missing.
        AppRunner.tapAgain(details.findViewById(R.id.applyBtn));
        T dialog = AppRunner.shownDialog(details, answer);
        assertNotNull(answer.getSimpleName(), dialog);
        return dialog.getView();
    }

    private static void confirm(InviteDetailsActivity details, String surplus) throws InterruptedException {
        // The quota dialog shows the applications left before this one. OK sends the application,
        // and the success dialog follows.
        View number = apply(details, InviteEnrollNumberDialog.class);
        assertEquals("当日剩余" + surplus + "次免费报名次数", ((TextView) number.findViewById(R.id.dialogContent)).getText().toString());
        number.findViewById(R.id.okBtn).performClick();
        View done = AppRunner.shownDialog(details, IssueSucceedDialog.class).getView();
        assertEquals("恭喜你，报名成功，请等待对方同意您的报名", ((TextView) done.findViewById(R.id.dialogContent)).getText().toString());
    }

    @Test
    public void applyingPassesTheProfileRealPersonAndDailyQuotaGateOncePerInvitation() throws Exception {
        Store store = api.server.store();
        // Per-day application quota, which by the trace below is 1 for a plain user and 2 for a
        // VIP.
        store.setPerDay("enrolls", 1, 2);
        String me = HomeFragmentTest.person(store, "13400000100", "1", "我", 0, 30.0);
        String her = HomeFragmentTest.person(store, "13400000101", "2", "她", 1, 30.0);
        String first = store.addInvite(her, "1", "吃饭", "今晚", "春熙路", "100");
        String second = store.addInvite(her, "3", "唱歌", "周五", "KTV", "100");
        String third = store.addInvite(her, "4", "旅行", "五一", "九寨沟", "100");
        AppRunner.logIn("13400000100", "pw");

        // Without an avatar the caller is asked to complete the profile. With one, he must pass
        // the real-person check. Once is_true is set, the quota dialog reads 1 of 1.
        InviteDetailsActivity details = open(first);
        apply(details, UserInfoDialog.class);
        store.update(me, "pic", "me.jpg");
        apply(details, RrueToastDialog.class);
        store.update(me, "is_true", "1");
        confirm(details, "1");
        // Reopened, the invitation hides apply for someone who already applied, and lists the
        // caller as its one applicant.
        details = open(first);
        assertEquals(View.GONE, details.findViewById(R.id.applyBtn).getVisibility());
        assertEquals(1, rows(details, R.id.userRecyclerView));

        // The plain quota is spent, so the second invitation asks for VIP. As VIP, 2 minus 1
        // leaves 1.
        details = open(second);
        View vip = apply(details, VipDialog.class);
        assertEquals("开通vip获取更多报名次数", ((TextView) vip.findViewById(R.id.dialogContent)).getText().toString());
        store.update(me, "is_vip", "1");
        confirm(details, "1");

        // Both VIP applications are used, so the third invitation only gets the full-quota dialog.
        details = open(third);
        View full = apply(details, InviteNoNumberDialog.class);
        assertEquals("当日报名次数已满，请明日再来", ((TextView) full.findViewById(R.id.dialogContent)).getText().toString());
    }
}
