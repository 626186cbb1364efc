/*
 * Covers the forgot-password path from LoginActivity, with ModificationPassActivity opened in its
 * 忘记密码 mode. An SMS code is requested for a stored user, and a submission with a wrong code must
 * be refused. The real code, read back from the store, then has to change the password. The test
 * ends by logging in with the new password on the same login screen and expecting MainActivity to
 * start.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.login.activity.LoginActivity;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgot password, from the login screen: an SMS code, then the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class ModificationPassActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Sets the text straight on the view, with no key events, which is enough for the screen to
     * read it on submit.
     */
    private static void type(TextView view, String text) {
        view.setText(text);
    }

    @Test
    public void aSentCodeResetsThePasswordWhichThenLogsIn() throws Exception {
        // Seeds the account with its old password, so the final login proves the password on the
        // server was replaced.
        api.server.store().addUser("13900000001", "old-password", "2", 2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetBtn).performClick();
        ModificationPassActivity reset = AppRunner.startNext(ModificationPassActivity.class);
        assertEquals("忘记密码", ((TextView) reset.findViewById(R.id.contentTextView)).getText().toString());

        type(reset.findViewById(R.id.inputNumber), "13900000001");
        TextView codeBtn = reset.findViewById(R.id.codeBtn);
        codeBtn.performClick();
        // The code button disabling itself is the sign that the request went through; its label
        // then starts the countdown at "60".
        assertTrue(AppRunner.runUntil(() -> !codeBtn.isEnabled()));
        assertEquals("60", codeBtn.getText().toString());
        // The store keeps the code it sent, so the test can type the real one without reading an
        // SMS.
        String code = api.server.store().smsCode("13900000001");

        // The wrong code is picked so that it can never equal the real one: if the store sent
        // "000000" the test types "000001", otherwise it types "000000".
        type(reset.findViewById(R.id.inputCode), code.equals("000000") ? "000001" : "000000");
        type(reset.findViewById(R.id.inputPas), "new-password");
        reset.findViewById(R.id.nextBtn).performClick();
        assertTrue(AppRunner.toastShown("验证码错误"));

        type(reset.findViewById(R.id.inputCode), code);
        // Only the code is corrected; the new password typed before the failed attempt is still in
        // inputPas.
        AppRunner.tapAgain(reset.findViewById(R.id.nextBtn));
        assertTrue(AppRunner.toastShown("成功"));
        assertTrue(reset.isFinishing());

        type(login.findViewById(R.id.inputNumber), "13900000001");
        type(login.findViewById(R.id.inputPas), "new-password");
        login.findViewById(R.id.loginBtn).performClick();
        // The login goes through only with "new-password", so reaching MainActivity shows that the
        // reset reached the server.
        assertEquals(MainActivity.class.getName(), AppRunner.nextStartedScreen());
    }
}
