/*
 * Follows pictures picked for a new post from the post screen's grid into LocalityImageActivity,
 * and deletes them there one at a time. picked reads the grid's paths without the add cell. delete
 * presses the viewer's delete button and confirms the dialog, then runs a frame so the grid and
 * pager catch up. After each deletion the test checks that the grid, the page count and the
 * counter agree, and that removing the last picture closes the viewer.
 */
package com.fenbevia.tq.sll.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.dynamic.activity.IssueDynamicActivity;
import com.fenbevia.tq.sll.ui.dynamic.fragment.DynamicFragment;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.utils.tool.Gallery;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The picked pictures before a post is sent: browsed with their counter, and deleted one by one from the picking grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalityImageActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /** The pictures of the picking grid, the "+" cell left out. */
    private static List<String> picked(RecyclerView grid) {
        List<String> paths = new ArrayList<>();
        for (Object cell : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            if (!((ImageInfo) cell).isAddButton()) {
                paths.add(((ImageInfo) cell).getImageUrl());
            }
        }
        return paths;
    }

    private static void delete(LocalityImageActivity viewer) throws InterruptedException {
        AppRunner.tapAgain(viewer.findViewById(R.id.deleteBtn));
        // removeBtn confirms the deletion, and the frame that follows lets the grid and the pager
        // redraw before the asserts.
        AppRunner.shownDialog(viewer, DeleteImageDialog.class).requireView().findViewById(R.id.removeBtn).performClick();
        AppRunner.frame();
    }

    @Test
    public void aPictureDeletedInTheViewerLeavesThePickingGridAndTheLastClosesIt() throws Exception {
        HomeFragmentTest.person(api.server.store(), "13000000000", "2", "我", 0, 30.0);
        View feed = AppRunner.openTab(AppRunner.logIn("13000000000", "pw"), "动态", DynamicFragment.class);
        AppRunner.tapAgain(feed.findViewById(R.id.titleRights));
        IssueDynamicActivity issue = AppRunner.startNext(IssueDynamicActivity.class);
        // Three generated photos of different sizes. Entries 0, 1 and 2 are then picked through
        // the grid's first cell, and the grid lists them as sand, sky, sea.
        String sea = Gallery.photo("sea.jpg", 600, 800, 0xFF006699).getAbsolutePath();
        String sky = Gallery.photo("sky.jpg", 800, 600, 0xFF3399FF).getAbsolutePath();
        String sand = Gallery.photo("sand.jpg", 700, 700, 0xFFCC9966).getAbsolutePath();
        RecyclerView grid = issue.findViewById(R.id.recyclerView);
        Gallery.pick(issue, grid.findViewHolderForAdapterPosition(0).itemView, 0, 1, 2);
        assertEquals(Arrays.asList(sand, sky, sea), picked(grid));

        // Grid row 1 opens the viewer on page 1, sky. The counter shows the zero-based page plus
        // one over the count.
        AppRunner.tapRow(grid, 1);
        LocalityImageActivity viewer = AppRunner.startNext(LocalityImageActivity.class);
        ViewPager pager = viewer.findViewById(R.id.imagePager);
        TextView counter = viewer.findViewById(R.id.textIndex);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", counter.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());

        // Deleting sea, the last page, leaves two pages with the pager on the new last one, hence
        // 2/2.
        delete(viewer);
        assertEquals(Arrays.asList(sand, sky), picked(grid));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2/2", counter.getText().toString());

        // Deleting the first page leaves the pager on page 0: the counter still follows.
        pager.setCurrentItem(0);
        delete(viewer);
        assertEquals(Arrays.asList(sky), picked(grid));
        assertEquals("1/1", counter.getText().toString());

        // The last deletion finishes the viewer and leaves the grid with no pictures.
        delete(viewer);
        assertTrue(viewer.isFinishing());
        assertEquals(new ArrayList<String>(), picked(grid));
    }
}
