/*
 * Runs the second registration step against the replacement server with its store's upload size
 * limit set to 500. It picks an 800 by 600 gallery photo as the avatar, fills in a name and
 * presses next. It then expects the refusal toast, no next screen and an empty pic on the stored
 * user.
 */
package com.fenbevia.tq.sll.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.login.activity.RegisterTwoActivity;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.sp.SpPut;
import com.fenbevia.tq.sll.utils.tool.Gallery;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The upload that the registration's avatar takes, refused by the file store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendAppFileTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    @Test
    public void aFileOverTheTokensSizeLimitIsRefusedAndTheStepStays() throws Exception {
        String id = api.server.store().addUser("13500000001", "pw", "1", 0);
        // Saved before buildActivity, so the id is already stored when setup() brings the screen
        // up.
        SpPut.INSTANCE.putUserId(id);
        api.server.store().setUploadSizeLimit(500);
        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class).setup().get();
        Gallery.photo("noise.jpg", 800, 600, 0xFF3366CC);
        // Index 0 picks the photo just added to the gallery, through the avatar view.
        Gallery.pick(two, two.findViewById(R.id.userPic), 0);
        ((EditText) two.findViewById(R.id.inputName)).setText("阿明");

        two.findViewById(R.id.nextBtn).performClick();

        assertTrue(AppRunner.toastShown("exceeds fsizeLimitcode:413"));
        // With no next screen asked, the step stays where it is; the still-empty pic shows that
        // nothing reached the user's record.
        assertFalse(AppRunner.activityAsked());
        assertEquals("", api.server.store().user(id).get("pic").getAsString());
    }
}
