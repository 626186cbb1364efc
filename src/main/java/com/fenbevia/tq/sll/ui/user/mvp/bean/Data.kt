/*
 * Holds is_vip and nick strings, a list of VipItem and an integer vip_time, all read-only.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class Data (
    val is_vip  :  String,
    val nick    :  String,
    val vip_item:  List<VipItem>,
    val vip_time:  Int
)
