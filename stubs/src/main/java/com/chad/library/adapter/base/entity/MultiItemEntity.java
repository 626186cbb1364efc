/*
 * Replacement (stubs/) for BaseRecyclerViewAdapterHelper, which no registry here serves: written
 * from the app's callers. An item of a list whose rows come in several layouts.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** Which of the list's layouts shows this item. */
    int getItemType();
}
