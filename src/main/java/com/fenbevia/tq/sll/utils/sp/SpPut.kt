/*
 * Writes user session data into storage, mostly through SpHelp. putLogin copies a whole LoginInfo
 * by calling single-key writers in turn, each committing on its own; their boolean results are
 * ignored, so one failed write does not stop the rest and the set is not atomic. The writers fed
 * from the login's system object stay private, leaving putLogin as the only way to set them, while
 * putAuditing alone targets SystemSpHelp.
 */
package com.fenbevia.tq.sll.utils.sp

import com.fenbevia.tq.sll.ui.login.mvp.bean.LoginInfo

object SpPut {

    /**
     * Does not set the login flag, account or password; those need separate putLoginStatus,
     * putAccount and putPassword calls.
     */
    fun putLogin(loginInfo: LoginInfo) {
        putUserId(loginInfo.id)
        putGender(loginInfo.sex)
        putUserPic(loginInfo.pic)
        putUserName(loginInfo.nick)
        putImToken(loginInfo.im_id)
        putUserToken(loginInfo.token)
        // Only the exact string "1" is stored as VIP true; any other value, such as "0", stores
        // false.
        putUserVip(loginInfo.is_vip == "1")
        putVideoState(loginInfo.register_video_status)
        putOfficialId(loginInfo.system.xiaozhushou)
        putInviteId(loginInfo.system.yaoyuezhushou)
        putSystemId(loginInfo.system.xitongxiaoxi)
    }

    private fun putOfficialId(officialId: String) = SpHelp.putString(SpKey.officialId, officialId)
    private fun putInviteId(inviteId: String) = SpHelp.putString(SpKey.inviteId, inviteId)
    private fun putUserToken(token: String) = SpHelp.putString(SpKey.token, token)
    private fun putSystemId(systemId: String) = SpHelp.putString(SpKey.systemId, systemId)
    private fun putImToken(imToken: String) = SpHelp.putString(SpKey.imToken, imToken)
    /**
     * Read back through SpGet.login, which treats a never-written flag as false.
     */
    fun putLoginStatus(login: Boolean) = SpHelp.putBoolean(SpKey.login, login)
    fun putUserVip(vip: Boolean) = SpHelp.putBoolean(SpKey.userVip, vip)
    fun putPassword(password: String) = SpHelp.putString(SpKey.password, password)
    fun putAccount(account: String) = SpHelp.putString(SpKey.account, account)
    fun putVideoState(videoState: String) = SpHelp.putString(SpKey.videoState, videoState)
    fun putUserName(userName: String) = SpHelp.putString(SpKey.userName, userName)
    fun putUserPic(userPic: String) = SpHelp.putString(SpKey.userPic, userPic)
    fun putGender(gender: String) = SpHelp.putString(SpKey.gender, gender)
    fun putUserAge(age: String) = SpHelp.putString(SpKey.userAge, age)
    fun putUserId(userId: String) = SpHelp.putString(SpKey.userId, userId)

    //system
    fun putAuditing(auditing: String) = SystemSpHelp.putString(SpKey.auditing, auditing)

}
