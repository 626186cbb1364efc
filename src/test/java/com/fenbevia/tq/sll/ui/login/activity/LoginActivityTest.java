/*
 * Checks log-in from the form. The app catches empty fields, the stub server refuses a wrong
 * password, and a right password stores the user's id, account, token and log-in flag. The
 * server-side user state decides which screen comes next, tried row by row from one table; only
 * the rows that reach the main screen leave the log-in flag set. A stored log-in then sends a
 * later app start straight to the main screen.
 */
package com.fenbevia.tq.sll.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.sp.SpGet;
import com.fenbevia.tq.sll.utils.sp.SpPut;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in: the checks, the server's refusal, and where a user goes on by the registration state. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Builds a new activity on each call, types both fields and taps the button once; the caller
     * checks what followed.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.inputNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.inputPas)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    @Test
    public void aRightPasswordStoresTheLoginAndTheNextStartGoesToTheMainScreen() throws Exception {
        String id = api.server.store().addUser("13800000001", "secret1", "2", 2);

        logIn("13800000001", "secret1");

        assertEquals(MainActivity.class.getName(), AppRunner.nextStartedScreen());
        assertEquals(id, SpGet.INSTANCE.getUserId());
        assertEquals("13800000001", SpGet.INSTANCE.getAccount());
        // The saved token must equal the one the store holds for this user.
        assertEquals(api.server.store().user(id).get("token").getAsString(), SpGet.INSTANCE.getToken());
        assertTrue(SpGet.INSTANCE.getLogin());
        // A launcher start of the splash screen, built as the system would build it; with the
        // log-in stored, it goes on to the main screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        assertEquals(MainActivity.class.getName(), AppRunner.nextStartedScreen());
    }

    @Test
    public void emptyFieldsAreRefusedByTheAppAndAWrongPasswordByTheServer() throws Exception {
        api.server.store().addUser("13800000002", "secret2", "2", 2);
        LoginActivity login = logIn("", "");
        // The phone is checked first; the password check is reached only once a phone is typed.
        assertTrue(AppRunner.toastShown("请输入手机号"));

        ((EditText) login.findViewById(R.id.inputNumber)).setText("13800000002");
        AppRunner.tapAgain(login.findViewById(R.id.loginBtn));
        assertTrue(AppRunner.toastShown("请输入密码"));

        ((EditText) login.findViewById(R.id.inputPas)).setText("wrong");
        AppRunner.tapAgain(login.findViewById(R.id.loginBtn));
        assertTrue(AppRunner.toastShown("账号或密码错误"));
        // A server refusal starts no screen and leaves the log-in flag unset.
        assertFalse(AppRunner.activityAsked());
        assertFalse(SpGet.INSTANCE.getLogin());
    }

    @Test
    public void theRegistrationStatePaymentAndSexChooseTheNextScreen() throws Exception {
        Store store = api.server.store();
        store.addUser("13800000010", "pw", "1", 0);
        store.addUser("13800000011", "pw", "2", 1);
        store.addUser("13800000012", "pw", "1", 2);
        store.markPaid(store.addUser("13800000013", "pw", "1", 2));
        store.addUser("13800000014", "pw", "2", 2);
        // Routing by the last addUser argument and payment: 0 goes to RegisterTwo and 1 to
        // RegisterThree. At 2, an unpaid man (gender 1) goes to ManJob, while a paid man or a
        // woman (gender 2) goes to Main. Only the Main rows store the log-in flag.
        Object[][] cases = {
                {"13800000010", RegisterTwoActivity.class, false},
                {"13800000011", RegisterThreeActivity.class, false},
                {"13800000012", ManJobActivity.class, false},
                {"13800000013", MainActivity.class, true},
                {"13800000014", MainActivity.class, true},
        };
        for (Object[] each : cases) {
            // Reset on each pass, so a true left by an earlier row cannot satisfy a later row's
            // false check.
            SpPut.INSTANCE.putLoginStatus(false);
            logIn((String) each[0], "pw");
            assertEquals((String) each[0], ((Class<?>) each[1]).getName(),
                    AppRunner.nextStartedScreen());
            assertEquals((String) each[0], each[2], SpGet.INSTANCE.getLogin());
        }
    }
}
