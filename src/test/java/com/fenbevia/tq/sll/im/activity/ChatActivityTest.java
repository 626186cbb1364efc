/*
 * Drives the chat screen end to end: each test creates users in the replacement server's store,
 * logs in through AppRunner, opens the chat through IntentUtils and acts on its views, then checks
 * up to three sides: the adapter's items, LocalIMStore's copy of the other user's conversation,
 * and what the server store recorded. Messages from another user are injected with
 * JMessageClient.localDeliver and from(); the row helpers scroll the list and wait for the row to
 * bind before reading it. Chat user names are store ids with "tq_" in front.
 */
package com.fenbevia.tq.sll.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.im.dialog.ChatBlackDialog;
import com.fenbevia.tq.sll.im.dialog.ChatMenuDialog;
import com.fenbevia.tq.sll.im.dialog.ChatUserLogoutDialog;
import com.fenbevia.tq.sll.im.item.ChatItem;
import com.fenbevia.tq.sll.im.mvp.bean.ChatMapBean;
import com.fenbevia.tq.sll.im.utils.ChatKeyboard;
import com.fenbevia.tq.sll.im.utils.MessageUserInfo;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.home.activity.MainActivityTest;
import com.fenbevia.tq.sll.ui.gift.dialog.GiftGetDetailsDialog;
import com.fenbevia.tq.sll.ui.gift.dialog.GiftSendDetailsDialog;
import com.fenbevia.tq.sll.ui.gift.dialog.SelectGiftDialog;
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.invite.activity.ReportActivity;
import com.fenbevia.tq.sll.ui.invite.dialog.ReportDialog;
import com.fenbevia.tq.sll.ui.message.fragment.MessageFragment;
import com.fenbevia.tq.sll.ui.video.activity.RecordingActivityTest;
import com.fenbevia.tq.sll.ui.video.activity.VideoPlayActivity;
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.tool.Gallery;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.LocalIMStore;
import cn.jpush.im.android.api.model.Message;

/** The chat screen, opened as the app opens it (IntentUtils.intentChat), against the server and the local IM. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatActivityTest.Microphone.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatActivityTest {

    /** The test device's microphone: Robolectric's recorder, which here also writes the take to its output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void start() {
            super.start();
            // getOutputPath() is the file the app gave the recorder, so each take leaves a
            // non-empty file behind.
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes());
            } catch (IOException e) {
                // start() cannot throw a checked exception, so a failed write is rethrown
                // unchecked and fails the test.
                throw new IllegalStateException(e);
            }
        }
    }

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    private Store store;
    private String me;
    private String her;

    @Before
    public void setUp() {
        // The gift button pulses for ever: frames wait for the clock instead of moving it.
        ShadowChoreographer.setPaused(true);
        AppRunner.allowRecording();
        // JUnit starts the rule before @Before methods run, so its store is ready here.
        store = api.server.store();
        // person() returns the id the tests use; for an id such as "1" the chat user name is
        // "tq_1".
        me = HomeFragmentTest.person(store, "13500000000", "1", "我", 0, 30.0);
        her = HomeFragmentTest.person(store, "13500000001", "2", "她", 0, 30.0);
        // The two users are friends before any test opens a chat between them.
        store.befriend(me, her);
    }

    @After
    public void tearDown() {
        // Only the map test sets this property; clearing it after every test keeps it from
        // reaching the next one.
        System.clearProperty("tq.location");
    }

    /** A message's content as another user's app sends it: with the sender in its userInfo extra. */
    public static <T extends MessageContent> T from(String userId, String nick, T content) {
        // Example: from("2", nick, content) puts userId "2" and userChatId "tq_2" in the extra.
        content.getStringExtras().put("userInfo", "{\"userId\":\"" + userId + "\",\"userName\":\"" + nick
                + "\",\"userChatId\":\"tq_" + userId + "\",\"userAvatar\":\"\"}");
        return content;
    }

    private ChatActivity openChat(String userId, String nick) throws InterruptedException {
        IntentUtils.INSTANCE.intentChat(new MessageUserInfo(nick, "tq_" + userId, userId, ""));
        // Returns the ChatActivity started by that call, so its intent carries the extras the
        // app's own code puts there.
        return AppRunner.startNext(ChatActivity.class);
    }

    private static RecyclerView list(ChatActivity chat) {
        return chat.findViewById(R.id.chatRecyclerView);
    }

    @SuppressWarnings("unchecked")
    private static List<ChatItem> items(ChatActivity chat) {
        // The adapter's backing list, oldest message first.
        return ((BaseQuickAdapter<ChatItem, ?>) list(chat).getAdapter()).getData();
    }

    private static View row(ChatActivity chat, int position) throws InterruptedException {
        RecyclerView list = list(chat);
        // Rows are bound only near the visible area, so the list is scrolled first and frames run
        // until the holder exists.
        list.scrollToPosition(position);
        AppRunner.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(ChatActivity chat, int position, int id) throws InterruptedException {
        return ((TextView) row(chat, position).findViewById(id)).getText().toString();
    }

    private static Message last(ChatActivity chat) {
        List<ChatItem> items = items(chat);
        // Throws on an empty chat, so callers wait for an item first.
        return items.get(items.size() - 1).getMessage();
    }

    private static boolean sent(ChatActivity chat, int count) {
        List<ChatItem> items = items(chat);
        // True only for exactly count items with the newest at send_success; count must be at
        // least 1, or the index is -1.
        return items.size() == count && items.get(count - 1).getMessage().getStatus() == MessageStatus.send_success;
    }

    @Test
    public void theHistoryShowsAndTextWithEmojiGoesToHerAndTheServer() throws Exception {
        // The two deliveries are made while the IM is logged in as me, before the app itself logs
        // in.
        JMessageClient.login("tq_" + me, "pw", null);
        JMessageClient.localDeliver("tq_" + her, "tq_" + me, from(her, "她", new TextContent("你好")));
        JMessageClient.localDeliver("tq_" + her, "tq_" + me, from(her, "她", new TextContent("在吗")));
        AppRunner.logIn("13500000000", "pw");
        ChatActivity chat = openChat(her, "她");
        // The two delivered texts, oldest first, put the second at position 1; opening the chat
        // clears her conversation's unread count.
        assertEquals(2, items(chat).size());
        assertEquals("在吗", text(chat, 1, R.id.leftTextView));
        assertEquals(0, JMessageClient.getSingleConversation("tq_" + her).getUnReadMsgCnt());

        ChatKeyboard keyboard = chat.findViewById(R.id.keyBoardLayout);
        keyboard.getEtChat().setText("好呀");
        // The cursor goes after the two typed characters, so the emoji lands at the end.
        keyboard.getEtChat().setSelection(2);
        AppRunner.tapText(keyboard, "表情");
        GridView emoji = AppRunner.find(keyboard, GridView.class);
        AppRunner.runUntil(() -> emoji.getChildCount() > 0);
        emoji.getChildAt(0).performClick();
        AppRunner.tapText(keyboard, "发送");
        // Three items: the two received texts and the one just sent.
        assertTrue(AppRunner.runUntil(() -> sent(chat, 3)));
        // The typed two characters followed by the surrogate pair the first emoji cell inserted.
        assertEquals("好呀\uD83D\uDE00", text(chat, 2, R.id.rightTextView));
        assertEquals("", keyboard.getEtChat().getText().toString());
        // Reads LocalIMStore's conversation between her and me, showing the text left this screen
        // and not only its list.
        Message received = LocalIMStore.conversation("tq_" + her, "tq_" + me, false).getLatestMessage();
        assertEquals("好呀\uD83D\uDE00", ((TextContent) received.getContent()).getText());
        // The server's record of the send comes separately, so the test waits for it.
        assertTrue(AppRunner.runUntil(() -> !store.sends().isEmpty()));
        assertEquals(her, store.sends().get(0).getAsJsonObject().get("receive_uid").getAsString());
    }

    @Test
    public void picturesAndAPlaceAreSentAndThePlaceOpensOnTheMap() throws Exception {
        // A fixed location for this test only; tearDown clears it.
        System.setProperty("tq.location", "30.66,104.06,四川省,成都市,天府广场");
        AppRunner.logIn("13500000000", "pw");
        ChatActivity chat = openChat(her, "她");
        // Two photos of different sizes and colours go into the gallery, then indexes 0 and 1 are
        // picked through the photo button.
        Gallery.photo("a.jpg", 400, 300, 0xFF336699);
        Gallery.photo("b.jpg", 300, 400, 0xFF993366);
        Gallery.pick(chat, chat.findViewById(R.id.photoBtn), 0, 1);
        // sent() looks only at the newest item, so the first picture's status is checked on its
        // own.
        assertTrue(AppRunner.runUntil(() -> sent(chat, 2) && items(chat).get(0).getMessage().getStatus() == MessageStatus.send_success));
        assertEquals(ContentType.image, items(chat).get(0).getMessage().getContentType());
        ImageView picture = row(chat, 1).findViewById(R.id.itemImage);
        assertTrue(AppRunner.runUntil(() -> picture.getDrawable() != null));
        // She has not opened the chat, so both pictures stay unread on her side.
        assertEquals(2, LocalIMStore.conversation("tq_" + her, "tq_" + me, false).getUnReadMsgCnt());

        AppRunner.tapAgain(chat.findViewById(R.id.mapBtn));
        PoiMapActivity map = AppRunner.startNext(PoiMapActivity.class);
        RecyclerView places = map.findViewById(R.id.recycler_view);
        // The places near the located user come first; the search then replaces them.
        assertTrue(AppRunner.runUntil(() -> ((BaseQuickAdapter<?, ?>) places.getAdapter()).getData().size() > 1));
        ((EditText) map.findViewById(R.id.inputSite)).setText("宽窄");
        // The search typed above must leave a single place; the title's right text then sends it.
        assertTrue(AppRunner.runUntil(() -> ((BaseQuickAdapter<?, ?>) places.getAdapter()).getData().size() == 1));
        map.findViewById(R.id.titleRightText).performClick();
        assertTrue(AppRunner.runUntil(() -> sent(chat, 3)));
        LocationContent place = (LocationContent) last(chat).getContent();
        // The place row shows the address expected for the searched place.
        assertEquals("四川省成都市青羊区长顺上街127号", text(chat, 2, R.id.itemSite));
        row(chat, 2).findViewById(R.id.itemImage).performClick();
        // Tapping the place's image opens ChatMapActivity; its chatMapBean extra must carry the
        // sent LocationContent's coordinates, compared within 1e-9.
        ChatMapBean bean = (ChatMapBean) AppRunner.startNext(ChatMapActivity.class).getIntent().getSerializableExtra("chatMapBean");
        assertEquals(place.getLatitude(), bean.getL(), 1e-9);
        assertEquals(place.getLongitude(), bean.getO(), 1e-9);
        // Two pictures and one place make at least three server sends, each addressed to her.
        assertTrue(AppRunner.runUntil(() -> store.sends().size() >= 3));
        for (JsonElement send : store.sends()) {
            assertEquals(her, send.getAsJsonObject().get("receive_uid").getAsString());
        }
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at (10, 10) with down and event times both now; recycle() returns
        // it to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Holds the record button for a while of the app's clock and of real time; the touch ends with release. */
    private static void hold(View button, long millis, int release) throws InterruptedException {
        touch(button, MotionEvent.ACTION_DOWN);
        // Frames run for the given real time, so both the app's clock and the wall clock move
        // while the button is held.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            AppRunner.frame();
        }
        touch(button, release);
    }

    @Test
    public void aQuietVoiceTakeIsTimedSentAndPlayed() throws Exception {
        AppRunner.logIn("13500000000", "pw");
        ChatActivity chat = openChat(her, "她");
        ChatKeyboard keyboard = chat.findViewById(R.id.keyBoardLayout);
        AppRunner.tapText(keyboard, "语音");
        View record = chat.findViewById(R.id.recordBtn);
        // A 300 ms hold only shows a toast: the record button stays visible and nothing joins the
        // chat.
        hold(record, 300, MotionEvent.ACTION_UP);
        assertTrue(AppRunner.toastShown("最少录制1秒"));
        assertEquals(View.VISIBLE, record.getVisibility());
        assertEquals(0, items(chat).size());

        // A 1300 ms hold sends one voice message of at least 1 s; its row shows the duration with
        // "s", such as "1s".
        hold(record, 1300, MotionEvent.ACTION_UP);
        assertTrue(AppRunner.runUntil(() -> sent(chat, 1)));
        VoiceContent voice = (VoiceContent) last(chat).getContent();
        assertTrue(voice.getDuration() >= 1);
        assertEquals(voice.getDuration() + "s", text(chat, 0, R.id.voiceTime));

        // Registers the take's file as 1200 ms long with no preparation delay, so Robolectric's
        // MediaPlayer can play it when the row is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getLocalPath()), new ShadowMediaPlayer.MediaInfo(1200, 0));
        row(chat, 0).findViewById(R.id.voiceLayout).performClick();
        // While playing, the label shows a playing text instead of the duration.
        assertEquals("播放中···", text(chat, 0, R.id.voiceTime));

        // A touch that the system cancels ends the take as a release does.
        hold(record, 1300, MotionEvent.ACTION_CANCEL);
        assertTrue(AppRunner.runUntil(() -> sent(chat, 2)));
        // After either way of ending a take, the record button is visible again.
        assertEquals(View.VISIBLE, record.getVisibility());
    }

    @Test
    public void whatArrivesShowsInTheOpenChatAndOtherChatsCountItUnread() throws Exception {
        // A third user, outside the chat being opened, whose message belongs to another
        // conversation.
        String him = HomeFragmentTest.person(store, "13500000002", "1", "他", 0, 30.0);
        MainActivity main = AppRunner.logIn("13500000000", "pw");
        // The messages tab is opened before the chat, so its list is already on screen when the
        // messages arrive.
        RecyclerView conversations = AppRunner.openTab(main, "消息", MessageFragment.class).findViewById(R.id.messageRecyclerView);
        ChatActivity chat = openChat(her, "她");
        JMessageClient.localDeliver("tq_" + her, "tq_" + me, from(her, "她", new TextContent("你好")));
        JMessageClient.localDeliver("tq_" + him, "tq_" + me, from(him, "他", new TextContent("在吗")));
        File clip = new File(chat.getFilesDir(), "clip.mp4");
        new FileOutputStream(clip).close();
        // An empty file delivered as FileContent with an .mp4 name; the chat shows it as its
        // second, video row.
        JMessageClient.localDeliver("tq_" + her, "tq_" + me, from(her, "她", new FileContent(clip, "clip.mp4")));
        // Only her two messages belong to the open chat; his text is not added.
        assertTrue(AppRunner.runUntil(() -> items(chat).size() == 2));
        assertEquals("你好", text(chat, 0, R.id.leftTextView));

        assertEquals(0, JMessageClient.getSingleConversation("tq_" + her).getUnReadMsgCnt());
        // The open chat keeps her unread count at 0, while his conversation counts its one
        // message.
        assertEquals(1, JMessageClient.getSingleConversation("tq_" + him).getUnReadMsgCnt());
        // Tab index 3's badge shows the one unread message, and the list's second row carries the
        // same count.
        TextView badge = MainActivityTest.badge(main.findViewById(R.id.commonTabLayout), 3);
        assertTrue(AppRunner.runUntil(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString())));
        assertTrue(AppRunner.runUntil(() -> conversations.getAdapter().getItemCount() == 2
                && "1".equals(((TextView) conversations.getChildAt(1).findViewById(R.id.itemNumber)).getText().toString())));

        View video = row(chat, 1).findViewById(R.id.itemVideoImage);
        // Frames run until the video row has a click listener, since a tap before that would do
        // nothing.
        AppRunner.runUntil(video::hasOnClickListeners);
        video.performClick();
        VideoPlayActivity player = AppRunner.startNext(VideoPlayActivity.class);
        assertEquals(VideoPlayEnum.CHAT, player.getIntent().getSerializableExtra("enum"));
        // The player must end up playing the delivered clip's path, as RecordingActivityTest.plays
        // checks it.
        assertTrue(AppRunner.runUntil(() -> RecordingActivityTest.plays(player.findViewById(R.id.landLayoutVideo), clip.getAbsolutePath())));
        player.findViewById(R.id.closeBtn).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aTextThatFailedIsResentFromItsMark() throws Exception {
        AppRunner.logIn("13500000000", "pw");
        ChatActivity chat = openChat(her, "她");
        ChatKeyboard keyboard = chat.findViewById(R.id.keyBoardLayout);
        keyboard.getEtChat().setText("在吗");
        AppRunner.tapText(keyboard, "发送");
        // The IM logout straight after the tap makes the send fail: the last item turns send_fail
        // and her side has no conversation at all.
        JMessageClient.logout();
        assertTrue(AppRunner.runUntil(() -> last(chat).getStatus() == MessageStatus.send_fail));
        View mark = row(chat, 0).findViewById(R.id.messageStatusView);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertNull(LocalIMStore.conversation("tq_" + her, "tq_" + me, false));

        JMessageClient.login("tq_" + me, "pw", null);
        // After logging in again, a tap on the failure mark resends the same message, so the list
        // still holds one item and the mark becomes INVISIBLE, not GONE.
        mark.performClick();
        assertTrue(AppRunner.runUntil(() -> sent(chat, 1)));
        assertEquals(View.INVISIBLE, row(chat, 0).findViewById(R.id.messageStatusView).getVisibility());
        assertEquals("在吗", LocalIMStore.conversation("tq_" + her, "tq_" + me, false).getLatestText());
    }

    private static TextView menuButton(ChatActivity chat) throws InterruptedException {
        // Opens the menu from the title's right button and returns its block button, whose label
        // shows the current block state.
        AppRunner.tapAgain(chat.findViewById(R.id.titleRight));
        return AppRunner.shownDialog(chat, ChatMenuDialog.class).getView().findViewById(R.id.blackBtn);
    }

    @Test
    public void theMenuBlocksUnblocksAndReportsHer() throws Exception {
        // With her is_true set to "1", chatToast must end up gone; the next test expects it
        // visible.
        store.update(her, "is_true", "1");
        AppRunner.logIn("13500000000", "pw");
        ChatActivity chat = openChat(her, "她");
        assertTrue(AppRunner.runUntil(() -> chat.findViewById(R.id.chatToast).getVisibility() == View.GONE));

        TextView block = menuButton(chat);
        assertEquals("拉黑", block.getText().toString());
        block.performClick();
        // The tap must reach the server: the store records me blocking her.
        assertTrue(AppRunner.runUntil(() -> store.blocks(me, her)));
        // The menu shows the state that the block's reply sets, once its loading dialog closes.
        assertTrue(AppRunner.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        TextView unblock = menuButton(chat);
        assertEquals("解除拉黑", unblock.getText().toString());
        unblock.performClick();
        assertTrue(AppRunner.runUntil(() -> !store.blocks(me, her)));

        AppRunner.tapAgain(chat.findViewById(R.id.titleRight));
        // Reporting passes two dialogs: the menu's report button opens ReportDialog, whose own
        // report button starts ReportActivity.
        AppRunner.shownDialog(chat, ChatMenuDialog.class).getView().findViewById(R.id.reportBtn).performClick();
        AppRunner.shownDialog(chat, ReportDialog.class).getView().findViewById(R.id.reportBtn).performClick();
        Intent report = AppRunner.nextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void whoBlocksMeOrIsGoneEndsTheChatAndTheUnverifiedAreMarked() throws Exception {
        // Here she blocks me, the reverse of the menu test, so the chat opens with a
        // non-cancelable ChatBlackDialog whose button closes the chat.
        store.block(her, me);
        AppRunner.logIn("13500000000", "pw");
        ChatActivity chat = openChat(her, "她");
        ChatBlackDialog blocked = AppRunner.shownDialog(chat, ChatBlackDialog.class);
        assertFalse(blocked.isCancelable());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chatToast).getVisibility());
        blocked.getView().findViewById(R.id.okBtn).performClick();
        assertTrue(chat.isFinishing());

        // Id 99999 belongs to no user in the store, so this chat opens with the logout dialog.
        ChatActivity gone = openChat("99999", "谁");
        ChatUserLogoutDialog logout = AppRunner.shownDialog(gone, ChatUserLogoutDialog.class);
        assertFalse(logout.isCancelable());
        logout.getView().findViewById(R.id.okBtn).performClick();
        assertTrue(gone.isFinishing());
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void aGiftGoesIntoTheChatForItsGoldAndShowsTheSenderItsState() throws Exception {
        // With 100 gold, the gift at row 1 leaves 50, the same 50 its details show as the price.
        store.update(me, "gold", "100");
        AppRunner.logIn("13500000000", "pw");
        ChatActivity chat = openChat(her, "她");
        chat.findViewById(R.id.giftBtn).performClick();
        SelectGiftDialog gifts = AppRunner.shownDialog(chat, SelectGiftDialog.class);
        assertEquals("当前剩余金币：100", text(gifts, R.id.userBalance));
        AppRunner.tapRow(gifts.getView().findViewById(R.id.recyclerView), 1);

        assertTrue(AppRunner.runUntil(() -> sent(chat, 1)));
        assertEquals("50", store.user(me).get("gold").getAsString());
        // The gift travels as a custom message whose giftItem value is GiftItem JSON; its id finds
        // the server's gift record, addressed to her.
        GiftItem gift = new Gson().fromJson(((CustomContent) last(chat).getContent()).getStringValue("giftItem"), GiftItem.class);
        assertEquals("蛋糕", gift.getGift_name());
        assertEquals(her, store.gift(gift.getId()).get("to_uid").getAsString());
        assertEquals(ContentType.custom, JMessageClient.getSingleConversation("tq_" + her).getLatestMessage().getContentType());

        row(chat, 0).findViewById(R.id.backLayout).performClick();
        GiftSendDetailsDialog details = AppRunner.shownDialog(chat, GiftSendDetailsDialog.class);
        assertEquals("等待对方接收礼物", text(details, R.id.inputGiftContent));
        assertEquals("50U币", text(details, R.id.giftPrice));
        // Dismissing and running a frame lets the dialog close before the gift is accepted in the
        // store; the same details fragment is then shown again and must read the new state.
        details.dismiss();
        AppRunner.frame();
        store.acceptGift(gift.getId());
        row(chat, 0).findViewById(R.id.backLayout).performClick();
        assertTrue(AppRunner.runUntil(() -> details.getView() != null && "对方已接收礼物".equals(text(details, R.id.inputGiftContent))));
    }

    @Test
    public void aReceivedGiftIsAcceptedOnceWithThanksAndRaisesTheIncome() throws Exception {
        store.update(her, "gold", "600");
        String ring = store.sendGift(her, me, "3");
        // Worked numbers: the gift's price is "520", and accepting it below must raise both earned
        // and balance to "52.00".
        CustomContent gift = new CustomContent(Collections.singletonMap("giftItem", new Gson().toJson(new GiftItem("", "", "钻戒", "520", ring))));
        JMessageClient.localDeliver("tq_" + her, "tq_" + me, from(her, "她", gift));
        AppRunner.logIn("13500000000", "pw");
        ChatActivity chat = openChat(her, "她");
        // Two detail dialogs, both opened while the gift waits.
        row(chat, 0).findViewById(R.id.itemSite).performClick();
        // This runUntil only waits, so the second tap comes after the first dialog is up.
        AppRunner.runUntil(() -> shownGiftDialogs(chat).size() == 1);
        row(chat, 0).findViewById(R.id.itemSite).performClick();
        assertTrue(AppRunner.runUntil(() -> shownGiftDialogs(chat).size() == 2));
        GiftGetDetailsDialog first = shownGiftDialogs(chat).get(0);
        GiftGetDetailsDialog second = shownGiftDialogs(chat).get(1);
        assertEquals("520U币", text(first, R.id.giftPrice));

        first.getView().findViewById(R.id.getBtn).performClick();
        // The first tap, with the thanks field still empty, only shows a toast.
        assertTrue(AppRunner.toastShown("请输入感谢一句话吧"));
        ((EditText) first.getView().findViewById(R.id.inputGiftContent)).setText("谢谢你的钻戒");
        AppRunner.tapAgain(first.getView().findViewById(R.id.getBtn));
        assertTrue(AppRunner.toastShown("领取礼物成功"));
        // The thanks joins the chat as a text after the gift, making two items.
        assertTrue(AppRunner.runUntil(() -> sent(chat, 2)));
        assertEquals("谢谢你的钻戒", ((TextContent) last(chat).getContent()).getText());
        assertEquals("52.00", store.user(me).get("earned").getAsString());
        assertEquals("52.00", store.user(me).get("balance").getAsString());

        ((EditText) second.getView().findViewById(R.id.inputGiftContent)).setText("谢谢");
        // The second dialog, opened before the accept, still offers the button, yet its tap only
        // shows a toast: a frame later the chat still has two items and earned is unchanged.
        second.getView().findViewById(R.id.getBtn).performClick();
        assertTrue(AppRunner.toastShown("礼物已领取"));
        AppRunner.frame();
        assertEquals(2, items(chat).size());
        assertEquals("52.00", store.user(me).get("earned").getAsString());

        second.dismiss();
        row(chat, 0).findViewById(R.id.itemSite).performClick();
        assertTrue(AppRunner.runUntil(() -> shownGiftDialogs(chat).size() == 1));
        assertEquals("礼物已领取", text(shownGiftDialogs(chat).get(0), R.id.inputGiftContent));
        // Opened after the accept, a details dialog shows the accepted state with its accept
        // button gone.
        assertEquals(View.GONE, shownGiftDialogs(chat).get(0).getView().findViewById(R.id.getBtn).getVisibility());
    }

    private static List<GiftGetDetailsDialog> shownGiftDialogs(ChatActivity chat) {
        List<GiftGetDetailsDialog> shown = new ArrayList<>();
        // Top-level fragments in the fragment manager's order, so the first dialog opened comes
        // first; dismissed or not yet shown dialogs are left out.
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GiftGetDetailsDialog && ((GiftGetDetailsDialog) fragment).getDialog() != null
                    && ((GiftGetDetailsDialog) fragment).getDialog().isShowing()) {
                shown.add((GiftGetDetailsDialog) fragment);
            }
        }
        return shown;
    }
}
