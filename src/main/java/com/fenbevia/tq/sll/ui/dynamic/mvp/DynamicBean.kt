package com.fenbevia.tq.sll.ui.dynamic.mvp

/**
 * 动态请求回执实体类
 */
data class DynamicBean(
        val `data`: Data,
        val msg: String,
        val status: Int
)
