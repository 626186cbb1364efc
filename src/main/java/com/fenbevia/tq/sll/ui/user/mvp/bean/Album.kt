/*
 * Groups one list of Private and one of Public entries. The names private and public compile as
 * property names because they are modifier keywords, not hard keywords.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class Album (
    val private : List<Private>,
    val public  : List<Public>
)
