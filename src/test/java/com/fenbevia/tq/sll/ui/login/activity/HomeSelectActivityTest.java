/*
 * Checks the entry chooser's three routes. The log-in button starts the log-in screen, the guest
 * button starts the guest screen, and the register button shows a gender dialog on the chooser
 * itself instead of starting a screen.
 */
package com.fenbevia.tq.sll.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.login.dialog.RegisterGenderDialog;
import com.fenbevia.tq.sll.ui.walk.activity.WalkManActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The entry chooser: log in, register and the guest button each open their screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeSelectActivityTest {

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        HomeSelectActivity chooser = Robolectric.buildActivity(HomeSelectActivity.class).setup().get();
        // The guest button shows only in the store-review mode, which is off here.
        assertEquals(View.GONE, chooser.findViewById(R.id.walkBtn).getVisibility());

        chooser.findViewById(R.id.loginBtn).performClick();
        assertEquals(LoginActivity.class.getName(), AppRunner.nextStartedScreen());

        // The guest button is hidden, but performClick still runs its listener, so its route can
        // be checked anyway.
        chooser.findViewById(R.id.walkBtn).performClick();
        assertEquals(WalkManActivity.class.getName(), AppRunner.nextStartedScreen());

        chooser.findViewById(R.id.registerBtn).performClick();
        // Register opens a dialog, not an activity, so the check looks on the chooser.
        assertNotNull(AppRunner.shownDialog(chooser, RegisterGenderDialog.class));
    }
}
