package com.fenbevia.tq.sll.utils.sp

object SpGet {
    val inviteId: String
        get() = SpHelp.getString(SpKey.inviteId, "")
    val systemId: String
        get() = SpHelp.getString(SpKey.systemId, "")
    val officialId: String
        get() = SpHelp.getString(SpKey.officialId, "")
    val password: String
        get() = SpHelp.getString(SpKey.password, "")
    val account: String
        get() = SpHelp.getString(SpKey.account, "")
    val imToken: String
        get() = SpHelp.getString(SpKey.imToken, "")
    val userName: String
        get() = SpHelp.getString(SpKey.userName, "")
    val userPic: String
        get() = SpHelp.getString(SpKey.userPic, "")
    val userAge: String
        get() = SpHelp.getString(SpKey.userAge, "")
    val userId: String
        get() = SpHelp.getString(SpKey.userId, "")
    val token: String
        get() = SpHelp.getString(SpKey.token, "")
    val gender: String
        get() = SpHelp.getString(SpKey.gender, "")
    val login: Boolean
        get() = SpHelp.getBoolean(SpKey.login)
    val userVip: Boolean
        get() = SpHelp.getBoolean(SpKey.userVip)
    //审核
    val auditing: Boolean
        get() {
            val string = SystemSpHelp.getString(SpKey.auditing, "")
            return string == "1"
        }

    val versions: Boolean
        get() = SystemSpHelp.getString(SpKey.versions, "") == "1"
}
