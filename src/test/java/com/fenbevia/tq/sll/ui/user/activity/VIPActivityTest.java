/*
 * Drives the VIP screen end to end against the replacement server. It seeds the store with two
 * people and a per-day chat quota, starts the app, logs in, opens the screen as the settings
 * intent does, and checks the plan and quota lists. It then buys a plan twice: first through a
 * payment that is cancelled, then through an order the store marks paid. The payment callback is
 * simulated by posting PaySucceedEvent on EventBus. Finally it opens the other person's profile to
 * check that the chat gate reports the VIP quota.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.event.PaySucceedEvent;
import com.fenbevia.tq.sll.ui.home.activity.UserDetailsActivity;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.invite.dialog.InviteChatlNumberDialog;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * VIP, from the app's start (which keeps the pay options) to the VIP screen as the 我的 tab's settings
 * open it, on a screen tall enough to show the plans and the comparison list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class VIPActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    @Test
    public void aPlanIsBoughtThroughAPaidOrderAndThenTheGatesAnswerAsForVip() throws Exception {
        AppRunner.allowRecording();
        Store store = api.server.store();
        // Non-VIP users get 1 chat a day and VIPs get 5. The quota row below reads these back as
        // 1次 and 5次, and the gate at the end shows 5 once the user is VIP.
        store.setPerDay("chats", 1, 5);
        String me = HomeFragmentTest.person(store, "13700000000", "1", "我", 0, 30.0);
        store.update(me, "pic", "me.jpg");
        store.update(me, "is_true", "1");
        String her = HomeFragmentTest.person(store, "13700000001", "2", "她", 0, 30.0);
        AppRunner.startApp();
        AppRunner.logIn("13700000000", "pw");
        IntentUtils.INSTANCE.settingIntentVip();
        VIPActivity vip = AppRunner.startNext(VIPActivity.class);
        RecyclerView plans = vip.findViewById(R.id.recyclerView);
        RecyclerView quotas = vip.findViewById(R.id.contentRecyclerView);
        // The quota list fills in after a server response, so the test waits for its four rows
        // before reading any text. The plan list is read right after, which assumes it has been
        // filled by the same time.
        assertTrue(AppRunner.runUntil(() -> quotas.getAdapter().getItemCount() == 4));
        assertEquals("我", ((TextView) vip.findViewById(R.id.userName)).getText().toString());
        assertFalse(((CheckBox) vip.findViewById(R.id.vipIcon)).isChecked());
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("78元", AppRunner.rowText(plans, 1, R.id.priceNumber));
        assertEquals("推荐", AppRunner.rowText(plans, 2, R.id.recommendItem));
        // Only the third plan carries the recommend label, and the check is on the view's
        // visibility, not just on its text.
        assertEquals(View.VISIBLE, plans.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recommendItem).getVisibility());
        assertEquals("每日可发起聊天", AppRunner.rowText(quotas, 0, R.id.vipTitle));
        assertEquals("1次", AppRunner.rowText(quotas, 0, R.id.noVipNumber));
        assertEquals("5次", AppRunner.rowText(quotas, 0, R.id.vipNumber));

        // Choosing the first plan and paying creates an order in the store, but the cancelled
        // payment must leave is_vip at 0. One order and no VIP is the state this part expects.
        AppRunner.tapRow(plans, 0);
        AppRunner.pay(vip, "支付宝");
        assertTrue(AppRunner.toastShown("支付已取消"));
        assertEquals(1, store.orders(me).size());
        assertEquals("0", store.user(me).get("is_vip").getAsString());

        // The order is marked paid before the event is posted, so the refresh that follows finds
        // the user already VIP. The check box changes asynchronously, hence the runUntil on it.
        store.markPaid(me);
        EventBus.getDefault().post(new PaySucceedEvent());
        assertTrue(AppRunner.toastShown("开通VIP成功"));
        CheckBox vipIcon = vip.findViewById(R.id.vipIcon);
        assertTrue(AppRunner.runUntil(vipIcon::isChecked));
        assertEquals("VIP当前剩余时间：30", ((TextView) vip.findViewById(R.id.timeText)).getText().toString());

        // As a VIP, tapping chat on another person's profile opens the gate dialog with the VIP
        // figure of 5 set at the start, instead of 1.
        IntentUtils.INSTANCE.intentUserDetails(her);
        UserDetailsActivity profile = AppRunner.startNext(UserDetailsActivity.class);
        TextView name = profile.findViewById(R.id.userNameText);
        // Waiting for the name to show makes sure the profile has loaded before the chat button is
        // tapped.
        assertTrue(AppRunner.runUntil(() -> name.getText().length() > 0));
        profile.findViewById(R.id.chatBtn).performClick();
        View gate = AppRunner.shownDialog(profile, InviteChatlNumberDialog.class).getView();
        assertEquals("当日剩余5次免费聊天次数", ((TextView) gate.findViewById(R.id.dialogContent)).getText().toString());
    }
}
