/*
 * One page of the feed: its items plus now_page and total_page.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

data class Data(
        val list: List<DynamicFeedItem>,
        val now_page: Int,
        val total_page: Int
)
