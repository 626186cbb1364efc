/*
 * Response wrapper holding a status, a message and blacklist page data.
 */
package com.fenbevia.tq.sll.im.mvp.bean

data class BlackListBean(
        val `data`: BlackListInfo,
        val msg: String,
        val status: Int
)
