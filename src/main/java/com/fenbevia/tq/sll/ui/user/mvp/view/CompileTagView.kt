/*
 * A view contract through which a presenter hands the screen three CompileTagAdapter slots: looks,
 * property and interest tags.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.adapter.CompileTagAdapter

interface CompileTagView : BaseView {
    fun initLooksAdapter(looksTagAdapter: CompileTagAdapter)
    fun propertyInitAdapter(propertyAdapter: CompileTagAdapter)
    fun initInterestTagAdapter(interestAdapter: CompileTagAdapter)
}
