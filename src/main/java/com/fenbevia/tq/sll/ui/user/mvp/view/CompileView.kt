/*
 * A view contract for delivering profile edit data, reporting load failure, and a userEditRequest
 * callback.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserEditBean

interface CompileView : BaseView {
    fun getUserInfoData(data: UserEditBean)//请求成功，传数据
    fun userEditError()//请求失败，给提示
    fun userEditRequest()
}
