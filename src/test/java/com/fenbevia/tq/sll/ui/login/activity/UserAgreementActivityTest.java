/*
 * Opens the agreement screen by clicking the link on the first registration step and checks that
 * its WebView was pointed at the backend's protocol page for project TQ. It then fetches that URL
 * directly, which proves the replacement server actually serves the agreement heading.
 */
package com.fenbevia.tq.sll.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The user agreement, from the first registration step: the page that the backend serves. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    @Test
    public void theWebViewIsGivenTheServersAgreementPage() throws Exception {
        RegisterOneActivity one = Robolectric.buildActivity(RegisterOneActivity.class).setup().get();
        one.findViewById(R.id.userAgreement).performClick();
        UserAgreementActivity agreement = AppRunner.startNext(UserAgreementActivity.class);

        // The shadow only records the last URL given to the WebView and renders nothing, so the
        // page body is checked by a separate fetch below.
        String url = shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(api.server.url() + "index.php?r=version/user-protocol&project=TQ", url);
        // Reads the page over plain HTTP; try-with-resources closes the stream even when the
        // assertion fails.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>用户协议</h3>"));
        }
    }
}
