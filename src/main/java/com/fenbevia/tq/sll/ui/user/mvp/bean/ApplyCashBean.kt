/*
 * Carries an integer data value alongside a msg string and an integer status.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class ApplyCashBean (
    val data   :  Int,
    val msg    :  String,
    val status :  Int
)
