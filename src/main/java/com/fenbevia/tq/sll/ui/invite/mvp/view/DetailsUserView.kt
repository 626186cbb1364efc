/*
 * Declares the callback through which a presenter hands a ready DetailsUserAdapter to its view.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.invite.adapter.DetailsUserAdapter

interface DetailsUserView: BaseView{

    fun initDetailsUserAdapter(detailsUserAdapter: DetailsUserAdapter)

}
