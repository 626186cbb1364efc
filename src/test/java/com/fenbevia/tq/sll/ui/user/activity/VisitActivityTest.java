/*
 * Checks the 最近来访 list. The store records 21 visits to one user directly, and a 22nd happens
 * through the app when another user opens that profile. Logging back in as the visited user and
 * tapping the visits entry of the 我的 tab opens the list. The list must load 20 rows at first and
 * the remaining 2 after scrolling to the end, newest first. Tapping the top row must start
 * UserDetailsActivity for the visitor.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.UserDetailsActivity;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.user.fragment.UserFragment;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 最近来访 from the 我的 tab: a profile looked at in the app is recorded, the visitors come in pages, and a row opens its profile. */
@RunWith(RobolectricTestRunner.class)
public class VisitActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Counts the adapter's data list rather than getItemCount, because a BaseQuickAdapter's item
     * count can include extra rows such as a load-more footer. The cast assumes the list uses that
     * adapter.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aViewedProfileRecordsTheVisitorShownFirstInPagesOfTwenty() throws Exception {
        Store store = api.server.store();
        String me = HomeFragmentTest.person(store, "13000000000", "2", "小雨", 0, 30.0);
        // The loop from 1 to 21 stores 21 visitors with distinct phone numbers. Visitor 21 is the
        // latest, so it should sit right below the in-app visit.
        for (int i = 1; i <= 21; i++) {
            store.visit(HomeFragmentTest.person(store, "1310000" + (1000 + i), "1", "访客" + i, 0, 30.0), me);
        }
        String visitor = HomeFragmentTest.person(store, "13000000001", "1", "阿明", 0, 30.0);
        AppRunner.logIn("13000000001", "pw");
        IntentUtils.INSTANCE.intentUserDetails(me);
        UserDetailsActivity profile = AppRunner.startNext(UserDetailsActivity.class);
        // Letting the profile finish loading is what records the visit. The result of runUntil is
        // not asserted here.
        AppRunner.runUntil(() -> ((TextView) profile.findViewById(R.id.userNameText)).getText().length() > 0);

        AppRunner.openTab(AppRunner.logIn("13000000000", "pw"), "我的", UserFragment.class)
                .findViewById(R.id.visitLayout).performClick();
        VisitActivity visits = AppRunner.startNext(VisitActivity.class);
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        assertTrue(AppRunner.runUntil(() -> rows(list) == 20));
        assertEquals("阿明", AppRunner.rowText(list, 0, R.id.itemName));
        assertEquals("刚刚查看过你的主页", AppRunner.rowText(list, 0, R.id.itemTime));
        assertEquals("访客21", AppRunner.rowText(list, 1, R.id.itemName));
        // Scrolling to the last adapter position loads the next page: 20 + 2 = 22 rows. The oldest
        // visitor, 访客1, ends up last at index 21.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppRunner.runUntil(() -> rows(list) == 22));
        assertEquals("访客1", AppRunner.rowText(list, 21, R.id.itemName));

        // The newest row is the in-app visitor, so its intent must carry that visitor's id as
        // userId.
        AppRunner.tapRow(list, 0);
        Intent opened = AppRunner.nextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(visitor, opened.getStringExtra("userId"));
    }
}
