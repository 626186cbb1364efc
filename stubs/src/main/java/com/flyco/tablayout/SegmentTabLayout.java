/* Replacement for FlycoTabLayout's SegmentTabLayout (not served here): a boxed row of text segments, one selected. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SegmentTabLayout extends BaseTabLayout {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed border; the library takes its colour and radius from tl_ XML attributes, which are
        // ignored here.
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(1), SELECTED_COLOR);
        frame.setCornerRadius(dp(4));
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        buildTabs(titles);
    }

    @Override
    protected void styleTab(TextView tab, int position, boolean selected) {
        tab.setTextColor(selected ? 0xFFFFFFFF : SELECTED_COLOR);
        tab.setBackgroundColor(selected ? SELECTED_COLOR : 0);
    }
}
