/*
 * Holds a single label string, and LabelListBean carries a list of these.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class ItemLabel(
    val label: String
)
