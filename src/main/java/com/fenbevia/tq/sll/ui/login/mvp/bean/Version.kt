/*
 * Serializable record of six String fields; the is_ flags are Strings, so checks must compare
 * text, not numbers.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

import java.io.Serializable

data class Version(
        val des: String,
        val is_audit: String,
        val is_close: String,
        val is_update: String,
        val new_version: String,
        val url: String
):Serializable
