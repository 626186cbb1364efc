/*
 * Lets a presenter hand its DetailsPhotoAdapter to the screen that shows it.
 */
package com.fenbevia.tq.sll.ui.home.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.home.adapter.DetailsPhotoAdapter

interface DetailsPhotoView :BaseView{

    fun initDetailsPhotoAdapter(detailsPhotoAdapter: DetailsPhotoAdapter)

}
