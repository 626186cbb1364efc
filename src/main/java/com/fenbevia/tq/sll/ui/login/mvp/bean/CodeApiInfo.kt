/*
 * Holds the single code_token string that CodeApiBean carries as data.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

data class CodeApiInfo(
    val code_token: String
)
