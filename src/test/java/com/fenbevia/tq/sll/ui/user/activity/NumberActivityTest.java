/*
 * Checks the task list that NumberActivity builds from the counts the server keeps for one user.
 * The test seeds her record with an avatar, two album photos and one post. It then logs in,
 * switches to the 我的 tab, and expects the task button there to be visible. Pressing it opens the
 * list, and the test waits for four rows before reading the titles, rewards, progress and done
 * labels against those seeded counts.
 */
package com.fenbevia.tq.sll.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task list that a woman opens from the 我的 tab: each task with how far she has come. */
@RunWith(RobolectricTestRunner.class)
public class NumberActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    @Test
    public void eachTaskShowsWhatTheServerCountedForHer() throws Exception {
        Store store = api.server.store();
        // The third argument "2" matches the user the class comment calls a woman, for whom the 我的
        // tab shows numberBtn.
        String her = HomeFragmentTest.person(store, "13500000000", "2", "小雨", 0, 30.0);
        // Setting pic is what makes row 0, 上传头像, read as done.
        store.update(her, "pic", "her.jpg");
        // Two album photos give the progress "完成度2/3" on row 1; a third photo is what that row
        // still needs.
        store.addAlbumPhoto(her, "a1.jpg", false);
        store.addAlbumPhoto(her, "a2.jpg", false);
        store.addPost(her, "今天天气不错");

        MainActivity main = AppRunner.logIn("13500000000", "pw");
        AppRunner.tapText(main.findViewById(R.id.commonTabLayout), "我的");
        // Lets the tab switch lay out before numberBtn is looked up in the main activity.
        AppRunner.frame();
        View numberButton = main.findViewById(R.id.numberBtn);
        assertEquals(View.VISIBLE, numberButton.getVisibility());
        numberButton.performClick();
        NumberActivity tasks = AppRunner.startNext(NumberActivity.class);

        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        // The list fills in only after the server answers, so the rows are read only once the
        // adapter holds all four tasks.
        assertTrue(AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("上传头像", AppRunner.rowText(list, 0, R.id.itemTitle));
        assertEquals("已完成", AppRunner.rowText(list, 0, R.id.itemSchedule));
        assertEquals("奖励：20金币", AppRunner.rowText(list, 1, R.id.itemGet));
        assertEquals("完成度2/3", AppRunner.rowText(list, 1, R.id.itemPr));
        // At 2 of 3 the row still reads 未完成, so a task counts as done only when its whole count is
        // reached.
        assertEquals("未完成", AppRunner.rowText(list, 1, R.id.itemSchedule));
        assertEquals("完成度0/1", AppRunner.rowText(list, 2, R.id.itemPr));
        // Row 3 is done while row 2 stands at 0/1, so the posts and photos seeded above only fill
        // the tasks the server counted them for.
        assertEquals("已完成", AppRunner.rowText(list, 3, R.id.itemSchedule));
    }
}
