/*
 * Drives a user's profile screen under Robolectric against a ReplacementServer rule. Each test
 * seeds the rule's Store before logging in, so the app's first requests already see that data.
 * openProfile taps a row of the home list and waits for the profile to load, and the tests here
 * and MeshImageActivityTest reuse it. The first test checks what the profile shows and which
 * screen or dialog each control opens. The second walks the chat button through its dialogs as
 * profile, VIP flag and daily quota change. The third follows a gift from the gold check to the
 * chat message and the server's gift record.
 */
package com.fenbevia.tq.sll.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.event.PaySucceedEvent;
import com.fenbevia.tq.sll.im.activity.ChatActivity;
import com.fenbevia.tq.sll.logic.dialog.UserInfoDialog;
import com.fenbevia.tq.sll.ui.gift.dialog.GoldRechargeDialog;
import com.fenbevia.tq.sll.ui.gift.dialog.SelectGiftDialog;
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragment;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.home.mvp.bean.InviteItem;
import com.fenbevia.tq.sll.ui.invite.activity.ReportActivity;
import com.fenbevia.tq.sll.ui.invite.dialog.InviteChatlNumberDialog;
import com.fenbevia.tq.sll.ui.invite.dialog.InviteNoNumberDialog;
import com.fenbevia.tq.sll.ui.invite.dialog.ReportDialog;
import com.fenbevia.tq.sll.ui.image.MeshImageActivity;
import com.fenbevia.tq.sll.ui.user.activity.RechargeActivity;
import com.fenbevia.tq.sll.ui.user.dialog.VipDialog;
import com.fenbevia.tq.sll.ui.user.mvp.bean.MeshCompileImage;
import com.fenbevia.tq.sll.ui.video.activity.VideoPlayActivity;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;

/** A user's profile as the nearby list opens it: its parts, the screens it opens, and the chat gate. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailsActivityTest {

    /**
     * JUnit makes a new test instance, and so a new rule, for every test method, so each test
     * seeds its own server.
     */
    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /** Opens, from the main screen's nearby list, the profile in the row given. */
    public static UserDetailsActivity openProfile(MainActivity main, int row) throws InterruptedException {
        // The tap only happens if the main screen hosts a HomeFragment. The row counts from the
        // top of its nearby list, which HomeFragmentTest shows is ordered by latest activity and
        // holds only users of the other sex.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                AppRunner.tapRow(fragment.getView().findViewById(R.id.recyclerView), row);
            }
        }
        // The profile counts as loaded only once its name field has text. The assert fails if the
        // name never fills.
        UserDetailsActivity profile = AppRunner.startNext(UserDetailsActivity.class);
        TextView name = profile.findViewById(R.id.userNameText);
        assertTrue(AppRunner.runUntil(() -> name.getText().length() > 0));
        return profile;
    }

    /**
     * Counts adapter items of the list with the given id inside any view, so it serves the
     * profile, the album screen and dialog views alike.
     */
    private static int rows(View screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void aProfileShowsItsDetailsTagsAlbumAndInvitesAndOpensEachPart() throws Exception {
        // Seeds a VIP caller of sex 1 and one user of sex 2, who is therefore row 0 of his list.
        // She gets a signature, an approved video, four labels over three kinds, two public
        // photos, one private photo and two invitations.
        Store store = api.server.store();
        String me = HomeFragmentTest.person(store, "13600000000", "1", "我", 0, 30.0);
        store.update(me, "is_vip", "1");
        String her = HomeFragmentTest.person(store, "13600000001", "2", "小美", 1, 30.0);
        store.update(her, "pic", "her.jpg");
        store.update(her, "sign", "喜欢旅行");
        store.update(her, "register_video_status", "1");
        store.update(her, "register_video", "her.mp4");
        store.addLabel(her, "interest", "旅行");
        store.addLabel(her, "interest", "电影");
        store.addLabel(her, "attribute", "温柔");
        store.addLabel(her, "looks", "长发");
        store.addAlbumPhoto(her, "a1.jpg", false);
        store.addAlbumPhoto(her, "a2.jpg", false);
        store.addAlbumPhoto(her, "p1.jpg", true);
        store.addInvite(her, "1", "一起吃火锅", "周六晚上", "春熙路", "AA");
        store.addInvite(her, "2", "看新上映的电影", "周日下午", "太古里", "我买单");
        // Stored file keys reach the app under this prefix, so "her.jpg" is expected as files +
        // "her.jpg".
        String files = api.server.url() + "files/";

        UserDetailsActivity profile = openProfile(AppRunner.logIn("13600000000", "pw"), 0);
        View screen = profile.getWindow().getDecorView();
        // The signature comes back with its label in front. Each label kind fills its own list,
        // and the profile's photo list holds only the two public photos.
        assertEquals("小美", ((TextView) profile.findViewById(R.id.userNameText)).getText().toString());
        assertEquals("个性签名：喜欢旅行", ((TextView) profile.findViewById(R.id.userSignText)).getText().toString());
        assertEquals(2, rows(screen, R.id.interestRecyclerView));
        assertEquals(1, rows(screen, R.id.propertyRecyclerView));
        assertEquals(1, rows(screen, R.id.looksRecyclerView));
        assertEquals(2, rows(screen, R.id.photoRecyclerView));
        assertEquals(2, rows(screen, R.id.inviteRecyclerView));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.inviteLayoutData).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layoutBottom).getVisibility());
        // videoApprove follows register_video_status 1; identityApprove stays unchecked because
        // nothing seeded sets her identity.
        assertTrue(((CheckBox) profile.findViewById(R.id.videoApprove)).isChecked());
        assertFalse(((CheckBox) profile.findViewById(R.id.identityApprove)).isChecked());

        profile.findViewById(R.id.userPic).performClick();
        Intent avatar = AppRunner.nextStartedActivity();
        assertEquals(PicImageActivity.class.getName(), avatar.getComponent().getClassName());
        assertEquals(files + "her.jpg", avatar.getStringExtra("userPic"));

        // Row 1 is the second public photo, so the viewer gets only the public photos and reads
        // 2/2: the zero-based position is shown one-based.
        AppRunner.tapRow(profile.findViewById(R.id.photoRecyclerView), 1);
        MeshImageActivity photos = AppRunner.startNext(MeshImageActivity.class);
        MeshCompileImage shown = (MeshCompileImage) photos.getIntent().getSerializableExtra("compileImage");
        assertEquals(Arrays.asList(files + "a1.jpg", files + "a2.jpg"), shown.getImageList());
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.textIndex)).getText().toString());

        profile.findViewById(R.id.videoLayout).performClick();
        Intent video = AppRunner.nextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(files + "her.mp4", video.getStringExtra("url"));

        // The album screen loads its lists itself, so the public list is waited for. For this VIP
        // caller, the private photo opens the same viewer.
        profile.findViewById(R.id.userPhotoLayout).performClick();
        ExaminePhotoActivity album = AppRunner.startNext(ExaminePhotoActivity.class);
        View albumScreen = album.getWindow().getDecorView();
        assertTrue(AppRunner.runUntil(() -> rows(albumScreen, R.id.publicRecyclerView) == 2));
        assertEquals(1, rows(albumScreen, R.id.privateRecyclerView));
        AppRunner.tapRow(album.findViewById(R.id.privateRecyclerView), 0);
        assertEquals(MeshImageActivity.class.getName(), AppRunner.nextStartedScreen());

        // Row 0 opens her invitation list. That list puts the later-added invitation first and
        // shows type code 2 by its type name, not its description.
        AppRunner.tapRow(profile.findViewById(R.id.inviteRecyclerView), 0);
        UserInviteActivity invites = AppRunner.startNext(UserInviteActivity.class);
        RecyclerView inviteList = invites.findViewById(R.id.recyclerView);
        assertTrue(AppRunner.runUntil(() -> inviteList.getAdapter().getItemCount() >= 2));
        InviteItem newest = (InviteItem) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) inviteList.getAdapter()).getData().get(0);
        assertEquals("看电影", newest.getType_name());
        assertEquals("太古里", newest.getAddress());

        // The caller has no gold seeded, so the picker shows a balance of 0 while still listing
        // three gifts.
        profile.findViewById(R.id.giftBtn).performClick();
        SelectGiftDialog gifts = AppRunner.shownDialog(profile, SelectGiftDialog.class);
        assertNotNull(gifts);
        assertEquals("当前剩余金币：0", ((TextView) gifts.getView().findViewById(R.id.userBalance)).getText().toString());
        assertEquals(3, rows(gifts.getView(), R.id.recyclerView));
        gifts.dismiss();

        // The title's right button opens the report dialog, whose button leads to ReportActivity.
        profile.findViewById(R.id.titleRight).performClick();
        AppRunner.shownDialog(profile, ReportDialog.class).getView().findViewById(R.id.reportBtn).performClick();
        assertEquals(ReportActivity.class.getName(), AppRunner.nextStartedScreen());

        // The server copy changes first, then PaySucceedEvent makes the open profile fetch itself
        // again, and the new signature proves the reload.
        store.update(her, "sign", "周末有空");
        EventBus.getDefault().post(new PaySucceedEvent());
        TextView sign = profile.findViewById(R.id.userSignText);
        assertTrue(AppRunner.runUntil(() -> "个性签名：周末有空".equals(sign.getText().toString())));
    }

    /**
     * Taps the chat button and returns the dialog of the expected class. The assert message names
     * that class when it does not appear.
     */
    private static <T extends DialogFragment> T gate(UserDetailsActivity profile, Class<T> answer) throws InterruptedException {
        profile.findViewById(R.id.chatBtn).performClick();
        T dialog = AppRunner.shownDialog(profile, answer);
        assertNotNull(answer.getSimpleName(), dialog);
        return dialog;
    }

    /**
     * The quota dialog states the chats left before this one, and its OK must start ChatActivity.
     */
    private static void confirmChat(UserDetailsActivity profile, String surplus) throws InterruptedException {
        View dialog = gate(profile, InviteChatlNumberDialog.class).getView();
        assertEquals("当日剩余" + surplus + "次免费聊天次数", ((TextView) dialog.findViewById(R.id.dialogContent)).getText().toString());
        dialog.findViewById(R.id.okBtn).performClick();
        assertEquals(ChatActivity.class.getName(), AppRunner.nextStartedScreen());
    }

    @Test
    public void theChatGateAnswersByProfileQuotaAndVip() throws Exception {
        AppRunner.allowRecording();
        Store store = api.server.store();
        // Per-day chat quota, which by the trace below is 1 for a plain user and 2 for a VIP. The
        // list opens with 一 (active 1 minute ago), then 二 and 三.
        store.setPerDay("chats", 1, 2);
        String me = HomeFragmentTest.person(store, "13600000100", "1", "我", 0, 30.0);
        String first = HomeFragmentTest.person(store, "13600000101", "2", "一", 1, 30.0);
        HomeFragmentTest.person(store, "13600000102", "2", "二", 2, 30.0);
        HomeFragmentTest.person(store, "13600000103", "2", "三", 3, 30.0);
        store.update(first, "register_video_status", "1");

        // The caller starts as a plain user without an avatar. Her approved video therefore asks
        // for VIP, and the chat button first asks for a complete profile.
        MainActivity main = AppRunner.logIn("13600000100", "pw");
        UserDetailsActivity profile = openProfile(main, 0);
        profile.findViewById(R.id.videoLayout).performClick();
        assertNotNull(AppRunner.shownDialog(profile, VipDialog.class));
        gate(profile, UserInfoDialog.class).dismiss();

        // With an avatar on the server the gate moves on to the quota, reading 1 of 1 left. The
        // first chat also puts the greeting into the conversation named tq_ plus her id.
        store.update(me, "pic", "me.jpg");
        AppRunner.frame();
        Thread.sleep(520);
        confirmChat(profile, "1");
        TextContent greeting = (TextContent) JMessageClient.getSingleConversation("tq_" + first).getLatestMessage().getContent();
        assertEquals("我们已经是好友啦，很高兴认识你", greeting.getText());
        // A second tap on the same profile skips the quota dialog and opens the chat directly.
        Thread.sleep(520);
        profile.findViewById(R.id.chatBtn).performClick();
        assertEquals(ChatActivity.class.getName(), AppRunner.nextStartedScreen());

        // The plain quota is spent, so 二 gets the VIP prompt. As VIP the quota is 2 with 1 used,
        // so the dialog again reads 1.
        profile = openProfile(main, 1);
        gate(profile, VipDialog.class).dismiss();
        store.update(me, "is_vip", "1");
        Thread.sleep(520);
        confirmChat(profile, "1");

        // With both VIP chats used, the third person only gets the full-quota dialog.
        profile = openProfile(main, 2);
        View full = gate(profile, InviteNoNumberDialog.class).getView();
        assertEquals("当日免费聊天次数已满，请明日再来", ((TextView) full.findViewById(R.id.dialogContent)).getText().toString());
    }

    @Test
    public void aGiftFromTheProfileNeedsEnoughGoldAndGoesIntoTheChatAsTheGiftSent() throws Exception {
        Store store = api.server.store();
        String me = HomeFragmentTest.person(store, "13600000000", "1", "我", 0, 30.0);
        String her = HomeFragmentTest.person(store, "13600000001", "2", "小美", 1, 30.0);
        UserDetailsActivity profile = openProfile(AppRunner.logIn("13600000000", "pw"), 0);

        // With 0 gold, gift row 2 brings up the recharge prompt. Its OK opens RechargeActivity and
        // spends nothing.
        profile.findViewById(R.id.giftBtn).performClick();
        SelectGiftDialog gifts = AppRunner.shownDialog(profile, SelectGiftDialog.class);
        AppRunner.tapRow(gifts.getView().findViewById(R.id.recyclerView), 2);
        AppRunner.shownDialog(profile, GoldRechargeDialog.class).getView().findViewById(R.id.okBtn).performClick();
        assertEquals(RechargeActivity.class.getName(), AppRunner.nextStartedScreen());
        assertEquals("0", store.user(me).get("gold").getAsString());

        // With 60 gold, row 1 (蛋糕) goes through and ChatActivity opens. The balance drops to 10,
        // so that gift costs 50.
        store.update(me, "gold", "60");
        AppRunner.tapAgain(profile.findViewById(R.id.giftBtn));
        View picker = AppRunner.shownDialog(profile, SelectGiftDialog.class).getView();
        assertEquals("当前剩余金币：60", ((TextView) picker.findViewById(R.id.userBalance)).getText().toString());
        AppRunner.tapRow(picker.findViewById(R.id.recyclerView), 1);
        assertEquals(ChatActivity.class.getName(), AppRunner.nextStartedScreen());
        assertEquals("10", store.user(me).get("gold").getAsString());
        // The gift travels as a custom message whose giftItem field holds the GiftItem as JSON.
        // Its id leads to the server's gift record, addressed to her.
        assertTrue(AppRunner.runUntil(() -> JMessageClient.getSingleConversation("tq_" + her) != null));
        String sent = ((CustomContent) JMessageClient.getSingleConversation("tq_" + her).getLatestMessage().getContent()).getStringValue("giftItem");
        GiftItem gift = new Gson().fromJson(sent, GiftItem.class);
        assertEquals("蛋糕", gift.getGift_name());
        assertEquals(her, store.gift(gift.getId()).get("to_uid").getAsString());
    }
}
