/*
 * Immutable record of a String id, Int register_step and String sex.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

data class RegisterOneInfo(
        val id: String,
        val register_step: Int,
        val sex: String
)
