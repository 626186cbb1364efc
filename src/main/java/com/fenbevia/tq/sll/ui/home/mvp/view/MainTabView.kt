/*
 * Gives the screen lists of tab fragments and matching tab titles to build its tab layout from.
 */
package com.fenbevia.tq.sll.ui.home.mvp.view

import android.support.v4.app.Fragment

import com.flyco.tablayout.listener.CustomTabEntity
import com.fenbevia.tq.sll.base.BaseView

import java.util.ArrayList

interface MainTabView :BaseView{

    fun setManTagLayoutData(mTabFragment: ArrayList<Fragment>, mTabTitle: ArrayList<CustomTabEntity>)

}
