/*
 * Request body carrying the app version name, read at construction, and a fixed port of "9".
 */
package com.fenbevia.tq.sll.ui.login.mvp.body

import com.blankj.utilcode.util.AppUtils

class VersionBody {
    private var version: String = AppUtils.getAppVersionName()
    private var port = "9"
}
