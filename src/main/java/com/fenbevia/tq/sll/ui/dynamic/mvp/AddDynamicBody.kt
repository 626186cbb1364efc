/*
 * Validates a new post's text and picture list in bodyOk and, only when both are non-empty, passes
 * the list to the caller's addDynamicApi. Otherwise a toast names what is missing.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Toast
import java.util.ArrayList

/**
 * 添加动态请求实体类
 */
class AddDynamicBody() {

    private var content: String? = null

    private val token = SpGet.getToken()

    private var list = ArrayList<String>()

    interface AddDynamicBodyCallBack {
        fun addDynamicApi(pic: ArrayList<String>)
    }


    /**
     *
     * 数据是否满足条件
     * 发送请求 or Toast错误
     *
     * 发送请求
     * call.addDynamicApi(list)
     *
     * Toast错误
     * Toast.Tips(errorMsg)
     */
    fun bodyOk(content :String,pic:ArrayList<String>,call:AddDynamicBodyCallBack){
        this.content = content
        this.list = pic
        // Content is checked before pictures, so empty text with no pictures shows only the
        // content toast.
        when{
            content.isEmpty() -> Toast.Tips("请输入内容")
            pic.size <= 0 -> Toast.Tips("至少选择1张照片")
            else -> call.addDynamicApi(list)
        }
    }


    /**
     * 设置or更新list数据
     */
    fun setPicList(fileUrlList: ArrayList<String>){
        list = fileUrlList
    }

}
