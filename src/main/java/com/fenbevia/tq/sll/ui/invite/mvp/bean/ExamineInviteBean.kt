package com.fenbevia.tq.sll.ui.invite.mvp.bean

//审核邀约
data class ExamineInviteBean(
   val data: Data,
   val mag: String,
   val status: Int
)
