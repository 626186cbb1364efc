/*
 * Checks the home tab's nearby list against a seeded server: paging and pull-to-refresh, the
 * filter dialog's distance sort with its sex and video filters, and the logout that follows a
 * token the server no longer matches. person, also used by the other test classes, seeds a user
 * ready to log in. logIn fills the page and adapter fields, which list, nicks and firstRowText
 * read, so it must run first in each test.
 */
package com.fenbevia.tq.sll.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.home.adapter.HomeAdapter;
import com.fenbevia.tq.sll.ui.home.dialog.HomeScreenDialog;
import com.fenbevia.tq.sll.ui.home.mvp.bean.NearbyUser;
import com.fenbevia.tq.sll.ui.login.activity.HomeSelectActivity;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.sp.SpGet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Nearby users: pages, pull-to-refresh, the filter dialog against the server's order, an expired log-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    private Store store;
    private View page;
    private HomeAdapter adapter;

    /** A registered, paid user with a nick, at a place, last active some minutes ago. */
    public static String person(Store store, String phone, String sex, String nick, int minutesAgo, double latitude) {
        // Every user shares the password pw and longitude 104.0, so only latitude sets distance.
        // active is a millisecond timestamp: minutesAgo 3 gives now minus 180000, and the long
        // literal keeps the product in long arithmetic.
        String id = store.addUser(phone, "pw", sex, 2);
        store.markPaid(id);
        store.update(id, "nick", nick);
        store.pushLocation(id, latitude, 104.0, "四川省", "成都市");
        store.update(id, "active", String.valueOf(System.currentTimeMillis() - minutesAgo * 60_000L));
        return id;
    }

    private void logIn(String phone) throws InterruptedException {
        MainActivity main = AppRunner.logIn(phone, "pw");
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                // page is the view of the HomeFragment hosted by the logged-in main screen.
                page = fragment.getView();
            }
        }
        adapter = (HomeAdapter) list().getAdapter();
    }

    private RecyclerView list() {
        return page.findViewById(R.id.recyclerView);
    }

    private List<String> nicks() {
        List<String> nicks = new ArrayList<>();
        for (NearbyUser user : adapter.getData()) {
            nicks.add(user.getNick());
        }
        return nicks;
    }

    /**
     * Reads a field from row 0's view, so that row must already be laid out. This is why the tests
     * run a frame first.
     */
    private String firstRowText(int id) {
        return ((TextView) list().findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theOtherSexComesTwentyAPageTheLatestActiveFirstAndRefreshStartsOver() throws Exception {
        // A female caller with 25 men, active 1 to 25 minutes ago and aged 21 to 45, plus one
        // other woman who must not appear. The men's phones run from 13700000111 to 13700000135.
        store = api.server.store();
        person(store, "13700000000", "2", "我", 0, 30.0);
        for (int i = 1; i <= 25; i++) {
            store.update(person(store, "137000001" + (10 + i), "1", "男" + i, i, 30.0), "age", String.valueOf(20 + i));
        }
        person(store, "13700000001", "2", "女", 1, 30.0);

        logIn("13700000000");
        // The first page is 20 rows, most recently active first: 男1 to 男20. Row 0's time field
        // reads 1分钟前, and its gender field shows the age, 21.
        assertTrue(AppRunner.runUntil(() -> adapter.getData().size() == 20));
        assertEquals("男1", nicks().get(0));
        assertEquals("男20", nicks().get(19));
        assertEquals("男1", firstRowText(R.id.itemName));
        assertEquals("1分钟前", firstRowText(R.id.itemTime));
        assertEquals("21", firstRowText(R.id.itemGender));

        // Scrolling to the last row loads the next page, the remaining 5.
        list().scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(AppRunner.runUntil(() -> adapter.getData().size() == 25));
        assertEquals("男25", nicks().get(24));

        // A pull starts at the top of the list.
        list().scrollToPosition(0);
        AppRunner.frame();
        // Refresh replaces the list with page one again: 20 rows with 男1 first.
        AppRunner.pullToRefresh(page.findViewById(R.id.refreshLayout));
        assertTrue(AppRunner.runUntil(() -> adapter.getData().size() == 20));
        assertEquals("男1", nicks().get(0));
    }

    private View filter() throws InterruptedException {
        return AppRunner.shownDialog((MainActivity) page.getContext(), HomeScreenDialog.class).getView();
    }

    @Test
    public void theFilterSortsByDistanceAndChoosesSexAndVideo() throws Exception {
        store = api.server.store();
        // The others are far north, so the order holds wherever the app puts the caller near Chengdu.
        person(store, "13700000100", "1", "我", 0, 30.0);
        store.update(person(store, "13700000101", "2", "远", 1, 50.0), "register_video_status", "1");
        person(store, "13700000102", "2", "近", 5, 40.0);
        store.update(person(store, "13700000103", "2", "中", 3, 45.0), "register_video_status", "1");
        store.update(person(store, "13700000104", "1", "男", 2, 39.0), "register_video_status", "1");
        logIn("13700000100");
        assertTrue(AppRunner.runUntil(() -> nicks().equals(Arrays.asList("远", "中", "近"))));

        // Sorting by distance gives 近 at latitude 40, then 中 at 45, then 远 at 50. Ten degrees of
        // latitude is about 1112 km, so row 0 shows a four-digit distance starting with 1, with
        // two decimals.
        page.findViewById(R.id.titleRightText).performClick();
        filter().findViewById(R.id.distanceType).performClick();
        filter().findViewById(R.id.confirmBtn).performClick();
        assertTrue(AppRunner.runUntil(() -> nicks().equals(Arrays.asList("近", "中", "远"))));
        AppRunner.frame();
        assertTrue(firstRowText(R.id.itemTime), firstRowText(R.id.itemTime).matches("距离 1\\d{3}\\.\\d\\dkm"));

        // Reopening keeps the distance sort. All sexes plus video-verified only gives 男 (39), 中
        // and 远, and drops 近, who has no approved video.
        AppRunner.tapAgain(page.findViewById(R.id.titleRightText));
        filter().findViewById(R.id.sexAllBtn).performClick();
        filter().findViewById(R.id.videoSwitch).performClick();
        filter().findViewById(R.id.confirmBtn).performClick();
        assertTrue(AppRunner.runUntil(() -> nicks().equals(Arrays.asList("男", "中", "远"))));
    }

    @Test
    public void aTokenThatTheServerNoLongerKnowsLogsTheUserOut() throws Exception {
        store = api.server.store();
        String id = person(store, "13700000200", "1", "我", 0, 30.0);
        person(store, "13700000201", "2", "她", 1, 30.0);
        logIn("13700000200");
        assertTrue(AppRunner.runUntil(() -> adapter.getData().size() == 1));

        // Replacing the stored token leaves the app holding one the server no longer matches. The
        // refresh then shows the expired-login toast, opens HomeSelectActivity and clears the
        // stored token.
        store.update(id, "token", "given-to-a-later-log-in");
        AppRunner.pullToRefresh(page.findViewById(R.id.refreshLayout));

        assertTrue(AppRunner.toastShown("登录时间过期，请您重新登录"));
        assertEquals(HomeSelectActivity.class.getName(), AppRunner.nextStartedScreen());
        assertEquals("", SpGet.INSTANCE.getToken());
    }
}
