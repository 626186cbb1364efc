/*
 * Exercises the withdrawal screen against the replacement server for a verified user, whose
 * balance of 250.00 is set in setUp. Each test opens the screen through open, which waits for the
 * balance text, and fills the form through submit. The tests cover a successful withdrawal and its
 * records list, the validation toasts that must leave the store untouched, and the identity dialog
 * shown to unverified and pending users.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.user.dialog.IdentityDialog;
import com.fenbevia.tq.sll.ui.user.dialog.WithdrawToastDialog;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Withdrawing the balance, started as IntentUtils.walletIntentWithdraw starts it (nothing in the app calls it). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Both fields are filled in setUp before each test. Each test therefore starts from a fresh
     * user with is_identity 1, a balance of 250.00, and a login done.
     */
    private Store store;
    private String me;

    @Before
    public void setUp() throws Exception {
        store = api.server.store();
        me = HomeFragmentTest.person(store, "13700000000", "1", "我", 0, 30.0);
        store.update(me, "is_identity", "1");
        store.update(me, "balance", "250.00");
        AppRunner.logIn("13700000000", "pw");
    }

    /**
     * Starts the screen the same way IntentUtils does and returns only once the balance label has
     * text. Callers can then read the balance or submit right away.
     */
    private static WithdrawActivity open() throws InterruptedException {
        IntentUtils.INSTANCE.walletIntentWithdraw();
        WithdrawActivity withdraw = AppRunner.startNext(WithdrawActivity.class);
        TextView balance = withdraw.findViewById(R.id.balanceText);
        assertTrue(AppRunner.runUntil(() -> balance.getText().length() > 0));
        return withdraw;
    }

    /**
     * Sets all four fields on every call, so each call replaces the values from the previous one.
     * The payee name is always the same.
     */
    private static void submit(WithdrawActivity withdraw, String amount, String account, String password) throws InterruptedException {
        ((EditText) withdraw.findViewById(R.id.balanceInput)).setText(amount);
        ((EditText) withdraw.findViewById(R.id.payAccount)).setText(account);
        ((EditText) withdraw.findViewById(R.id.payName)).setText("小王");
        ((EditText) withdraw.findViewById(R.id.loginPass)).setText(password);
        AppRunner.tapAgain(withdraw.findViewById(R.id.withdrawBtn));
    }

    @Test
    public void aWithdrawalWithinTheBalanceIsStoredAndListedWithItsState() throws Exception {
        WithdrawActivity withdraw = open();
        assertEquals("可提现金额：250.00", ((TextView) withdraw.findViewById(R.id.balanceText)).getText().toString());
        submit(withdraw, "120", "wang@alipay.com", "pw");
        // Confirming the success dialog closes the screen. The store must then hold 250.00 - 120 =
        // 130.00.
        AppRunner.shownDialog(withdraw, WithdrawToastDialog.class).getView().findViewById(R.id.okBtn).performClick();
        assertTrue(withdraw.isFinishing());
        assertEquals("130.00", store.user(me).get("balance").getAsString());

        // Reopening the screen fetches the balance again, so it must now read 130.00.
        withdraw = open();
        assertEquals("可提现金额：130.00", ((TextView) withdraw.findViewById(R.id.balanceText)).getText().toString());
        submit(withdraw, "100", "wang@alipay.com", "pw");
        AppRunner.shownDialog(withdraw, WithdrawToastDialog.class);
        // Only the first cash record is marked paid, and the list then shows the 120 withdrawal as
        // 提现成功 and the newer 100 one as 提现中. So store.cashes lists oldest first, while the screen
        // lists newest first.
        store.payCash(store.cashes(me).get(0).getAsJsonObject().get("id").getAsString(), true);
        withdraw.findViewById(R.id.titleRightText).performClick();
        WithdrawListActivity records = AppRunner.startNext(WithdrawListActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The test waits for at least the two withdrawals before reading the first two rows.
        assertTrue(AppRunner.runUntil(() -> list.getAdapter().getItemCount() >= 2));
        assertEquals("-￥100.00", AppRunner.rowText(list, 0, R.id.itemNumber));
        assertEquals("提现中", AppRunner.rowText(list, 0, R.id.itemContent));
        assertEquals("-￥120.00", AppRunner.rowText(list, 1, R.id.itemNumber));
        assertEquals("提现成功", AppRunner.rowText(list, 1, R.id.itemContent));
    }

    @Test
    public void theChecksRefuseTooLittleNoAccountAWrongPasswordAndMoreThanTheBalance() throws Exception {
        WithdrawActivity withdraw = open();
        // Each check is tried with every other field valid, so each toast isolates one rule: an
        // empty amount and 99 both fail the minimum, then a blank account, a wrong login password,
        // and 300, which is above the 250.00 balance.
        submit(withdraw, "", "wang@alipay.com", "pw");
        assertTrue(AppRunner.toastShown("提现金额必须大于100以上"));
        submit(withdraw, "99", "wang@alipay.com", "pw");
        assertTrue(AppRunner.toastShown("提现金额必须大于100以上"));
        submit(withdraw, "120", "", "pw");
        assertTrue(AppRunner.toastShown("请输入支付宝提现账号"));
        submit(withdraw, "120", "wang@alipay.com", "wrong");
        assertTrue(AppRunner.toastShown("登录密码错误"));
        submit(withdraw, "300", "wang@alipay.com", "pw");
        assertTrue(AppRunner.toastShown("可提现金额不足"));
        // None of the refusals may create a cash record, change the balance, or close the screen.
        assertEquals(0, store.cashes(me).size());
        assertEquals("250.00", store.user(me).get("balance").getAsString());
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void anUnverifiedUserIsSentToVerifyAndAPendingOneToWait() throws Exception {
        // is_identity 0 is the unverified case. The dialog cannot be dismissed, its button starts
        // IdentityAuditActivity, and the withdrawal screen closes.
        store.update(me, "is_identity", "0");
        WithdrawActivity withdraw = open();
        IdentityDialog dialog = AppRunner.shownDialog(withdraw, IdentityDialog.class);
        assertFalse(dialog.isCancelable());
        assertEquals("去认证", ((TextView) dialog.getView().findViewById(R.id.okBtn)).getText().toString());
        dialog.getView().findViewById(R.id.okBtn).performClick();
        assertEquals(IdentityAuditActivity.class.getName(), AppRunner.nextStartedScreen());
        assertTrue(withdraw.isFinishing());

        // is_identity 2 is the pending case. The same dialog explains the wait, and its button
        // closes the screen without starting another one, as activityAsked confirms.
        store.update(me, "is_identity", "2");
        withdraw = open();
        dialog = AppRunner.shownDialog(withdraw, IdentityDialog.class);
        assertEquals("提现需要身份认证，已提交认证，请等待审核···", ((TextView) dialog.getView().findViewById(R.id.dialogContent)).getText().toString());
        dialog.getView().findViewById(R.id.okBtn).performClick();
        assertTrue(withdraw.isFinishing());
        assertFalse(AppRunner.activityAsked());
    }
}
