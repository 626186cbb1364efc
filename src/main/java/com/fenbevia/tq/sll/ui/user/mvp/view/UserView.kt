/*
 * Declares what the implementing screen must accept beyond BaseView: string setters for picture,
 * nickname, signature, and age with sex; an Int for VIP icon visibility; visitor data and its
 * adapter; and four status setters.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.adapter.UserVisitAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.Acces

//我的
interface UserView : BaseView {
    fun userInfoDataRequest()
    fun userInfoDataError()
    fun setUserPicView(pic:String)
    fun setUserNameView(nick:String)
    fun initUserVisitAdapter(userVisitAdapter: UserVisitAdapter)
    fun setUserSignView(sign:String)
    fun setUserAgeView(age:String,sex:String)
    fun setUserVipIconView(visible:Int)
    fun setUserVisitView(access: List<Acces>)
    /**
     * The vocation, identity and video setters each take two Boolean flags and two strings, while
     * the car setter takes only one flag and one string.
     */
    fun setUserVocationStatusView(isClick:Boolean,isEnabled:Boolean,state:String,s:String)
    fun setUserIdentityStatusView(isClick:Boolean,isEnabled:Boolean,
                                  state:String,s:String)
    fun setUserCarStatusView(b:Boolean,
                                          s:String)
    fun setVideoStatusView(isClick:Boolean,isEnabled:Boolean,
                                          state:String,s:String)
}
