/*
 * Delivers messages into the local IM client before login, then opens the messages tab and checks
 * how the tab splits them. User chats go into the list, newest first, with their unread counts.
 * The system, invitation and helper accounts show only in their fixed rows, with their latest text
 * and count. setUp seeds the logged-in user; text() and notice() deliver messages as if sent by
 * another user or by a service account, always addressed to tq_ plus that user's id. The second
 * test checks the cap that keeps twenty user chats and deletes the oldest.
 */
package com.fenbevia.tq.sll.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.im.activity.ChatActivity;
import com.fenbevia.tq.sll.im.activity.ChatActivityTest;
import com.fenbevia.tq.sll.im.utils.MessageUserInfo;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.message.activity.InviteListActivity;
import com.fenbevia.tq.sll.ui.message.activity.SystemActivity;
import com.fenbevia.tq.sll.ui.message.dialog.DeleteMessageDialog;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;

/** The messages tab: the conversations from the local IM, the system, invitation and helper rows, and what they open. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * setUp resets both fields for each test; me is the backend id of the logged-in user.
     */
    private Store store;
    private String me;

    @Before
    public void setUp() {
        AppRunner.allowRecording();
        store = api.server.store();
        me = HomeFragmentTest.person(store, "13400000000", "1", "我", 0, 30.0);
    }

    /** A text from another user's app. */
    private void text(String userId, String nick, String text) {
        // A user's chat id is the backend user id prefixed with tq_, and the content carries the
        // sender's id and nick through ChatActivityTest.from.
        JMessageClient.localDeliver("tq_" + userId, "tq_" + me, ChatActivityTest.from(userId, nick, new TextContent(text)));
    }

    /** A text from one of the service's accounts (tq_system, tq_invite, tq_helper). */
    private void notice(String account, String text) {
        // Service accounts send plain content with no user info, and their chat id is passed as it
        // is.
        JMessageClient.localDeliver(account, "tq_" + me, new TextContent(text));
    }

    /**
     * Scrolls first, because only bound positions have a view holder, then waits until the row is
     * laid out.
     */
    private static View row(RecyclerView list, int row) throws InterruptedException {
        list.scrollToPosition(row);
        AppRunner.runUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private static String rowText(RecyclerView list, int row, int id) throws InterruptedException {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String shown(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private static MessageUserInfo chatWith(Intent intent) {
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        return (MessageUserInfo) intent.getSerializableExtra("userInfo");
    }

    @Test
    public void theChatsShowNewestFirstWithTheirUnreadAndEachRowOpensItsScreen() throws Exception {
        // The delivery order sets recency. 乙's two texts come after 甲's, so 乙 is row 0 with 2
        // unread; system gets two notices and the invitation account one.
        notice("tq_system", "资料审核中");
        text("20001", "甲", "早");
        notice("tq_invite", "有人报名了你的约会");
        text("20002", "乙", "在吗");
        text("20002", "乙", "晚上好");
        notice("tq_helper", "欢迎来到");
        notice("tq_system", "资料已通过");
        // The notices screen opened below is expected to list these two stored notices, newest
        // first.
        store.addNotice(me, "资料审核中");
        store.addNotice(me, "资料已通过");
        MainActivity main = AppRunner.logIn("13400000000", "pw");
        View tab = AppRunner.openTab(main, "消息", MessageFragment.class);
        RecyclerView list = tab.findViewById(R.id.messageRecyclerView);

        // Only the two user chats count as rows; the three service accounts never enter the list.
        assertTrue(AppRunner.runUntil(() -> rows(list) == 2));
        assertEquals("乙", rowText(list, 0, R.id.itemName));
        assertEquals("晚上好", rowText(list, 0, R.id.itemContent));
        assertEquals("2", rowText(list, 0, R.id.itemNumber));
        assertEquals("甲", rowText(list, 1, R.id.itemName));
        assertEquals("2", shown(tab, R.id.systemNumber));
        assertEquals("资料已通过", shown(tab, R.id.systemContent));
        assertEquals("1", shown(tab, R.id.inviteNumber));
        assertEquals("有人报名了你的约会", shown(tab, R.id.inviteContent));
        assertEquals("欢迎来到", shown(tab, R.id.helperContent));

        tab.findViewById(R.id.systemLayout).performClick();
        SystemActivity notices = AppRunner.startNext(SystemActivity.class);
        RecyclerView noticeList = notices.findViewById(R.id.recyclerView);
        assertTrue(AppRunner.runUntil(() -> rows(noticeList) == 2));
        assertEquals("资料已通过", rowText(noticeList, 0, R.id.itemContent));
        // Opening the notices screen is expected to clear the system conversation's unread count
        // in the local IM.
        assertEquals(0, JMessageClient.getSingleConversation("tq_system").getUnReadMsgCnt());

        tab.findViewById(R.id.inviteLayout).performClick();
        assertEquals(InviteListActivity.class.getName(), AppRunner.nextStartedScreen());
        tab.findViewById(R.id.helperLayout).performClick();
        ChatActivity helper = AppRunner.startNext(ChatActivity.class);
        assertEquals("tq_helper", chatWith(helper.getIntent()).getOppositeChatId());
        // Unlike a user chat, the helper chat shows the client notice and hides the gift button.
        assertEquals(View.VISIBLE, helper.findViewById(R.id.clientToast).getVisibility());
        assertEquals(View.GONE, helper.findViewById(R.id.giftBtn).getVisibility());
        RecyclerView helperChat = helper.findViewById(R.id.chatRecyclerView);
        assertEquals("欢迎来到", rowText(helperChat, 0, R.id.leftTextView));
        // Row 1 is 甲, the older chat; its intent carries both the tq_ chat id and the plain user
        // id.
        AppRunner.tapRow(list, 1);
        MessageUserInfo first = chatWith(AppRunner.nextStartedActivity());
        assertEquals("tq_20001", first.getOppositeChatId());
        assertEquals("20001", first.getOppositeUserId());

        // A long press on 乙's row offers deletion. Confirming it removes both the row and the
        // local conversation, so the lookup returns null.
        row(list, 0).performLongClick();
        AppRunner.shownDialog(main, DeleteMessageDialog.class).getView().findViewById(R.id.outBtn).performClick();
        assertTrue(AppRunner.runUntil(() -> rows(list) == 1));
        assertEquals(null, JMessageClient.getSingleConversation("tq_20002"));
    }

    @Test
    public void fromTwentyChatsOnTheOldestUsersChatsAreDeletedButNotTheSystemsOrTheHelpers() throws Exception {
        notice("tq_system", "资料审核中");
        notice("tq_helper", "欢迎来到");
        // Delivers 21 user chats oldest first, ids 30000 to 30020, on top of the two service
        // chats: 23 conversations in all.
        for (int i = 0; i < 21; i++) {
            text(String.valueOf(30000 + i), "用户" + i, "你好");
        }
        View tab = AppRunner.openTab(AppRunner.logIn("13400000000", "pw"), "消息", MessageFragment.class);
        RecyclerView list = tab.findViewById(R.id.messageRecyclerView);
        // After pruning, the client holds 22: the 20 newest user chats plus system and helper. The
        // oldest, tq_30000, is deleted.
        assertTrue(AppRunner.runUntil(() -> JMessageClient.getConversationList().size() == 22));
        assertTrue(AppRunner.runUntil(() -> rows(list) == 20));
        assertEquals(null, JMessageClient.getSingleConversation("tq_30000"));
        // Newest first: 用户20 at row 0 down to 用户1 at row 19.
        assertEquals("用户20", rowText(list, 0, R.id.itemName));
        assertEquals("用户1", rowText(list, 19, R.id.itemName));
        // The service conversations don't count toward the twenty and survive the pruning.
        assertFalse(JMessageClient.getSingleConversation("tq_system") == null);
        assertEquals("欢迎来到", shown(tab, R.id.helperContent));
    }
}
