/*
 * Drives the profile edit screen end to end under Robolectric, against a replacement server whose
 * store holds the user record. Every test starts with openEditing, which seeds the store, logs in,
 * opens the 我的 tab and reaches CompileActivity. The shared fields me and tab carry the seeded user
 * id and that tab's root view into the tests. Assertions check both the views on screen and the
 * stored record, read back through stored or the store. Stored values are polled with runUntil
 * before plain reads follow.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.event.UpdateUserInfoEvent;
import com.fenbevia.tq.sll.event.UserInfoEvent;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.ui.image.DeleteImageDialog;
import com.fenbevia.tq.sll.ui.login.activity.RegisterJobActivity;
import com.fenbevia.tq.sll.ui.user.dialog.AddressToastDialog;
import com.fenbevia.tq.sll.ui.user.fragment.UserFragment;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.tool.Gallery;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Editing the profile from the 我的 tab: each field through its picker or screen, the tags, the avatar and the albums. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class CompileActivityTest {

    /**
     * JUnit makes a new test instance per method, so each test gets a fresh server; every store
     * access goes through api.server.store().
     */
    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Set by openEditing and used as the key for every store lookup, so stored cannot work before
     * openEditing has run.
     */
    private String me;
    /**
     * The avatar test reads userPic from this view to see when the tab refreshes.
     */
    private View tab;

    /**
     * Casts without a check, so the id must name a TextView or a subclass such as EditText.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter's data list rather than laid-out children, so rows off screen still
     * count; the adapter must be a BaseQuickAdapter.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Logs in as a man with a filled profile and opens the edit screen from the 我的 tab's title. */
    private CompileActivity openEditing() throws InterruptedException {
        Store store = api.server.store();
        // These seeded values are what the first test reads back: age 25 shows as 25岁, and wedding
        // "2" shows as 未婚.
        me = HomeFragmentTest.person(store, "13000000000", "1", "阿明", 0, 30.0);
        store.update(me, "age", "25");
        store.update(me, "height", "170");
        store.update(me, "weight", "60");
        store.update(me, "wedding", "2");
        store.update(me, "vocation", "职员");
        tab = AppRunner.openTab(AppRunner.logIn("13000000000", "pw"), "我的", UserFragment.class);
        // Waits for the tab to show the seeded nickname so the profile is loaded before the edit
        // screen opens.
        AppRunner.runUntil(() -> ((TextView) tab.findViewById(R.id.userName)).getText().toString().equals("阿明"));
        tab.findViewById(R.id.titleRight).performClick();
        CompileActivity edit = AppRunner.startNext(CompileActivity.class);
        // Returns only once the edit screen has filled its nickname from the server.
        assertTrue(AppRunner.runUntil(() -> text(edit, R.id.nikName).equals("阿明")));
        return edit;
    }

    private String stored(String field) {
        // Reads the store on every call, so it sees writes made after openEditing.
        return api.server.store().user(me).get(field).getAsString();
    }

    @Test
    public void eachFieldIsSavedFromItsPickerOrScreen() throws Exception {
        CompileActivity edit = openEditing();
        assertEquals("25岁", text(edit, R.id.userAge));
        assertEquals("170cm", text(edit, R.id.heightText));
        assertEquals("60kg", text(edit, R.id.weightText));
        assertEquals("未婚", text(edit, R.id.marriageText));
        assertEquals("职员", text(edit, R.id.jobText));
        assertEquals("未设置签名，设置个性签名，吸引TA~", text(edit, R.id.userSign));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.incomeLayout).getVisibility());

        // Pickers take an option index, not a value: with this data, age index 2 stores "20",
        // height 5 stores "160", weight 10 stores "55", income 1 stores "20~50万/年", and marriage 2
        // stores "3" and shows 离异.
        edit.findViewById(R.id.ageLayout).performClick();
        AppRunner.pickOption(2);
        edit.findViewById(R.id.heightLayout).performClick();
        AppRunner.pickOption(5);
        edit.findViewById(R.id.weightLayout).performClick();
        AppRunner.pickOption(10);
        edit.findViewById(R.id.incomeLayout).performClick();
        AppRunner.pickOption(1);
        edit.findViewById(R.id.marriageLayout).performClick();
        AppRunner.pickOption(2);
        // Only the last pick is polled; the plain reads below rely on the earlier saves having
        // landed by then.
        assertTrue(AppRunner.runUntil(() -> stored("wedding").equals("3")));
        assertEquals("20", stored("age"));
        assertEquals("160", stored("height"));
        assertEquals("55", stored("weight"));
        assertEquals("20~50万/年", stored("income"));
        assertEquals("离异", text(edit, R.id.marriageText));

        edit.findViewById(R.id.jobLayout).performClick();
        RegisterJobActivity jobs = AppRunner.startNext(RegisterJobActivity.class);
        RecyclerView jobList = jobs.findViewById(R.id.recyclerView);
        // The job at row 2 depends on the list, so the expected value is read back from jobText
        // instead of being written out.
        jobList.findViewHolderForAdapterPosition(2).itemView.performClick();
        String job = text(edit, R.id.jobText);
        assertTrue(AppRunner.runUntil(() -> stored("vocation").equals(job)));

        edit.findViewById(R.id.userNameLayout).performClick();
        SetNameActivity name = AppRunner.startNext(SetNameActivity.class);
        EditText inputName = name.findViewById(R.id.inputName);
        assertEquals("阿明", inputName.getText().toString());
        // An emptied nickname must be refused with a toast.
        inputName.setText("");
        name.findViewById(R.id.titleRightText).performClick();
        assertTrue(AppRunner.toastShown("请输入昵称"));
        inputName.setText("明明");
        AppRunner.tapAgain(name.findViewById(R.id.titleRightText));
        assertTrue(AppRunner.runUntil(() -> text(edit, R.id.nikName).equals("明明")));
        // A successful save closes the name screen.
        assertTrue(name.isFinishing());
        assertEquals("明明", stored("nick"));

        edit.findViewById(R.id.signLayout).performClick();
        SignActivity sign = AppRunner.startNext(SignActivity.class);
        // Saving with the sign field empty gives a toast.
        sign.findViewById(R.id.titleRightText).performClick();
        assertTrue(AppRunner.toastShown("请输入个性签名"));
        ((EditText) sign.findViewById(R.id.inputSign)).setText("周末爬山");
        AppRunner.tapAgain(sign.findViewById(R.id.titleRightText));
        assertTrue(AppRunner.runUntil(() -> text(edit, R.id.userSign).equals("周末爬山")));
        assertEquals("周末爬山", stored("sign"));

        // The phone row opens a screen titled 设置手机号, while the address row shows a dialog instead.
        AppRunner.tapAgain(edit.findViewById(R.id.phoneLayout));
        PhoneActivity phone = AppRunner.startNext(PhoneActivity.class);
        assertEquals("设置手机号", text(phone, R.id.titleText));
        edit.findViewById(R.id.addressLayout).performClick();
        assertNotNull(AppRunner.shownDialog(edit, AddressToastDialog.class));
    }

    @Test
    public void threeDistinctTagsOfAKindAreChosenAndSaved() throws Exception {
        CompileActivity edit = openEditing();
        edit.findViewById(R.id.looksLayout).performClick();
        SelectTagActivity tags = AppRunner.startNext(SelectTagActivity.class);
        RecyclerView all = tags.findViewById(R.id.allRecyclerView);
        RecyclerView chosen = tags.findViewById(R.id.yetRecyclerView);
        // The looks category loads six tags from the server.
        assertTrue(AppRunner.runUntil(() -> rows(all) == 6));
        assertEquals("长发", AppRunner.rowText(all, 0, R.id.itemTag));
        // Tapping a chosen tag again adds no duplicate: rows 0, 2, 0 leave two tags chosen.
        AppRunner.tapRow(all, 0);
        AppRunner.tapRow(all, 2);
        AppRunner.tapRow(all, 0);
        assertEquals(2, rows(chosen));
        // Saving with fewer than three tags is refused with a toast.
        tags.findViewById(R.id.titleRightText).performClick();
        assertTrue(AppRunner.toastShown("亲，选择3个标签才能保存喔~"));
        AppRunner.tapRow(all, 3);
        // Row 4 would be a fourth tag, so it is refused with a toast and three stay chosen.
        AppRunner.tapRow(all, 4);
        assertTrue(AppRunner.toastShown("最多只能选择3个标签"));
        // Tapping a row in the chosen list removes it. Chosen row 1 is the tag from row 2, leaving
        // rows 0 and 3; row 5 then makes three again.
        AppRunner.tapRow(chosen, 1);
        AppRunner.tapRow(all, 5);
        AppRunner.tapAgain(tags.findViewById(R.id.titleRightText));
        assertTrue(AppRunner.runUntil(tags::isFinishing));
        JsonObject label = api.server.store().user(me).getAsJsonObject("label");
        // Stored order follows choice order: 长发 from row 0, then rows 3 and 5.
        assertEquals("[\"长发\",\"娇小\",\"文艺范\"]", label.get("looks").toString());
        RecyclerView looks = edit.findViewById(R.id.looksRecyclerView);
        assertTrue(AppRunner.runUntil(() -> rows(looks) == 3));
        assertEquals("文艺范", AppRunner.rowText(looks, 2, R.id.itemTag));
    }

    @Test
    public void theAvatarAndAlbumPhotosAreUploadedAndAPhotoIsDeleted() throws Exception {
        CompileActivity edit = openEditing();
        // Index 0 in the next pick is the only photo made so far.
        Gallery.photo("face.jpg", 600, 600, 0xFFCC6633);
        Gallery.pick(edit, edit.findViewById(R.id.userPicLayout), 0);
        assertTrue(AppRunner.runUntil(() -> !stored("pic").isEmpty()));
        // pic holds the key under which the server kept the upload.
        assertNotNull(api.server.store().file(stored("pic")));
        ImageView avatar = tab.findViewById(R.id.userPic);
        // The tab's avatar stays empty until a UserInfoEvent is posted, so the tab only reloads on
        // that event.
        assertNull(avatar.getDrawable());
        EventBus.getDefault().post(new UserInfoEvent());
        assertTrue(AppRunner.runUntil(() -> avatar.getDrawable() != null));

        Gallery.photo("beach.jpg", 800, 600, 0xFF3399FF);
        RecyclerView open = edit.findViewById(R.id.openRecyclerView);
        // With an empty album, position 0 is the cell that opens the picker. Picking two photos
        // gives three rows, two photos plus that cell, which then sits after them.
        Gallery.pick(edit, open.findViewHolderForAdapterPosition(0).itemView, 0, 1);
        assertTrue(AppRunner.runUntil(() -> rows(open) == 3));
        RecyclerView hidden = edit.findViewById(R.id.privateRecyclerView);
        // One frame lets the private list lay out before its holder is fetched.
        AppRunner.frame();
        Gallery.pick(edit, hidden.findViewHolderForAdapterPosition(0).itemView, 1);
        assertTrue(AppRunner.runUntil(() -> rows(hidden) == 2));
        JsonObject user = api.server.store().user(me);
        assertEquals(2, user.getAsJsonArray("album_public").size());
        assertEquals(1, user.getAsJsonArray("album_private").size());

        // Row 1 is the second public photo, so the viewer shows 2/2.
        AppRunner.tapRow(open, 1);
        CompileImageActivity photos = AppRunner.startNext(CompileImageActivity.class);
        assertEquals("2/2", text(photos, R.id.textIndex));
        photos.findViewById(R.id.deleteBtn).performClick();
        View dialog = AppRunner.shownDialog(photos, DeleteImageDialog.class).getView();
        dialog.findViewById(R.id.removeBtn).performClick();
        assertTrue(AppRunner.runUntil(() -> text(photos, R.id.textIndex).equals("1/1")));
        // The first photo's id, from the record fetched earlier. The delete removes the second
        // photo, so this id must remain.
        String kept = user.getAsJsonArray("album_public").get(0).getAsJsonObject().get("id").getAsString();
        user = api.server.store().user(me);
        assertEquals(1, user.getAsJsonArray("album_public").size());
        assertEquals(kept, user.getAsJsonArray("album_public").get(0).getAsJsonObject().get("id").getAsString());
        assertTrue(AppRunner.runUntil(() -> rows(open) == 2));
    }

    @Test
    public void aPhotoScreenClosedBeforeItsDeleteIsAnsweredGetsNoAnswer() throws Exception {
        CompileActivity edit = openEditing();
        Store store = api.server.store();
        // Photos added straight to the store appear only after UpdateUserInfoEvent makes the edit
        // screen reload, giving two photos plus the picker cell.
        store.addAlbumPhoto(me, "a1.jpg", false);
        store.addAlbumPhoto(me, "a2.jpg", false);
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        RecyclerView open = edit.findViewById(R.id.openRecyclerView);
        assertTrue(AppRunner.runUntil(() -> rows(open) == 3));
        AppRunner.tapRow(open, 1);
        // Built with a controller instead of startNext so the test can destroy the screen at a
        // moment it chooses.
        ActivityController<CompileImageActivity> photos =
                Robolectric.buildActivity(CompileImageActivity.class, AppRunner.nextStartedActivity()).setup();
        photos.get().findViewById(R.id.deleteBtn).performClick();
        View dialog = AppRunner.shownDialog(photos.get(), DeleteImageDialog.class).getView();
        dialog.findViewById(R.id.removeBtn).performClick();
        // Waits, in wall time and for up to five seconds, until the server has dropped the photo,
        // so the delete is done before the screen is destroyed.
        for (long end = System.currentTimeMillis() + 5_000; store.user(me).getAsJsonArray("album_public").size() == 2
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        photos.pause().stop().destroy();
        // Sixty frames give any queued reply the chance to run after the destroy.
        for (int frame = 0; frame < 60; frame++) {
            AppRunner.frame();
        }
        assertEquals(1, store.user(me).getAsJsonArray("album_public").size());
        // The index staying at 2/2 shows the destroyed screen did not act on the reply.
        assertEquals("2/2", text(photos.get(), R.id.textIndex));
    }
}
