/*
 * Immutable, Serializable record of one payment option: icon, show_name, type and two Int flags.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

import java.io.Serializable

data class PayConfig(
        val icon: String,
        val is_open: Int,
        val is_show: Int,
        val show_name: String,
        val type: Int
):Serializable
