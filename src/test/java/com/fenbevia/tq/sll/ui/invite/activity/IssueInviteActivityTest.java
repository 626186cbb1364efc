/*
 * Drives a logged-in user through publishing an invitation from start to finish. The publish
 * screen is opened from the 邀约 tab, and each form field is filled through its own picker, dialog
 * or map screen. The publish tap must pass a VIP gate and a daily-count dialog before the upload
 * happens. The stub server's Store seeds the user and the daily figures, is changed mid-test to
 * flip the gate, and is read at the end to check every uploaded field and picture. A fixed
 * location, set as a system property, feeds the map search and is cleared after the test.
 */
package com.fenbevia.tq.sll.ui.invite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.im.activity.PoiMapActivity;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.home.dialog.InviteScreenDialog;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.invite.dialog.InviteTypeDialog;
import com.fenbevia.tq.sll.ui.invite.dialog.IssueInviteNumberDialog;
import com.fenbevia.tq.sll.ui.invite.dialog.IssueSucceedDialog;
import com.fenbevia.tq.sll.ui.invite.fragment.InviteFragment;
import com.fenbevia.tq.sll.ui.invite.fragment.InviteListFragment;
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteUser;
import com.fenbevia.tq.sll.ui.user.dialog.VipDialog;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.tool.Gallery;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Publishing an invitation from the 邀约 tab: the form's pickers, the place search, pictures, the gate and the upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IssueInviteActivityTest {

    /**
     * JUnit builds a fresh test object for every test method, so each test gets a new rule and,
     * with it, a new stub server.
     */
    @Rule
    public final ReplacementServer api = new ReplacementServer();

    @After
    public void tearDown() {
        // Cleared so the fixed location cannot carry over into later tests run in the same
        // process.
        System.clearProperty("tq.location");
    }

    @Test
    public void anInvitationIsFilledInGatedUploadedAndThenListed() throws Exception {
        // The located position is two coordinates followed by province, city and place; the map
        // screen's first list of nearby places is built around it.
        System.setProperty("tq.location", "30.66,104.06,四川省,成都市,天府广场");
        Store store = api.server.store();
        // The figures 0 and 1 match what the gate shows further down: a VIP prompt while is_vip is
        // unset, then one free publish left once is_vip is 1.
        store.setPerDay("invites", 0, 1);
        String me = HomeFragmentTest.person(store, "13300000000", "2", "我", 0, 30.0);
        store.update(me, "pic", "me.jpg");
        store.update(me, "is_true", "1");
        MainActivity main = AppRunner.logIn("13300000000", "pw");
        View tab = AppRunner.openTab(main, "邀约", InviteFragment.class);
        // The tab's titleRight button asks for the publish screen, and startNext picks up the
        // activity that tap requested.
        tab.findViewById(R.id.titleRight).performClick();
        IssueInviteActivity issue = AppRunner.startNext(IssueInviteActivity.class);
        View inviteLayout = issue.findViewById(R.id.inviteLayout);
        // The type row may not have its listener yet when the screen first shows, and a tap then
        // would do nothing, so the test waits for the listener.
        assertTrue(AppRunner.runUntil(inviteLayout::hasOnClickListeners));

        // Publishing before any type is chosen must stop at a toast.
        issue.findViewById(R.id.titleRightText).performClick();
        assertTrue(AppRunner.toastShown("\u8bf7\u9009\u62e9\u9080\u7ea6\u7c7b\u578b"));

        inviteLayout.performClick();
        // Row 1 of the type dialog is 看电影, and it is uploaded as type "2", as the store check
        // below confirms.
        AppRunner.tapRow(AppRunner.shownDialog(issue, InviteTypeDialog.class).getView().findViewById(R.id.recyclerView), 1);
        assertEquals("看电影", ((TextView) issue.findViewById(R.id.inviteTypeText)).getText().toString());

        issue.findViewById(R.id.addressLayout).performClick();
        PoiMapActivity map = AppRunner.startNext(PoiMapActivity.class);
        RecyclerView places = map.findViewById(R.id.recycler_view);
        // The places near the located user come first; the search then replaces them.
        assertTrue(AppRunner.runUntil(() -> ((BaseQuickAdapter<?, ?>) places.getAdapter()).getData().size() > 1));
        ((EditText) map.findViewById(R.id.inputSite)).setText("宽窄");
        // The typed text starts a search. The wait ends only when the list holds exactly one
        // match, so a leftover list of nearby places cannot pass.
        assertTrue(AppRunner.runUntil(() -> {
            List<?> found = ((BaseQuickAdapter<?, ?>) places.getAdapter()).getData();
            return found.size() == 1 && "宽窄巷子".equals(((PoiItem) found.get(0)).getTitle());
        }));
        // Confirming the place returns to the publish form, which shows the place's street address
        // rather than its title.
        map.findViewById(R.id.titleRightText).performClick();
        assertEquals("成都市青羊区长顺上街127号", ((TextView) issue.findViewById(R.id.addressText)).getText().toString());

        issue.findViewById(R.id.inviteTimeLayout).performClick();
        // pickOption(2) chooses the third entry of the bottom picker. The label read back
        // afterwards, not a fixed string, is what the upload is compared with.
        AppRunner.pickOption(2);
        String time = ((TextView) issue.findViewById(R.id.inviteTimeText)).getText().toString();
        issue.findViewById(R.id.consumeLayout).performClick();
        AppRunner.pickOption(2);
        String consume = ((TextView) issue.findViewById(R.id.consumeText)).getText().toString();
        // radioMan is uploaded as sex 男.
        issue.findViewById(R.id.radioMan).performClick();
        ((EditText) issue.findViewById(R.id.inputContent)).setText("周末一起看电影");
        // Two gallery images of different shapes are created; picking indexes 0 and 1 from the
        // picture cell at position 0 attaches both.
        Gallery.photo("cinema.jpg", 800, 600, 0xFF336699);
        Gallery.photo("ticket.jpg", 600, 800, 0xFF993366);
        RecyclerView pictures = issue.findViewById(R.id.recyclerView);
        Gallery.pick(issue, pictures.findViewHolderForAdapterPosition(0).itemView, 0, 1);
        // Pictures arrive asynchronously, so the test waits until the grid has at least two cells.
        assertTrue(AppRunner.runUntil(() -> pictures.getAdapter().getItemCount() >= 2));

        // tapAgain is used because this button was tapped earlier. While is_vip is unset, the tap
        // ends at the VIP dialog.
        AppRunner.tapAgain(issue.findViewById(R.id.titleRightText));
        View vip = AppRunner.shownDialog(issue, VipDialog.class).getView();
        assertEquals("开通vip获取更多发布次数", ((TextView) vip.findViewById(R.id.dialogContent)).getText().toString());
        // Changing is_vip only on the store is enough for the next tap to reach the count dialog,
        // so the gate is read from the server on each publish attempt.
        store.update(me, "is_vip", "1");
        AppRunner.tapAgain(issue.findViewById(R.id.titleRightText));
        View number = AppRunner.shownDialog(issue, IssueInviteNumberDialog.class).getView();
        assertEquals("当日剩余1次免费发布次数", ((TextView) number.findViewById(R.id.dialogContent)).getText().toString());
        // okBtn confirms the publish; the success dialog follows, and its text says the invitation
        // now waits for review.
        number.findViewById(R.id.okBtn).performClick();
        View done = AppRunner.shownDialog(issue, IssueSucceedDialog.class).getView();
        assertNotNull(done);
        assertEquals("发布邀约成功，请等待审核通过", ((TextView) done.findViewById(R.id.dialogContent)).getText().toString());

        // The first invitation in the new store has id 1. Each field is compared with what the
        // form showed, and each picture key must point at a stored file.
        JsonObject invite = store.invite("1");
        assertEquals("2", invite.get("type").getAsString());
        assertEquals("成都市青羊区长顺上街127号", invite.get("address").getAsString());
        assertEquals(time, invite.get("time").getAsString());
        assertEquals(consume, invite.get("is_buy").getAsString());
        assertEquals("男", invite.get("sex").getAsString());
        assertEquals("周末一起看电影", invite.get("explain").getAsString());
        assertEquals(2, invite.getAsJsonArray("pic_list").size());
        for (int i = 0; i < 2; i++) {
            assertNotNull(store.file(invite.getAsJsonArray("pic_list").get(i).getAsString()));
        }

        // Listed: the list's filter for both sexes shows the publisher's own too.
        View page = AppRunner.shownFragment(main, InviteListFragment.class).getView();
        page.findViewById(R.id.inviteScreen).performClick();
        View filter = AppRunner.shownDialog(main, InviteScreenDialog.class).getView();
        filter.findViewById(R.id.sexAllBtn).performClick();
        filter.findViewById(R.id.confirmBtn).performClick();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Exactly one row is expected: the new invitation, recognised by its description.
        assertTrue(AppRunner.runUntil(() -> {
            List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            return rows.size() == 1 && "周末一起看电影".equals(((InviteUser) rows.get(0)).getExplain());
        }));
    }
}
