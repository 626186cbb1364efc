package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.user.fragment.UserFragment;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The black list, from the settings of the 我的 tab: the users I block, and unblocking one. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void theBlockedAreListedAndOneIsUnblocked() throws Exception {
        Store store = api.server.store();
        String me = HomeFragmentTest.person(store, "13000000000", "1", "我", 0, 30.0);
        String first = HomeFragmentTest.person(store, "13000000001", "2", "甲", 0, 30.0);
        String second = HomeFragmentTest.person(store, "13000000002", "2", "乙", 0, 30.0);
        // Only the second user gets a sign, and that user sits in row 1, where the sign is
        // checked.
        store.update(second, "sign", "周末爬山");
        store.block(me, first);
        store.block(me, second);
        // This block runs the other way. It must add no row to my list, and unblocking must not
        // remove it.
        store.block(second, me);

        MainActivity main = AppRunner.logIn("13000000000", "pw");
        AppRunner.openTab(main, "我的", UserFragment.class).findViewById(R.id.settingBtn).performClick();
        AppRunner.startNext(SettingActivity.class).findViewById(R.id.blackListBtn).performClick();
        BlackListActivity blackList = AppRunner.startNext(BlackListActivity.class);
        RecyclerView list = blackList.findViewById(R.id.recyclerView);
        assertTrue(AppRunner.runUntil(() -> rows(list) == 2));
        // The data count alone doesn't mean that view holders exist, so the test also waits for
        // row 1 to be laid out.
        AppRunner.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView sign = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.signText);
        assertEquals("周末爬山", sign.getText().toString());

        // Row 0 is 甲, blocked first. Its unblock button drops the row and clears only my block of
        // that user.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unBlockBtn).performClick();
        assertTrue(AppRunner.runUntil(() -> rows(list) == 1));
        assertFalse(store.blocks(me, first));
        assertTrue(store.blocks(me, second));
        assertTrue(store.blocks(second, me));
    }
}
