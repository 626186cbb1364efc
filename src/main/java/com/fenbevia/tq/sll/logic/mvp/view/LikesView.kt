/*
 * Four result callbacks, a success and a failure each for liking and for taking a like back, and
 * none of them carries data.
 */
package com.fenbevia.tq.sll.logic.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface LikesView : BaseView {

    /**
     * 点赞成功
     */
    fun likesDataRequest()

    /**
     * 点赞失败
     */
    fun likesDataError()

    /**
     * 取消点赞成功
     */
    fun cancelLikesRequest()

    /**
     * 取消点赞失败
     */
    fun cancelLikesError()
}
