/*
 * Holds the key strings and file names used by the sp helpers; note that account is stored under
 * "userAccount". The auditing and versions keys are read and written through SystemSpHelp rather
 * than SpHelp.
 */
package com.fenbevia.tq.sll.utils.sp

object SpKey {
    /**
     * Name of the preferences file that SpHelp opens.
     */
    const val spPackage = "spPackage"
    const val userAge = "userAge"
    const val officialId = "officialId"
    const val gender = "gender"
    const val userPic = "userPic"
    const val userName = "userName"
    const val token = "token"
    const val videoState = "videoState"
    const val userId = "userId"
    const val account = "userAccount"
    const val password = "password"
    const val login = "login"
    const val userVip = "userVip"
    const val PAYDATA = "PAYDATA"
    const val systemId = "systemId"
    const val inviteId = "inviteId"
    const val imToken = "imToken"

    //system
    const val auditing = "auditing"
    const val systemPackage = "systemPackage"
    const val versions = "versions"
}
