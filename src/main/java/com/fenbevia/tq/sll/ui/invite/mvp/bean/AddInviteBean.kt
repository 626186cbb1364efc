package com.fenbevia.tq.sll.ui.invite.mvp.bean

//发布邀约
 class AddInviteBean (
)
