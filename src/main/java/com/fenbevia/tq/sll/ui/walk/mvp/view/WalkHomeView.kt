/*
 * Same shape as WalkDynamicView: a WalkHomeAdapter setter plus argument-less request and error
 * callbacks.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.walk.adapter.WalkHomeAdapter

interface WalkHomeView : BaseView {

    fun initWalkHomeAdapter(walkHomeAdapter: WalkHomeAdapter)

    fun walkHomeRequest()

    fun walkHomeError()

}
