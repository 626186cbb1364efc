/*
 * Immutable holder of three String fields, without the Serializable marker.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

/**
 * Inside this package the name System resolves to this class, not java.lang.System.
 */
data class System(
        val xiaozhushou: String,
        val xitongxiaoxi: String,
        val yaoyuezhushou: String
)
