/*
 * Wraps UserIncomeInfo with an integer status and a mag string.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class UserIncomeBean(val data: UserIncomeInfo,
                          val mag: String,
                          val status: Int)
