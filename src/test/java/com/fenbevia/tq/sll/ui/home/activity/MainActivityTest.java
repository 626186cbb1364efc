/*
 * Checks the main screen after logging in against the replacement server. The first test walks the
 * tabs and checks that only the tapped page is visible. It checks that the IM user is "tq_" plus
 * the store id and moves the TestScheduler 30 seconds to see the location from the tq.location
 * property written to the store. It then delivers two IM messages and follows the 消息 badge down to
 * gone as the conversations are read. The second test ends the IM session and expects the logout
 * toast, HomeSelectActivity and a cleared login. The third sets auditing to "1" and expects four
 * tabs. setUp and tearDown put the scheduler and the property in place and take them away around
 * each test.
 */
package com.fenbevia.tq.sll.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.event.MessageNumberEvent;
import com.fenbevia.tq.sll.im.activity.ChatActivityTest;
import com.fenbevia.tq.sll.ui.dynamic.fragment.DynamicFragment;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragment;
import com.fenbevia.tq.sll.ui.invite.fragment.InviteFragment;
import com.fenbevia.tq.sll.ui.login.activity.HomeSelectActivity;
import com.fenbevia.tq.sll.ui.message.fragment.MessageFragment;
import com.fenbevia.tq.sll.ui.user.fragment.UserFragment;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.sp.SpGet;
import com.fenbevia.tq.sll.utils.sp.SpPut;
import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.LocalIMStore;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The logged-in main screen: its tabs, the location push, the IM session and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /** The clock of RxJava's timers (the 30 s location push), moved by the test. */
    private final TestScheduler timers = new TestScheduler();

    @Before
    public void setUp() {
        // Set before any login, so the timers the screen creates land on this scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
    }

    @After
    public void tearDown() {
        // Resetting the plugins and clearing tq.location keeps the next test from inheriting the
        // fake clock or the fixed place.
        RxJavaPlugins.reset();
        System.clearProperty("tq.location");
    }

    /**
     * Reads each tab's first child as its title; badge reads the second child of the same tab.
     */
    private static List<String> titles(CommonTabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    /** The unread badge of a tab of the main screen. */
    public static TextView badge(CommonTabLayout tabs, int tab) {
        // The index counts the shown tabs from 0, so with all five tabs shown, 3 is 消息.
        return (TextView) ((ViewGroup) tabs.getChildAt(tab)).getChildAt(1);
    }

    @Test
    public void eachTabShowsItsPageThePlaceIsPushedEvery30SecondsAndTheImCountsUnread() throws Exception {
        Store store = api.server.store();
        String id = store.addUser("13900000001", "pw", "2", 2);
        // Set before login so the place pushed is this fixed one: latitude 30.5 and city 成都市.
        System.setProperty("tq.location", "30.5,104.0,四川省,成都市,天府大道");

        MainActivity main = AppRunner.logIn("13900000001", "pw");
        CommonTabLayout tabs = main.findViewById(R.id.commonTabLayout);
        assertEquals(Arrays.asList("首页", "邀约", "动态", "消息", "我的"), titles(tabs));
        Class<?>[] pages = {HomeFragment.class, InviteFragment.class, DynamicFragment.class, MessageFragment.class,
                UserFragment.class};
        // Each pass checks all five pages, so a page still visible from the tab tapped before
        // fails the assert.
        for (int tab = pages.length - 1; tab >= 0; tab--) {
            AppRunner.tapText(tabs, titles(tabs).get(tab));
            AppRunner.frame();
            // Only the first five fragments are checked against the tab pages; any fragment the
            // manager holds beyond them is left out.
            for (Fragment page : main.getSupportFragmentManager().getFragments().subList(0, pages.length)) {
                assertEquals(page + " at tab " + tab, pages[tab].isInstance(page), page.isVisible());
            }
        }
        assertEquals("tq_" + id, LocalIMStore.currentUser());

        timers.advanceTimeBy(30, TimeUnit.SECONDS);
        assertTrue(AppRunner.runUntil(() -> "30.5".equals(store.user(id).get("latitude").getAsString())));
        assertEquals("成都市", store.user(id).get("city").getAsString());
        // Blanking the latitude shows that the second 30-second advance pushes again, rather than
        // the first value lingering.
        store.update(id, "latitude", "");
        timers.advanceTimeBy(30, TimeUnit.SECONDS);
        assertTrue(AppRunner.runUntil(() -> "30.5".equals(store.user(id).get("latitude").getAsString())));

        // Two senders each leave one unread message, so the badge on tab 3 is expected to read 2.
        JMessageClient.localDeliver("tq_20001", "tq_" + id, ChatActivityTest.from("20001", "甲", new TextContent("你好")));
        JMessageClient.localDeliver("tq_20002", "tq_" + id, ChatActivityTest.from("20002", "乙", new TextContent("在吗")));
        assertTrue(AppRunner.runUntil(() -> "2".equals(badge(tabs, 3).getText().toString())));
        assertEquals(View.VISIBLE, badge(tabs, 3).getVisibility());

        // The badge follows the conversations' unread counts, not the 0 carried by the event:
        // after clearing tq_20001 it reads 1, and after clearing tq_20002 it is GONE.
        JMessageClient.getSingleConversation("tq_20001").setUnReadMessageCnt(0);
        EventBus.getDefault().post(new MessageNumberEvent(0));
        AppRunner.frame();
        assertEquals("1", badge(tabs, 3).getText().toString());
        JMessageClient.getSingleConversation("tq_20002").setUnReadMessageCnt(0);
        EventBus.getDefault().post(new MessageNumberEvent(0));
        AppRunner.frame();
        assertEquals(View.GONE, badge(tabs, 3).getVisibility());
    }

    @Test
    public void theImEndingTheSessionElsewhereLogsTheUserOut() throws Exception {
        api.server.store().addUser("13900000002", "pw", "2", 2);
        AppRunner.logIn("13900000002", "pw");
        assertTrue(SpGet.INSTANCE.getLogin());

        // The IM reports the session ended locally; the screen is expected to toast, start
        // HomeSelectActivity and clear both the login flag and the token.
        JMessageClient.localLoginStateChange(LoginStateChangeEvent.Reason.user_logout);

        assertTrue(AppRunner.toastShown("您好，检查到别的端口正在登陆您的账号，如非本人操作，建议您更改密码"));
        assertEquals(HomeSelectActivity.class.getName(), AppRunner.nextStartedScreen());
        assertFalse(SpGet.INSTANCE.getLogin());
        assertEquals("", SpGet.INSTANCE.getToken());
    }

    @Test
    public void inReviewModeTheInviteTabIsLeftOut() throws Exception {
        api.server.store().addUser("13900000003", "pw", "2", 2);
        // Saved before login so the tabs are built without 邀约; the indexes shift, so this test
        // taps by text.
        SpPut.INSTANCE.putAuditing("1");
        MainActivity main = AppRunner.logIn("13900000003", "pw");
        CommonTabLayout tabs = main.findViewById(R.id.commonTabLayout);
        assertEquals(Arrays.asList("首页", "动态", "消息", "我的"), titles(tabs));
        AppRunner.tapText(tabs, "消息");
        AppRunner.frame();
        // Every fragment is checked here, with no sublist, so any visible page other than
        // MessageFragment fails.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            assertEquals(page.toString(), page instanceof MessageFragment, page.isVisible());
        }
    }
}
