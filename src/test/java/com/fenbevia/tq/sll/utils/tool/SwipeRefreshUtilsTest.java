/*
 * Checks SwipeRefreshUtils' paging against a real RecyclerView in a bare activity, with a page
 * size of 3 and callbacks logged in order in calls. Each page is handed in as a successful or
 * failed load, and each step is followed by layout() so the list binds its rows and footer. The
 * tests pin down when another page is asked for: after a full first page, after a retried failure
 * and after a later non-empty page. No page is asked for after an empty page or a short first
 * page.
 */
package com.fenbevia.tq.sll.utils.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenbevia.tq.sll.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The paging rules every list screen rests on: pages, a failed page and its retry, the end. */
@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshUtilsTest {

    /**
     * A minimal adapter: one text row per string, starting with no data.
     */
    static class Rows extends BaseQuickAdapter<String, BaseViewHolder> {
        Rows() {
            super(android.R.layout.simple_list_item_1, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    /**
     * Callback names in the order SwipeRefreshUtils invoked them.
     */
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(activity);
    private final RecyclerView list = new RecyclerView(activity);
    private final Rows adapter = new Rows();
    /**
     * The last argument is the page size: the tests show 3 rows as a full first page and 2 as a
     * short one.
     */
    private final SwipeRefreshUtils<String> utils = new SwipeRefreshUtils<>(adapter,
            new SwipeRefreshUtils.SwipeRefreshUtilsFace<String>() {
                public void setLoadMoreLayout() { calls.add("more"); }
                public void setRefreshLayout() { calls.add("refreshed"); }
                public void onRefresh() { calls.add("onRefresh"); }
                public void onLoadMore() { calls.add("onLoadMore"); }
            }, 3);

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity, list and call
     * log; this wiring runs first in each test.
     */
    private void setUp() {
        list.setLayoutManager(new LinearLayoutManager(activity));
        refreshLayout.addView(list);
        activity.setContentView(refreshLayout);
        list.setAdapter(adapter);
        utils.initSwipeRefreshLayout(refreshLayout);
    }

    private void layout() {
        // Idling runs posted adapter updates. Measuring and laying out at 480x800 then binds the
        // visible rows and the footer, and idling again runs whatever that binding posted.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page as the converter gives it: a list the adapter may change. */
    private static List<String> page(String... rows) {
        // The rows are copied into an ArrayList because Arrays.asList is fixed-size and the
        // adapter may add to the list.
        return new ArrayList<>(Arrays.asList(rows));
    }

    private View footerChild(int id) {
        // The footer sits one past the last row, at position data size; it is bound only after
        // layout().
        return list.findViewHolderForAdapterPosition(adapter.getData().size()).itemView.findViewById(id);
    }

    @Test
    public void aFullFirstPageLoadsMoreUntilAnEmptyPageEndsIt() {
        setUp();
        utils.setListDataSucceed(page("a", "b", "c"));
        layout();
        // A full first page logs refreshed, then a single onLoadMore once laid out.
        assertEquals(Arrays.asList("refreshed", "onLoadMore"), calls);

        utils.setListDataFailed();
        layout();
        assertEquals(View.VISIBLE, footerChild(R.id.loadMoreFail).getVisibility());
        // Tapping the failure view retries, asking for a page again.
        footerChild(R.id.loadMoreFail).performClick();
        layout();
        assertEquals(Arrays.asList("refreshed", "onLoadMore", "onLoadMore"), calls);

        utils.setListDataSucceed(page("d"));
        layout();
        assertEquals(4, adapter.getData().size());
        // A one-row page is appended (3 + 1 = 4) and logged as more, and it still asks for another
        // page.
        assertEquals(Arrays.asList("refreshed", "onLoadMore", "onLoadMore", "more", "onLoadMore"), calls);

        utils.setListDataSucceed(page());
        layout();
        assertEquals(View.VISIBLE, footerChild(R.id.loadMoreEnd).getVisibility());
        // The empty page shows the end view and adds no call, so the count stays at 5.
        assertEquals(5, calls.size());
    }

    @Test
    public void aShortFirstPageAsksForNoMore() {
        setUp();
        utils.setListDataSucceed(page("a", "b"));
        layout();
        // Two rows out of a page size of 3 is short, so no load-more footer is added at all.
        assertEquals(0, adapter.getLoadMoreViewCount());
        assertEquals(Collections.singletonList("refreshed"), calls);
    }
}
