/*
 * Private and public string lists carried in ExaminePhotoBean's data field.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class ExaminePhotoData(
    val `private`: List<String>,
    val `public`: List<String>
)
