/*
 * Lets a presenter hand three CompileTagAdapter instances, for interest, property and looks tags,
 * to the screen.
 */
package com.fenbevia.tq.sll.ui.home.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.adapter.CompileTagAdapter

interface DetailsTagView :BaseView{

    fun initInterestTagAdapter(interestAdapter: CompileTagAdapter)
    fun propertyInitAdapter(propertyAdapter: CompileTagAdapter)
    fun initLooksAdapter(looksTagAdapter: CompileTagAdapter)

}
