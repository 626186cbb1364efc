/* Replacement for FlycoTabLayout's FragmentChangeManager (not served here): keeps a list of fragments in one container and shows one at a time. */
package com.flyco.tablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentChangeManager {
    private final FragmentManager fragmentManager;
    private final int containerViewId;
    private final ArrayList<Fragment> fragments;
    private boolean added;
    private int currentTab;

    /**
     * Adds nothing yet; the library's constructor adds every fragment at once and shows index 0,
     * while here the first setFragments call adds them.
     */
    public FragmentChangeManager(FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fm;
        this.containerViewId = containerViewId;
        this.fragments = fragments;
    }

    /** Adds every fragment to the container on the first call, then shows only the one at index. */
    public void setFragments(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (!added && !f.isAdded()) ft.add(containerViewId, f);
            if (i == index) ft.show(f); else ft.hide(f);
        }
        added = true;
        ft.commitAllowingStateLoss();
        currentTab = index;
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
