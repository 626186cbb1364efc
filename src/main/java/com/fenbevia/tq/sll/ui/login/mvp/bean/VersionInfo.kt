/*
 * Serializable payload of pay configs, register amount, version and qq fields.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

import java.io.Serializable

data class VersionInfo(
    val pay_config: List<PayConfig>,
    val register_money: Int,
    val version: Version,
    val qq: String
):Serializable
