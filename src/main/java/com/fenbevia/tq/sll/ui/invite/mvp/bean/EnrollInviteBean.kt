package com.fenbevia.tq.sll.ui.invite.mvp.bean

//邀约报名
class EnrollInviteBean (
)
