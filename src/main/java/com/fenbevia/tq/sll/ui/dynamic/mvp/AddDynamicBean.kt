package com.fenbevia.tq.sll.ui.dynamic.mvp

/**
 * 添加动态回执数据
 */
class AddDynamicBean
