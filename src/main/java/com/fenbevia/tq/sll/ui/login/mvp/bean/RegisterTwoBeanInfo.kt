/*
 * Like RegisterOneInfo, but id and sex are Int, plus pic and pic_status.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

data class RegisterTwoBeanInfo(
    val id: Int,
    val pic: String,
    val pic_status: Int,
    val register_step: Int,
    val sex: Int
)
