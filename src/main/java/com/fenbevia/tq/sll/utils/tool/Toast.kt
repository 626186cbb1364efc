/*
 * Shows a short toast near the bottom with the primary colour as background, reconfiguring the
 * shared default maker on every call.
 */
package com.fenbevia.tq.sll.utils.tool

import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.app.base.BaseContext

/**
 * 提示信息
 */

object Toast{
    fun Tips(msg: String) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM, 0, 150);
        ToastUtils.getDefaultMaker().setBgColor(BaseContext.context.resources.getColor(R.color.colorPrimary))
        ToastUtils.showShort(msg)
    }
}
