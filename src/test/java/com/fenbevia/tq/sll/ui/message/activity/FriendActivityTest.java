/*
 * Seeds the backend with a user, four friends with Chinese and Latin nicks and one stranger. It
 * logs in, opens the friend list from the messages tab's title button, and checks the list's
 * order, the search filter and the chat intent a row starts. nicks() flattens the adapter data to
 * nick plus index letter, so one list comparison checks both the sort and the letter each friend
 * is filed under.
 */
package com.fenbevia.tq.sll.ui.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.im.activity.ChatActivity;
import com.fenbevia.tq.sll.im.utils.MessageUserInfo;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.message.fragment.MessageFragment;
import com.fenbevia.tq.sll.ui.message.mvp.bean.FriendItem;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The friends, opened from the messages tab: sorted under their letters, searched, and a row opening the chat. */
@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * The unchecked cast assumes that the list's adapter is a BaseQuickAdapter holding FriendItem.
     */
    @SuppressWarnings("unchecked")
    private static List<String> nicks(RecyclerView list) {
        List<String> nicks = new ArrayList<>();
        for (FriendItem item : ((BaseQuickAdapter<FriendItem, ?>) list.getAdapter()).getData()) {
            // Appends the index tag to the nick, so 李四 filed under L becomes 李四L.
            nicks.add(item.getNick() + item.getBaseIndexTag());
        }
        return nicks;
    }

    @Test
    public void theFriendsAreSortedUnderTheirLettersSearchedAndOpenTheChat() throws Exception {
        AppRunner.allowRecording();
        Store store = api.server.store();
        String me = HomeFragmentTest.person(store, "13100000000", "1", "我", 0, 30.0);
        String[] nicks = {"张三", "李四", "Amy", "王五"};
        String[] ids = new String[nicks.length];
        for (int i = 0; i < nicks.length; i++) {
            // Phones 13100000001 to 13100000004 follow the nicks array, and ids keeps the same
            // order for the chat check at the end.
            ids[i] = HomeFragmentTest.person(store, "1310000000" + (i + 1), "2", nicks[i], 0, 30.0);
            store.befriend(me, ids[i]);
        }
        // The stranger is never befriended, so the expected size of 4 also proves that the
        // stranger is left out.
        HomeFragmentTest.person(store, "13100000009", "2", "陌生人", 0, 30.0);

        MainActivity main = AppRunner.logIn("13100000000", "pw");
        AppRunner.openTab(main, "消息", MessageFragment.class).findViewById(R.id.titleRightText).performClick();
        FriendActivity friends = AppRunner.startNext(FriendActivity.class);
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        assertTrue(AppRunner.runUntil(() -> nicks(list).size() == 4));
        // The expected order goes by index letter A, L, W, Z and not by seeding order, which was
        // Z, L, A, W, so this proves the list is sorted.
        assertEquals(List.of("AmyA", "李四L", "王五W", "张三Z"), nicks(list));

        ((EditText) friends.findViewById(R.id.seekView)).setText("王");
        // Typing the one character narrows the list to the single friend whose nick contains it.
        assertTrue(AppRunner.runUntil(() -> nicks(list).equals(List.of("王五W"))));
        ((EditText) friends.findViewById(R.id.seekView)).setText("");
        // Clearing the search brings all four friends back.
        assertTrue(AppRunner.runUntil(() -> nicks(list).size() == 4));

        // After sorting, row 1 is 李四, the second seeded friend, so the chat id is tq_ plus ids[1].
        AppRunner.tapRow(list, 1);
        Intent chat = AppRunner.nextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        MessageUserInfo with = (MessageUserInfo) chat.getSerializableExtra("userInfo");
        assertEquals("tq_" + ids[1], with.getOppositeChatId());
        assertEquals("李四", with.getOppositeName());
    }
}
