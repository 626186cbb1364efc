/*
 * Holds gold, income and balance amounts, each kept as a String.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class UserIncomeInfo(val gold: String,
                          val income: String,
                          val balance: String)
