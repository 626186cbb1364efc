/*
 * Declares an empty class with no members; instances compare by identity, not value.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

class UpdateUserMapBean
