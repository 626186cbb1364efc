/*
 * Drives a user-details screen. It takes success and error signals for the info request and four
 * setters that each receive the whole UserDetailsInfoBean, for tags, photos, invites and info. It
 * also sets the chat button's visibility.
 */
package com.fenbevia.tq.sll.ui.home.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.home.mvp.bean.UserDetailsInfoBean

interface UserDetailsView :BaseView{

    fun userDetailsInfoRequest()
    fun userDetailsInfoError()
    fun setUserTagDataView(data: UserDetailsInfoBean)
    fun setUserPhotoDataView(data: UserDetailsInfoBean)
    fun setUserInviteDataView(data: UserDetailsInfoBean)
    fun setUserInfoDataView(data: UserDetailsInfoBean)
    fun setChatBtnView(visibility: Int)

}
