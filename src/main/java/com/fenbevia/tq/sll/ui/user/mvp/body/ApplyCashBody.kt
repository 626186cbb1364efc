/*
 * Collects a cash withdrawal request and checks it before the caller goes on. The setters fill in
 * the amount, the account, the name and a hashed password. applyCashBodyOk then runs its checks in
 * order and calls back only when all of them pass.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.blankj.utilcode.util.EncryptUtils
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Toast

class ApplyCashBody {

    private val token = SpGet.getToken()
    private var pay_account: String? = null
    private var pay_name: String? = null
    private var password: String? = null
    private var money = 0

    fun setBalanceInput(balance: String) {
        // Input that is not a whole number, such as "150.5" or "", becomes 0 and then fails the
        // minimum-amount check.
        money = balance.toIntOrNull() ?: 0
    }

    fun setPayAccount(payAccount: String) {
        pay_account = payAccount
    }

    fun setPayName(payName: String) {
        pay_name = payName
    }

    fun setLoginPass(loginPass:String) {
        // Only the MD5 hex string of the password is kept; the plain text is never stored.
        password = EncryptUtils.encryptMD5ToString(loginPass)
    }

    fun applyCashBodyOk(call: ApplyCashBodyCallBack) {
        // Only the first failing check shows a tip. For example, money 50 with a blank account
        // shows only the amount tip.
        if (money < 100) {
            Toast.Tips("提现金额必须大于100以上")
        } else if (pay_account.isNullOrBlank()) {
            Toast.Tips("请输入支付宝提现账号")
        } else if (pay_name.isNullOrBlank()) {
            Toast.Tips("请输入支付账户昵称")
        } else if (password.isNullOrBlank()) {
            Toast.Tips("请输入他去登录密码")
        } else {
            call.applyCashBodyPass()
        }
    }

}
