/*
 * A BaseView for the map-update screen that declares no calls of its own.
 */
package com.fenbevia.tq.sll.ui.home.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface UpdateMapView : BaseView{



}
