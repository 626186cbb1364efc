/*
 * Takes an unpaid man from the app's start, through log-in, to the paid activation screen, then
 * tries the payment options. Failed payment attempts leave him on the screen, logged out locally
 * and unpaid on the server. Pressing back then returns him to the chooser with the token cleared.
 * A pay-succeeded event moves him to the main screen once the store has him marked paid.
 */
package com.fenbevia.tq.sll.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.event.PaySucceedEvent;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.sp.SpGet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A man's paid activation: the payment stays in force, unpaid until the server has it paid. */
@RunWith(RobolectricTestRunner.class)
public class ManJobActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Set by startAsUnpaidMan, so each test can read and change this user on the store.
     */
    private String userId;

    /** From the app's start to the activation screen, as a registered, unpaid man who logs in. */
    private ManJobActivity startAsUnpaidMan() throws Exception {
        // Gender 1 with a last argument of 2 is the case that log-in routes to ManJob while the
        // user is unpaid.
        userId = api.server.store().addUser("13600000001", "pw", "1", 2);
        HomeSelectActivity chooser = AppRunner.startApp();
        chooser.findViewById(R.id.loginBtn).performClick();
        LoginActivity login = AppRunner.startNext(LoginActivity.class);
        ((EditText) login.findViewById(R.id.inputNumber)).setText("13600000001");
        ((EditText) login.findViewById(R.id.inputPas)).setText("pw");
        login.findViewById(R.id.loginBtn).performClick();
        return AppRunner.startNext(ManJobActivity.class);
    }

    /** Opens the pay dialog and chooses the pay option named. */
    private static void pay(ManJobActivity job, String option) throws Exception {
        job.findViewById(R.id.jobBtn).performClick();
        // The pay dialog must offer exactly two options; pay then chooses one by its label.
        assertEquals(2, AppRunner.payOptions(job).getChildCount());
        AppRunner.pay(job, option);
    }

    @Test
    public void theUnpaidAnswersKeepTheManHereAndBackLogsOut() throws Exception {
        ManJobActivity job = startAsUnpaidMan();

        // Here Alipay ends as cancelled and WeChat as not installed, the two unpaid answers.
        pay(job, "支付宝");
        assertTrue(AppRunner.toastShown("支付已取消"));
        Thread.sleep(520);
        pay(job, "微信");
        assertTrue(AppRunner.toastShown("请先安装微信"));

        assertFalse(job.isFinishing());
        assertFalse(SpGet.INSTANCE.getLogin());
        // Neither attempt changed is_pay on the server.
        assertEquals("0", api.server.store().user(userId).get("is_pay").getAsString());
        job.onBackPressed();
        assertEquals(HomeSelectActivity.class.getName(), AppRunner.nextStartedScreen());
        // Pressing back clears the stored token as it returns to the chooser.
        assertEquals("", SpGet.INSTANCE.getToken());
    }

    @Test
    public void onceTheServerHasThePaymentThePaidEventLogsInToTheMainScreen() throws Exception {
        ManJobActivity job = startAsUnpaidMan();
        pay(job, "支付宝");
        assertTrue(AppRunner.toastShown("支付已取消"));

        // The store is marked paid before the event is posted, so the paid state is already on the
        // server when the screen reacts.
        api.server.store().markPaid(userId);
        EventBus.getDefault().post(new PaySucceedEvent());

        assertEquals(MainActivity.class.getName(), AppRunner.nextStartedScreen());
        assertTrue(SpGet.INSTANCE.getLogin());
    }
}
