/*
 * Opens the wallet for a user whose gold and balance are set in the store, waits for the gold
 * figure to load, and checks both figures. The withdraw button must then show a customer-service
 * toast, and the recharge button must start RechargeActivity.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet, as the 我的 tab opens it (IntentUtils.userIntentWallet). */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    @Test
    public void theWalletShowsGoldAndBalanceAndOpensRecharge() throws Exception {
        Store store = api.server.store();
        String me = HomeFragmentTest.person(store, "13700000000", "1", "我", 0, 30.0);
        store.update(me, "gold", "120");
        store.update(me, "balance", "35.50");
        AppRunner.logIn("13700000000", "pw");
        IntentUtils.INSTANCE.userIntentWallet();
        WalletActivity wallet = AppRunner.startNext(WalletActivity.class);
        TextView gold = wallet.findViewById(R.id.moneyNumber);
        // Gold and balance arrive asynchronously. The test waits on gold, then reads the balance
        // directly, which assumes the balance is shown by the time the gold is.
        assertTrue(AppRunner.runUntil(() -> "120".equals(gold.getText().toString())));
        assertEquals("35.50", ((TextView) wallet.findViewById(R.id.balanceText)).getText().toString());

        // The two buttons are tapped in this order, so the started screen checked afterwards can
        // only come from recharge.
        wallet.findViewById(R.id.withdrawBtn).performClick();
        assertTrue(AppRunner.toastShown("积分兑换请联系客服小姐姐"));
        wallet.findViewById(R.id.rechargeBtn).performClick();
        assertEquals(RechargeActivity.class.getName(), AppRunner.nextStartedScreen());
    }
}
