/*
 * Checks two screens that share the received-gift and sent-gift lists, using three users seeded in
 * the store. Gifts are sent both ways between two of them, and only some are accepted.
 * UserGiftActivity must then list the two accepted received gifts and the two sent gifts, with
 * their signed amounts. The third user, who has no gifts, then opens MoneyDetailActivity, and both
 * pages must show their empty views. The page helper waits on each fragment's BaseQuickAdapter
 * until it holds data or shows its empty view.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.base.BaseFragment;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.user.fragment.GetGiftFragment;
import com.fenbevia.tq.sll.ui.user.fragment.SendGiftFragment;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gifts received and sent: UserGiftActivity as the 我的 tab opens it, and MoneyDetailActivity
 * with the same two lists, started through IntentUtils.intentMoneyDetail (nothing in the app calls it).
 */
@RunWith(RobolectricTestRunner.class)
public class UserGiftActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /** The list of the screen's page of the type, once it has loaded. */
    private static BaseQuickAdapter<?, ?> page(FragmentActivity screen, Class<? extends BaseFragment> type) throws InterruptedException {
        // The fragment must already be shown, so a page is read only after its tab is selected.
        RecyclerView list = AppRunner.shownFragment(screen, type).getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A page counts as loaded either with rows or with its single empty view, so this wait
        // also ends for a user who has no gifts.
        assertTrue(AppRunner.runUntil(() -> adapter.getData().size() > 0 || adapter.getEmptyViewCount() == 1));
        return adapter;
    }

    @Test
    public void theGiftsAcceptedAndSentAreListedAndEmptyViewsShowNone() throws Exception {
        Store store = api.server.store();
        // `me` both receives from and sends to `her`; the third user below has no gifts at all.
        String me = HomeFragmentTest.person(store, "13700000000", "1", "我", 0, 30.0);
        String her = HomeFragmentTest.person(store, "13700000001", "2", "她", 0, 30.0);
        HomeFragmentTest.person(store, "13700000002", "1", "新来的", 0, 30.0);
        // 600 gold covers the 530 that `me` sends below (520 + 10, as the sent rows show).
        store.update(me, "gold", "600");
        store.update(her, "gold", "600");
        // sendGift returns what acceptGift takes, so only these two gifts are accepted.
        store.acceptGift(store.sendGift(her, me, "1"));
        store.acceptGift(store.sendGift(her, me, "2"));
        // Gift "3" from her is sent but never accepted, so it stays out of the received list,
        // which holds 2 rows.
        store.sendGift(her, me, "3");
        store.sendGift(me, her, "1");
        store.sendGift(me, her, "3");
        AppRunner.logIn("13700000000", "pw");

        IntentUtils.INSTANCE.intentUserGift();
        UserGiftActivity gifts = AppRunner.startNext(UserGiftActivity.class);
        RecyclerView received = AppRunner.shownFragment(gifts, GetGiftFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(2, page(gifts, GetGiftFragment.class).getData().size());
        // The expected rows fix the order: 蛋糕 at +5.00元 comes first and +1.00元 second.
        assertEquals("+5.00元", AppRunner.rowText(received, 0, R.id.moneyText));
        assertEquals("蛋糕", AppRunner.rowText(received, 0, R.id.giftTitle));
        assertEquals("+1.00元", AppRunner.rowText(received, 1, R.id.moneyText));

        // Sent gifts are on the 送出礼物 tab; their fragment exists only after this tap.
        AppRunner.tapText(gifts.findViewById(R.id.segmentTabLayout), "送出礼物");
        RecyclerView sent = AppRunner.shownFragment(gifts, SendGiftFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(2, page(gifts, SendGiftFragment.class).getData().size());
        // Sent rows show the U币 spent, so 钻戒 for 520 comes before the 10 one.
        assertEquals("-520U币", AppRunner.rowText(sent, 0, R.id.moneyText));
        assertEquals("钻戒", AppRunner.rowText(sent, 0, R.id.giftTitle));
        assertEquals("-10U币", AppRunner.rowText(sent, 1, R.id.moneyText));

        // Logging in as the third user switches the account the next screen loads for.
        AppRunner.logIn("13700000002", "pw");
        IntentUtils.INSTANCE.intentMoneyDetail();
        MoneyDetailActivity details = AppRunner.startNext(MoneyDetailActivity.class);
        // With no gifts, each page shows exactly one empty view; 支出明细 is the tab that shows the
        // sent list on this screen.
        assertEquals(1, page(details, GetGiftFragment.class).getEmptyViewCount());
        AppRunner.tapText(details.findViewById(R.id.segmentTabLayout), "支出明细");
        assertEquals(1, page(details, SendGiftFragment.class).getEmptyViewCount());
    }
}
