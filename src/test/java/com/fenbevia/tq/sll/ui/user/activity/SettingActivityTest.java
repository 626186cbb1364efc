/*
 * Drives the settings screen opened from the 我的 tab: clearing the cache, the about page, account
 * safety with a password change, feedback, closing the account and logging out. Every test logs in
 * through openSettings and then follows buttons from SettingActivity into dialogs and further
 * screens. After each step it checks the toasts, the next started screen, the preferences read
 * through SpGet, the chat login in LocalIMStore, and the records the replacement server's store
 * kept.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.login.activity.HomeSelectActivity;
import com.fenbevia.tq.sll.ui.login.activity.LoginActivity;
import com.fenbevia.tq.sll.ui.user.dialog.ClearCacheDialog;
import com.fenbevia.tq.sll.ui.user.dialog.DestructionDialog;
import com.fenbevia.tq.sll.ui.user.dialog.OutLoginDialog;
import com.fenbevia.tq.sll.ui.user.fragment.UserFragment;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.sp.SpGet;
import com.fenbevia.tq.sll.utils.tool.Gallery;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.im.android.api.model.LocalIMStore;

/** 设置, from the 我的 tab: the cache, about, feedback, account safety, closing the account and logging out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Reads a TextView's text by id from any screen, for the label checks below.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Logs in and opens the settings from the 我的 tab. */
    private SettingActivity openSettings() throws InterruptedException {
        // The user must exist in the store before logIn, and every test here uses this same phone
        // number and password.
        HomeFragmentTest.person(api.server.store(), "13000000000", "1", "阿明", 0, 30.0);
        AppRunner.openTab(AppRunner.logIn("13000000000", "pw"), "我的", UserFragment.class)
                .findViewById(R.id.settingBtn).performClick();
        return AppRunner.startNext(SettingActivity.class);
    }

    @Test
    public void theCacheIsShownAndClearedAndAboutAndAccountSafetyOpen() throws Exception {
        SettingActivity settings = openSettings();
        // A 3 KiB file in the cache folder gives the dialog a size to show; it has to be written
        // before dataSizeBtn is pressed so the dialog sees it.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[3 * 1024]);
        }
        settings.findViewById(R.id.dataSizeBtn).performClick();
        View dialog = AppRunner.shownDialog(settings, ClearCacheDialog.class).getView();
        // The dialog text is checked only up to "当前缓存3", so the exact unit after the 3 is not
        // fixed by this test.
        assertTrue(((TextView) dialog.findViewById(R.id.dialogContent)).getText().toString().startsWith("当前缓存3"));
        dialog.findViewById(R.id.okBtn).performClick();
        // After okBtn the label reads "0K" and the cache folder holds no files at all.
        assertEquals("0K", text(settings, R.id.dataSizeText));
        assertEquals(0, settings.getCacheDir().listFiles().length);

        settings.findViewById(R.id.aboutUsLayout).performClick();
        assertEquals("当前版本 V1.0.0", text(AppRunner.startNext(AboutUsActivity.class), R.id.versionText));

        settings.findViewById(R.id.accountBtn).performClick();
        AccountSafetyActivity safety = AppRunner.startNext(AccountSafetyActivity.class);
        // Account safety shows the logged-in phone number.
        assertEquals("13000000000", text(safety, R.id.accountText));
        safety.findViewById(R.id.phoneLayout).performClick();
        // The phone row only has to start PhoneActivity; that screen is not driven any further.
        assertEquals(PhoneActivity.class.getName(), AppRunner.nextStartedScreen());
        // The stored password is kept before the change so it can be compared after.
        String before = api.server.store().user(SpGet.INSTANCE.getUserId()).get("password").getAsString();
        safety.findViewById(R.id.passwordLayout).performClick();
        ModificationPassActivity password = AppRunner.startNext(ModificationPassActivity.class);
        // The same activity as the forgot-password flow, here in its 修改密码 mode.
        assertEquals("修改密码", text(password, R.id.contentTextView));
        ((EditText) password.findViewById(R.id.inputNumber)).setText("13000000000");
        View codeBtn = password.findViewById(R.id.codeBtn);
        codeBtn.performClick();
        // The code request must have gone through before the store is asked for the code it sent.
        assertTrue(AppRunner.runUntil(() -> !codeBtn.isEnabled()));
        ((EditText) password.findViewById(R.id.inputCode)).setText(api.server.store().smsCode("13000000000"));
        password.findViewById(R.id.nextBtn).performClick();
        // A correct code with no new password is refused with 请输入密码 before anything is sent.
        assertTrue(AppRunner.toastShown("请输入密码"));
        ((EditText) password.findViewById(R.id.inputPas)).setText("new-password");
        AppRunner.tapAgain(password.findViewById(R.id.nextBtn));
        assertTrue(AppRunner.toastShown("成功"));
        // Only checks that the stored password changed, not what it was changed to.
        assertNotEquals(before, api.server.store().user(SpGet.INSTANCE.getUserId()).get("password").getAsString());
    }

    @Test
    public void feedbackNeedsContactAndContentAndIsSentWithItsPictures() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.feedBackBtn).performClick();
        FeedbackActivity feedback = AppRunner.startNext(FeedbackActivity.class);
        feedback.findViewById(R.id.commitBtn).performClick();
        // An empty form is refused for the contact first; the content check only comes once the
        // phone is filled in.
        assertTrue(AppRunner.toastShown("请填写您的联系方式，如反馈成功，我们将给予你奖励"));
        ((EditText) feedback.findViewById(R.id.inputPhone)).setText("13000000000");
        AppRunner.tapAgain(feedback.findViewById(R.id.commitBtn));
        assertTrue(AppRunner.toastShown("请填写您的反馈内容，如反馈成功，我们将给予你奖励"));

        ((EditText) feedback.findViewById(R.id.inputContent)).setText("附近的人列表加载慢");
        Gallery.photo("one.jpg", 600, 800, 0xFF336699);
        Gallery.photo("two.jpg", 800, 600, 0xFF996633);
        RecyclerView pictures = feedback.findViewById(R.id.recyclerView);
        // The picker opens from the first picture cell, and both gallery photos, indexes 0 and 1,
        // are chosen in one pick.
        Gallery.pick(feedback, pictures.findViewHolderForAdapterPosition(0).itemView, 0, 1);
        AppRunner.tapAgain(feedback.findViewById(R.id.commitBtn));
        assertTrue(AppRunner.toastShown("上传意见成功，感谢您的宝贵意见"));
        assertTrue(feedback.isFinishing());
        JsonObject sent = api.server.store().feedbacks().get(0).getAsJsonObject();
        assertEquals("附近的人列表加载慢", sent.get("content").getAsString());
        assertEquals("13000000000", sent.get("contact").getAsString());
        // Both pictures reach the server; the second stored id must also resolve to a stored file.
        assertEquals(2, sent.getAsJsonArray("pic").size());
        assertNotNull(api.server.store().file(sent.getAsJsonArray("pic").get(1).getAsString()));
    }

    @Test
    public void aClosedAccountIsLoggedOutAndRefusedAtLogIn() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.logoutBtn).performClick();
        // outBtn in DestructionDialog closes the account on the server and logs the app out.
        AppRunner.shownDialog(settings, DestructionDialog.class).getView().findViewById(R.id.outBtn).performClick();
        assertTrue(AppRunner.toastShown("注销成功"));
        assertEquals(HomeSelectActivity.class.getName(), AppRunner.nextStartedScreen());
        // Besides returning to HomeSelectActivity, the closed account leaves the stored token
        // empty.
        assertEquals("", SpGet.INSTANCE.getToken());

        // A fresh login screen with the old, correct password must be refused with 该账号已注销.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.inputNumber)).setText("13000000000");
        ((EditText) login.findViewById(R.id.inputPas)).setText("pw");
        login.findViewById(R.id.loginBtn).performClick();
        assertTrue(AppRunner.toastShown("该账号已注销"));
    }

    @Test
    public void loggingOutClearsThePreferencesAndTheChatLogIn() throws Exception {
        SettingActivity settings = openSettings();
        // While logged in, the chat login is "tq_" followed by the app's user id.
        assertEquals("tq_" + SpGet.INSTANCE.getUserId(), LocalIMStore.currentUser());
        settings.findViewById(R.id.outLoginBtn).performClick();
        AppRunner.shownDialog(settings, OutLoginDialog.class).getView().findViewById(R.id.outBtn).performClick();
        assertEquals(HomeSelectActivity.class.getName(), AppRunner.nextStartedScreen());
        assertTrue(settings.isFinishing());
        assertEquals("", SpGet.INSTANCE.getToken());
        // Logging out clears both the stored token and the chat login.
        assertNull(LocalIMStore.currentUser());
    }
}
