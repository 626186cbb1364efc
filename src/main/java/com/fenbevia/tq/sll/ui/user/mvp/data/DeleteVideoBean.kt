/*
 * Declares DeleteVideoBean as an empty class with no fields or methods.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

class DeleteVideoBean
