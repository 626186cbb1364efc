/*
 * Buys gold on RechargeActivity and checks that gold is added only after an order is paid. setUp
 * starts the app first, since per the class comment that start keeps the pay options the screen
 * later offers. It then logs in, opens the screen through IntentUtils, and waits for the three
 * packs. The tests then drive the pay picker and compare the stored order and balance with what
 * the screen shows.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.event.PaySucceedEvent;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying gold, from the app's start (which keeps the pay options) to the recharge screen. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * The store, the user's id, the open screen and its pack list are shared by both tests and
     * reset for each one by setUp.
     */
    private Store store;
    private String me;
    private RechargeActivity recharge;
    private RecyclerView packs;

    @Before
    public void setUp() throws Exception {
        store = api.server.store();
        me = HomeFragmentTest.person(store, "13700000000", "1", "我", 0, 30.0);
        // A starting balance of 10 gives a base that each test checks stays put until a payment is
        // credited.
        store.update(me, "gold", "10");
        // startApp runs before logIn so that the pay options are in place before the recharge
        // screen opens.
        AppRunner.startApp();
        AppRunner.logIn("13700000000", "pw");
        IntentUtils.INSTANCE.walletIntentRecharge();
        recharge = AppRunner.startNext(RechargeActivity.class);
        packs = recharge.findViewById(R.id.recyclerView);
        // Both tests tap pack rows by position, so setUp waits until all three packs are loaded.
        assertTrue(AppRunner.runUntil(() -> packs.getAdapter().getItemCount() == 3));
    }

    /**
     * Reads the balance the screen shows, as opposed to the one in the store.
     */
    private String gold() {
        return ((TextView) recharge.findViewById(R.id.moneyNumber)).getText().toString();
    }

    @Test
    public void goldIsBoughtThroughAnOrderThatOnlyThePaymentCredits() throws Exception {
        assertEquals("10", gold());
        assertEquals("300U币", AppRunner.rowText(packs, 1, R.id.itemTitle));
        assertEquals("¥30", AppRunner.rowText(packs, 1, R.id.itemPrice));
        assertEquals("购买赠送30", AppRunner.rowText(packs, 1, R.id.sendNumber));

        AppRunner.tapRow(packs, 1);
        // The picker offers exactly two ways to pay, picked by label below.
        assertEquals(2, AppRunner.payOptions(recharge).getChildCount());
        AppRunner.pay(recharge, "支付宝");
        // The payment is cancelled, yet an order for 30 is already on the server, unpaid, and the
        // balance is untouched.
        assertTrue(AppRunner.toastShown("支付已取消"));
        JsonObject order = store.orders(me).get(0).getAsJsonObject();
        assertEquals(30, order.get("amount").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals("10", store.user(me).get("gold").getAsString());

        // Only marking the order paid in the store and posting PaySucceedEvent credits the gold.
        store.markPaid(me);
        EventBus.getDefault().post(new PaySucceedEvent());
        assertTrue(AppRunner.toastShown("充值成功"));
        // 340 is the old balance plus the pack plus its bonus: 10 + 300 + 30.
        assertTrue(AppRunner.runUntil(() -> "340".equals(gold())));
    }

    @Test
    public void aWeChatOrderThatIsNeverPaidCreditsNothing() throws Exception {
        AppRunner.tapRow(packs, 0);
        AppRunner.pay(recharge, "微信");
        // Without WeChat installed the payment never starts, but the order has already been
        // created.
        assertTrue(AppRunner.toastShown("请先安装微信"));
        assertEquals(1, store.orders(me).size());
        assertFalse(store.orders(me).get(0).getAsJsonObject().get("paid").getAsBoolean());
        // One frame gives any late update a chance to land before the balances are checked, so an
        // unchanged 10 holds after it too.
        AppRunner.frame();
        assertEquals("10", store.user(me).get("gold").getAsString());
        assertEquals("10", gold());
    }
}
