package com.fenbevia.tq.sll.ui.user.mvp.bean

//跟换资料
class ModificationInfoBean
