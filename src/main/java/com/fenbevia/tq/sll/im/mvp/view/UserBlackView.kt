/*
 * View contract driven by UserBlackPresenter: query success or failure, the real-person flag, and
 * blocked or cleared display.
 */
package com.fenbevia.tq.sll.im.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface UserBlackView : BaseView {
    /**设置用户是否真人*/
    fun setUserTrueState(is_true: String)

    /**查看用户请求成功*/
    fun userBlackRequest()

    /**查看用户请求失败*/
    fun userBlackError()

    /**用户设置为拉黑状态*/
    fun userBlack()

    /**清除用户状态*/
    fun clearUserState()
}
