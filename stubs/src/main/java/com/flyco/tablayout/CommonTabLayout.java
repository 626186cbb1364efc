/* Replacement for FlycoTabLayout's CommonTabLayout (not served here): bottom tabs with title, selected/unselected icon and unread badge, optionally switching fragments. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.utils.FragmentChangeManager;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends BaseTabLayout {
    private final List<CustomTabEntity> entities = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private FragmentChangeManager fragmentChangeManager;

    public CommonTabLayout(Context context) {
        super(context);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty list just gives no tabs here, while the library's CommonTabLayout throws
     * IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        entities.clear();
        entities.addAll(tabEntities);
        badges.clear();
        String[] titles = new String[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = tabEntities.get(i).getTabTitle();
        buildTabs(titles);
    }

    /** Also shows fragments.get(i) in containerViewId whenever tab i becomes current. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity activity,
                           int containerViewId, ArrayList<Fragment> fragments) {
        fragmentChangeManager = new FragmentChangeManager(activity.getSupportFragmentManager(), containerViewId, fragments);
        setTabData(tabEntities);
        fragmentChangeManager.setFragments(getCurrentTab());
    }

    @Override
    protected View wrapTab(TextView tab, int position) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(tab, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView badge = new TextView(getContext());
        badge.setTextColor(0xFFFFFFFF);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF3B30);
        bg.setCornerRadius(dp(8));
        badge.setBackground(bg);
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = dp(22);
        lp.topMargin = dp(2);
        frame.addView(badge, lp);
        badges.add(badge);
        return frame;
    }

    @Override
    protected void styleTab(TextView tab, int position, boolean selected) {
        super.styleTab(tab, position, selected);
        CustomTabEntity e = entities.get(position);
        int icon = selected ? e.getTabSelectedIcon() : e.getTabUnselectedIcon();
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    @Override
    protected void onTabChosen(int position) {
        if (fragmentChangeManager != null) fragmentChangeManager.setFragments(position);
    }

    /** Shows an unread count on a tab ("99+" above 99). */
    public void showMsg(int position, int num) {
        if (position >= badges.size()) return;
        TextView badge = badges.get(position);
        // A num of zero or less shows that number here, whereas the library's showMsg shows a
        // small dot with no text.
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        if (position < badges.size()) badges.get(position).setVisibility(GONE);
    }
}
