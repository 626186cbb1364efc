/*
 * Extends BaseView with one callback that receives a list of Fragments alongside a list of
 * CustomTabEntity tab entries.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.view

import android.support.v4.app.Fragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.fenbevia.tq.sll.base.BaseView
import java.util.ArrayList

interface WalkMainTabView : BaseView {

    fun setManTagLayoutData(fragmentList: ArrayList<Fragment>, customTabEntityList: ArrayList<CustomTabEntity>)

}
