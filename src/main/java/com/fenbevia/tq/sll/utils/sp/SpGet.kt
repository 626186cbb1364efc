/*
 * Exposes read-only views of stored user and system values: every property reads storage on each
 * access, so it reflects the latest write, and yields an empty string or false when nothing is
 * stored. Most values come from SpHelp, while auditing and versions come from SystemSpHelp. The
 * @JvmName annotations rename those getters on the JVM so they do not collide with the explicit
 * get... functions at the bottom, which return the same values.
 */
package com.fenbevia.tq.sll.utils.sp

object SpGet {
    val inviteId: String
        get() = SpHelp.getString(SpKey.inviteId, "")
    val systemId: String
        get() = SpHelp.getString(SpKey.systemId, "")
    val officialId: String
        @JvmName("officialId") get() = SpHelp.getString(SpKey.officialId, "")
    val password: String
        @JvmName("password") get() = SpHelp.getString(SpKey.password, "")
    val account: String
        @JvmName("account") get() = SpHelp.getString(SpKey.account, "")
    val imToken: String
        get() = SpHelp.getString(SpKey.imToken, "")
    val userName: String
        get() = SpHelp.getString(SpKey.userName, "")
    val userPic: String
        @JvmName("userPic") get() = SpHelp.getString(SpKey.userPic, "")
    val userAge: String
        get() = SpHelp.getString(SpKey.userAge, "")
    val userId: String
        @JvmName("userId") get() = SpHelp.getString(SpKey.userId, "")
    val token: String
        @JvmName("token") get() = SpHelp.getString(SpKey.token, "")
    val gender: String
        @JvmName("gender") get() = SpHelp.getString(SpKey.gender, "")
    /**
     * Falls back to false through SpHelp.getBoolean's default when the key was never written.
     */
    val login: Boolean
        @JvmName("login") get() = SpHelp.getBoolean(SpKey.login)
    val userVip: Boolean
        get() = SpHelp.getBoolean(SpKey.userVip)
    //审核
    val auditing: Boolean
        /**
         * Only the exact stored string "1" counts as true; a missing key (empty default) or any
         * other value such as "0" gives false.
         */
        @JvmName("auditing") get() {
            val string = SystemSpHelp.getString(SpKey.auditing, "")
            return string == "1"
        }

    val versions: Boolean
        @JvmName("versions") get() = SystemSpHelp.getString(SpKey.versions, "") == "1"

    /**
     * Each of these simply returns its property; they can share these names only because the
     * matching getters were renamed above.
     */
    fun getOfficialId() = officialId
    fun getPassword() = password
    fun getAccount() = account
    fun getUserPic() = userPic
    fun getUserId() = userId
    fun getToken() = token
    fun getGender() = gender
    fun getLogin() = login
    fun getAuditing() = auditing
    fun getVersions() = versions
}
