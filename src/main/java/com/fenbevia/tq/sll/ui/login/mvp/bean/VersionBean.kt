/*
 * Serializable wrapper holding version data, a status code and message text.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

import java.io.Serializable

data class VersionBean(
    val data: VersionInfo,
    val mag: String,
    val status: Int
):Serializable
