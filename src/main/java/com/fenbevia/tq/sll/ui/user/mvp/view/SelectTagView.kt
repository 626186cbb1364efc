/*
 * Declares screen callbacks beyond BaseView; two separate SelectTagAdapter instances are handed
 * over, one through initAdapter and one through initAddTagAdapter.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.adapter.SelectTagAdapter

interface SelectTagView : BaseView {
    fun labelListRequest()

    fun saveLabelRequest()

    fun initAdapter(selectTagAdapter: SelectTagAdapter)

    fun initAddTagAdapter(addTagAdapter: SelectTagAdapter)

    fun labelListError()
}
