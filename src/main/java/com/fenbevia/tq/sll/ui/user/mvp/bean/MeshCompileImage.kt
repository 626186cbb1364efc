package com.fenbevia.tq.sll.ui.user.mvp.bean

import java.io.Serializable

//多图配置
class MeshCompileImage(
    val imageList: ArrayList<String>,
    val position: Int
) :
    Serializable
