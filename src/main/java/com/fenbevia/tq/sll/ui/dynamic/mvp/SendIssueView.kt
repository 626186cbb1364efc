/*
 * Lets the post screen learn that a post was published.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import com.fenbevia.tq.sll.base.BaseView

interface SendIssueView:BaseView{

    fun addDynamicRequest()

}
