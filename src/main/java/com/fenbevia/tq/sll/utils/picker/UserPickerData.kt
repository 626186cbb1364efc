/*
 * Supplies the option strings that profile and invitation pickers display; the fixed lists are
 * single shared mutable ArrayList instances, while the age, height and weight lists are built
 * fresh from inclusive ranges on every call.
 */
package com.fenbevia.tq.sll.utils.picker

object UserPickerData {
    //邀约时间
    val inviteTimeList = arrayListOf("可商议", "1天", "3天", "7天", "15天", "30天")

    //消费模式
    val inviteConsumeList = arrayListOf("我买单", "你买单", "AA", "可商议")

    //从业方向
    val jobList = arrayListOf(
        "自由职业", "企业CEO", "歌手", "主播", "模特",
        "企业老板", "设计师", "保姆", "企业高管", "私营业主",
        "军人", "警察", "医生", "演绎人员", "教师", "护士",
        "空乘", "模特", "互联网", "投资人", "媒体工作者", "健身教练",
        "公务员", "职员"
    )

    //交友收入范围
    val incomeList = arrayListOf(
        "10~20万/年",
        "20~50万/年",
        "50~100万/年",
        "100~200万/年",
        "200万以上/年",
    )

    //婚姻状态
    val marriageList = arrayListOf("已婚", "未婚", "离异", "单身")
    //age
    fun ageList() = ArrayList<String>().apply {
        // 18..50 is inclusive, giving 33 entries from "18岁" to "50岁".
        for (i in 18..50) {
            add("${i}岁")
        }
    }

    //height
    fun heightList() = ArrayList<String>().apply {
        // 155..190 is inclusive, giving 36 entries.
        for (i in 155..190) {
            add("${i}cm")
        }
    }

    //weight
    fun weightList() = ArrayList<String>().apply {
        // 45..100 is inclusive, giving 56 entries, so index 0 is "45kg" and index 1 is "46kg".
        for (i in 45..100) {
            add("${i}kg")
        }
    }
}
