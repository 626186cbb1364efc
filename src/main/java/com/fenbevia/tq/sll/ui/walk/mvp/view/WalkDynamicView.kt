/*
 * Extends BaseView so a screen receives a WalkDynamicAdapter, plus two argument-less callbacks for
 * request and error.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.walk.adapter.WalkDynamicAdapter

interface WalkDynamicView : BaseView {

    fun initWalkDynamicAdapter(walkDynamicAdapter: WalkDynamicAdapter)

    fun walkDynamicRequest()

    fun walkDynamicError()

}
