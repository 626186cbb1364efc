/*
 * Holds an album's private and public lists of strings.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class Album(
    val `private`: List<String>,
    val `public`: List<String>
)
