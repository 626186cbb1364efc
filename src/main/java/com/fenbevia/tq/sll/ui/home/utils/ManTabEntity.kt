/*
 * Supplies a tab layout with one tab's title and the icon resources for its selected and
 * unselected states.
 */
package com.fenbevia.tq.sll.ui.home.utils

import com.flyco.tablayout.listener.CustomTabEntity

class ManTabEntity(
    private val title: String,
    private val tabTrue: Int,
    private val tabFalse: Int
) : CustomTabEntity {

    override fun getTabTitle() = title

    override fun getTabSelectedIcon() = tabTrue

    override fun getTabUnselectedIcon() = tabFalse
}
