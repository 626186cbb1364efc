/* Part of the FlycoTabLayout replacement (not served here): a row of tappable title tabs shared by CommonTabLayout, SegmentTabLayout and SlidingTabLayout. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabLayout extends LinearLayout {
    /**
     * Fixed colours for every tab layout here; the library's tab layouts take their text colours
     * from tl_ XML attributes, which this stub never reads.
     */
    static final int SELECTED_COLOR = 0xFFFF6F91;
    static final int UNSELECTED_COLOR = 0xFF888888;

    protected final List<TextView> tabs = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public BaseTabLayout(Context context) {
        this(context, null);
    }

    public BaseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the tabs with one per title; the current tab is kept when still in range. */
    protected void buildTabs(String[] titles) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = dp(6);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapped(position);
                }
            });
            tabs.add(tab);
            addView(wrapTab(tab, i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= titles.length) currentTab = 0;
        updateTabs();
    }

    /** The view put in the row for a tab; subclasses may wrap the title (e.g. to add a badge). */
    protected View wrapTab(TextView tab, int position) {
        return tab;
    }

    /** Hook run when the current tab changes (fragment or page switch). */
    protected void onTabChosen(int position) {
    }

    protected void styleTab(TextView tab, int position, boolean selected) {
        tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    void tapped(int position) {
        if (position == currentTab) {
            if (listener != null) listener.onTabReselect(position);
            return;
        }
        setCurrentTab(position);
        if (listener != null) listener.onTabSelect(position);
    }

    protected void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) styleTab(tabs.get(i), i, i == currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Selects a tab from code; the listener is not called. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
        onTabChosen(currentTab);
    }

    int dp(float v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
