/*
 * Receives two ExaminePhotoAdapter instances, one for private and one for public photos, plus
 * success and error signals for the photo request.
 */
package com.fenbevia.tq.sll.ui.home.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.home.adapter.ExaminePhotoAdapter

interface ExaminePhotoView :BaseView{

    fun initPrivatePhotoAdapter(privatePhotoAdapter: ExaminePhotoAdapter)
    fun initPublicPhotoAdapter(publicPhotoAdapter: ExaminePhotoAdapter)
    fun examinePhotoRequest()
    fun examinePhotoError()

}
