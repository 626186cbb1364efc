/*
 * Pairs the current user's id, name, chat id and avatar, read from SpGet when constructed, with
 * the other party's details passed in as arguments.
 */
package com.fenbevia.tq.sll.im.utils

import com.fenbevia.tq.sll.utils.sp.SpGet
import java.io.Serializable

class MessageUserInfo(oppositeName: String, oppositeChatId: String, oppositeUserId: String, oppositeAvatar: String) :
    Serializable {
    var userId = SpGet.userId
    var userName = SpGet.userName
    var userChatId = SpGet.imToken
    var userAvatar = SpGet.userPic
    var oppositeName = oppositeName
    var oppositeChatId = oppositeChatId
    var oppositeAvatar = oppositeAvatar
    var oppositeUserId = oppositeUserId
}
