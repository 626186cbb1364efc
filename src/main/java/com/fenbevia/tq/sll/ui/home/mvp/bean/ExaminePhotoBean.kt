/*
 * Response wrapper holding a status code, a message and photo data.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class ExaminePhotoBean(
    val `data`: ExaminePhotoData,
    val msg: String,
    val status: Int
)
