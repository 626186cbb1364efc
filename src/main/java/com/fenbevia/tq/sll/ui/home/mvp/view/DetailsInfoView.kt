/*
 * Declares the calls a profile-details screen takes to show one user. There is one setter per
 * field, and some fields come paired with a Boolean status. It also takes a visibility value for
 * the VIP icon and has two calls that pick the Man or the WuMan layout.
 */
package com.fenbevia.tq.sll.ui.home.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface DetailsInfoView :BaseView{

    fun setUserNameView(nick : String)
    fun setUserGenderView(age: String, sex: String)
    fun setUserAddressView(address: String)
    fun setUserIdentityStatusView(status: Boolean, identity: String)
    fun setUserSiteView(site: String)
    fun setUserHeightView(height: String)
    fun setUserVocationStatusView(status: Boolean, vocation: String)
    fun setUserWeightView(weight: String)
    fun setUserJobView(vocation: String)
    fun setUserIncomeView(income: String)
    fun setUserSignView(sign: String)
    fun setUserVipIconView(visibility: Int)
    fun setUserPicView(pic: String)
    fun setVideoStatusView(status: Boolean, video: String)
    fun setVideoStatusOK(register_video: String)
    fun setManLayout()
    fun setWuManLayout()

}
