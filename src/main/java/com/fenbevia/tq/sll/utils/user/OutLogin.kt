/*
 * Ends the user session in three ways: a plain logout, an expired-session logout, and a logout
 * when the account is signed in elsewhere. The last two show a toast first. Each one clears stored
 * preferences, logs out of JMessage IM, finishes every activity and opens HomeSelectActivity.
 */
package com.fenbevia.tq.sll.utils.user

import cn.jpush.im.android.api.JMessageClient

import com.blankj.utilcode.util.ActivityUtils
import com.fenbevia.tq.sll.ui.login.activity.HomeSelectActivity
import com.fenbevia.tq.sll.utils.sp.SpHelp
import com.fenbevia.tq.sll.utils.tool.Toast

/**
 *退出登录
 */
object OutLogin {
    /**
     * 退出登录
     */
    fun outLogin() {
        //清空本地数据
        SpHelp.clearAll()
        //退出IM登录
        JMessageClient.logout()
        // All activities are finished before HomeSelectActivity starts, so Back cannot return to a
        // screen from the old session.
        ActivityUtils.finishAllActivities(true)
        ActivityUtils.startActivity(HomeSelectActivity::class.java)
    }

    /**
     * 异常退出登录
     */
    fun outLoginAbnormal() {
        Toast.Tips("登录时间过期，请您重新登录")
        //清空本地数据
        SpHelp.clearAll()
        //退出IM登录
        JMessageClient.logout()
        ActivityUtils.finishAllActivities(true)
        ActivityUtils.startActivity(HomeSelectActivity::class.java)
    }
    /**
     * 互斥
     */
    fun outLoginIM(){
        Toast.Tips("您好，检查到别的端口正在登陆您的账号，如非本人操作，建议您更改密码")

        //清空本地数据
        SpHelp.clearAll()
        //退出IM登录
        JMessageClient.logout()
        ActivityUtils.finishAllActivities(true)
        ActivityUtils.startActivity(HomeSelectActivity::class.java)
    }
}
