package com.fenbevia.tq.sll.ui.home.mvp.bean

/**
 * Its flags are not one type: is_black, is_follow, is_friend and the is_see_* fields are Int,
 * while is_vip, is_car, is_identity and similar flags are String holding "1" or "0". Compare each against the matching
 * type, because comparing an Int flag with "1" is never true. wedding is also a String code from 1
 * to 5.
 */
data class UserDetailsInfo(
        val add_time: String,
        val age: String,
        val album: Album,
        val city: String,
        val gold: String,
        val height: String,
        //用户id
        val id: String,
        //年收入
        val income: String,
        //是否是黑名单 1为已拉黑 0为未拉黑
        val is_black: Int,
        //是否上传车 1为是，0为否
        val is_car: String,
        //是否是一见钟情 1为是 0为否
        val is_feng: String,
        //是否关注 1为已关注, 0为未关注
        val is_follow: Int,
        val is_friend: Int,
        //是否认证 1为已认证 0为未认证
        val is_identity: String,
        //是否加入过金、钻、签、鸡、铁男女
        val is_jia: String,
//        语音对讲
        val is_see_mobile: Int,
        val is_see_time: Int,
        val is_see_wx: Int,
        //是否开通外播 1为开，0为未开。
        val is_sys: String,
        //是否是VIP 1为是的 0为普通用户
        val is_vip: String,
        //是否是女神贵族 1为是 0为否
        val is_vocation: String,
        val label: Label,
        val latitude: String,
        val longitude: String,
        val mobile: String,
        val nick: String,
        val pic: String,
        val pic_status: String,
        val port_id: String,
        val province: String,
        val register_video: String,
        val register_video_status: String,
        val register_video_time: String,
        val sanwei: String,
        val sex: String,
        val sign: String,
    /**
     * 是否真人.是否真人(男) 1为是的 0为否
     */
        val is_true: String,
        val tryst: List<Tryst>,
        val username: String,
        val vocation: String,
        //婚姻 1	未婚,2	离异,3	离婚,4	丧偶,5	分居
        val wedding: String,
        val weight: String,
        val wx: String,
//        消息云id
        val im_id: String
)
