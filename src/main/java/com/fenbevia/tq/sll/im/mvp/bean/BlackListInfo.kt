/*
 * One page of ItemBlackList entries with current and total page numbers.
 */
package com.fenbevia.tq.sll.im.mvp.bean

data class BlackListInfo(
        val list: List<ItemBlackList>,
        val now_page: Int,
        val total_page: Int
)
