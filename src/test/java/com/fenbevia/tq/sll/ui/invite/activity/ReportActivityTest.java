/*
 * Checks the report screen as the report dialogs open it, for two kinds of target. The first
 * report is refused while its text is empty, then sent with one uploaded picture. The second
 * report targets a user and carries text only. Both reports land in the stub store's report list
 * in order. There the kind is read back as a numeric type, the target id is kept as given, and the
 * pictures are stored as keys of uploaded files.
 */
package com.fenbevia.tq.sll.ui.invite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.utils.IntentUtils;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.tool.Gallery;
import com.fenbevia.tq.sll.utils.tool.ReportEnum;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Reports, as the report dialogs open them: the text that the code asks for, pictures uploaded first, the kind and id sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Opens the screen the way the app does, through IntentUtils, then takes the started activity
     * and types the report text.
     */
    private static ReportActivity open(ReportEnum kind, String id, String text) throws InterruptedException {
        IntentUtils.INSTANCE.intentReport(kind, id);
        ReportActivity report = AppRunner.startNext(ReportActivity.class);
        ((EditText) report.findViewById(R.id.inputContent)).setText(text);
        return report;
    }

    @Test
    public void aReportNeedsTextAndSendsItsKindIdAndUploadedPictures() throws Exception {
        Store store = api.server.store();
        HomeFragmentTest.person(store, "12800000000", "1", "我", 0, 30.0);
        String her = HomeFragmentTest.person(store, "12800000001", "2", "她", 1, 30.0);
        String invite = store.addInvite(her, "1", "吃饭", "今晚", "春熙路", "100");
        AppRunner.logIn("12800000000", "pw");

        ReportActivity report = open(ReportEnum.INVITE, invite, "");
        report.findViewById(R.id.commitBtn).performClick();
        // Empty text must stop at a toast; the final count of two reports shows that nothing was
        // stored for this tap.
        assertTrue(AppRunner.toastShown("\u8bf7\u8f93\u5165\u4e3e\u62a5\u5185\u5bb9"));
        ((EditText) report.findViewById(R.id.inputContent)).setText("虚假邀约");
        Gallery.photo("proof.jpg", 800, 600, 0xFFCC0000);
        RecyclerView pictures = report.findViewById(R.id.recyclerView);
        // Index 0 attaches the single gallery image through the picture cell at position 0.
        Gallery.pick(report, pictures.findViewHolderForAdapterPosition(0).itemView, 0);
        // tapAgain is used because commitBtn was already tapped once on this screen.
        AppRunner.tapAgain(report.findViewById(R.id.commitBtn));
        assertTrue(AppRunner.toastShown("已提交举报"));
        // The screen closes as soon as the report is accepted.
        assertTrue(report.isFinishing());

        ReportActivity userReport = open(ReportEnum.USER, her, "骚扰信息");
        userReport.findViewById(R.id.commitBtn).performClick();
        // With no picture to upload, the wait covers only the request and the screen closing.
        assertTrue(AppRunner.runUntil(userReport::isFinishing));
        assertEquals(2, store.reports().size());
        JsonObject first = store.reports().get(0).getAsJsonObject();
        // INVITE reports are stored with type 2 and USER reports, below, with type 1. The id is
        // the one passed to open.
        assertEquals("2", first.get("type").getAsString());
        assertEquals(invite, first.get("id").getAsString());
        assertEquals("虚假邀约", first.get("content").getAsString());
        JsonArray proof = first.getAsJsonArray("list");
        assertEquals(1, proof.size());
        assertNotNull(store.file(proof.get(0).getAsString()));
        JsonObject second = store.reports().get(1).getAsJsonObject();
        assertEquals("1", second.get("type").getAsString());
        assertEquals(her, second.get("id").getAsString());
        // A report without pictures still sends an empty list instead of leaving the list out.
        assertEquals(0, second.getAsJsonArray("list").size());
    }
}
