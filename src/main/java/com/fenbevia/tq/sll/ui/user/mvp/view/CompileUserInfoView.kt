/*
 * A view contract for a profile-editing screen: each getUser method pushes one field to the view
 * as a string, and setManLayout or setWoManLayout selects the gendered layout.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface CompileUserInfoView : BaseView {
    fun getUserNameView(nick: String)
    fun getUserPicView(pic: String)
    fun getUserSignView(info: String)
    fun getUserSiteView(address: String)
    fun getUserHeightView(height: String)
    fun getUserAgeView(age: String)
    fun getUserJobView(vocation: String)
    fun getUserMarriage(wedding: String)
    fun getUserWeightView(weight: String)
    fun getUserIncomeView(income: String)
    fun setManLayout()
    fun setWoManLayout()
}
