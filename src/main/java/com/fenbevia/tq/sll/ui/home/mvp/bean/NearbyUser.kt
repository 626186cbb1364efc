package com.fenbevia.tq.sll.ui.home.mvp.bean

/**
 * 附近用户对象
 * @property city String 城市
 * @property distance String 距离
 * @property id String ID
 * @property is_follow Int 是否关注
 * @property is_vip String 是否是会员
 * @property nick String 昵称
 * @property pic String 头像
 * @property province String 省
 * @property sex String 性别
 * @property age String 年龄
 * @property register_video_status String 注册视频状态
 * @property active_time String 活跃时间
 * @property is_true String 是否真人认证
 */
data class NearbyUser(
    val city: String,
    val distance: String,
    val id: String,
    val is_follow: Int,
    val is_vip: String,
    val nick: String,
    val pic: String,
    val province: String,
    val sex: String,
    val age: String,
    val register_video_status: String,
    val active_time: String,
    val is_true: String
)
