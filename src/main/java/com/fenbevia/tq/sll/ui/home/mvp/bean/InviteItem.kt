/*
 * Holds one invite row as the server returns it, with nearly every value kept as the raw string it
 * was sent as. confirm_time and over_time are typed Any, so their shape is left open, and pic_list
 * holds the picture strings.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

/**
 * A user's invite, as listed by tryst/it.
 * 列表项对象
 * @property add_time String 添加时间
 * @property address String 地址
 * @property confirm_time Any 确认时间
 * @property explain String 简介
 * @property id String ID
 * @property inval String 距离
 * @property is_audit String 审核状态
 * @property is_buy String 购买状态
 * @property money String 金额
 * @property over_time Any 结束时间
 * @property pic_list List<String> 图片
 * @property sex String 性别
 * @property status String 状态
 * @property time String 时间
 * @property type String 类型
 * @property uid String 用户ID
 * @property type_name String 类型名称
 * @property icon String 图标
 */
data class InviteItem(
    val add_time: String,
    val address: String,
    val confirm_time: Any,
    val explain: String,
    val id: String,
    val inval: String,
    val is_audit: String,
    val is_buy: String,
    val money: String,
    val over_time: Any,
    val pic_list: List<String>,
    val sex: String,
    val status: String,
    val time: String,
    val type: String,
    val uid: String,
    val type_name: String,
    val icon: String
)

/**
 * InfoItem names the same type, so code using either name shares one class.
 */
typealias InfoItem = InviteItem
