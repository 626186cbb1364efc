/*
 * ApplyCashBody calls this once every withdrawal field has passed its checks.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

interface ApplyCashBodyCallBack {
    fun applyCashBodyPass()
}
