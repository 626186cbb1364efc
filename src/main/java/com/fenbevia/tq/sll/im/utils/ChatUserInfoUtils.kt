/*
 * Builds sender info for a chat message. Messages from the stored official id get a fixed record;
 * all others are parsed from the userInfo JSON extra.
 */
package com.fenbevia.tq.sll.im.utils

import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.model.Message
import com.google.gson.Gson
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.PYXLog

/**处理聊天用户信息*/
object ChatUserInfoUtils {
    /**设置官方认证用户信息*/
    private fun setOfficialInfo(): MessageUserInfo {
        // Only the second field holds a value, the official id; the other three are empty strings.
        return MessageUserInfo("", SpGet.officialId, "", "")
    }

    /**设置用户信息*/
    fun setUserInfo(message: Message): MessageUserInfo? {
        return if (message.fromID == SpGet.officialId) {
            setOfficialInfo()
        } else {
            setUserInfoData(message)
        }
    }

    /**设置用户信息*/
    private fun setUserInfoData(message: Message): MessageUserInfo? {
        PYXLog.e("打印下数据值" + message.toJson())
        val content = message.content
        val userInfoJson = content.stringExtras["userInfo"]
        // If the userInfo extra is missing, Gson returns null and so does this method.
        val info = Gson().fromJson<MessageUserInfo>(userInfoJson, MessageUserInfo::class.java)
            ?: return null
        // A received message gets a new copy with the same four fields; a sent one returns the
        // parsed object itself.
        return if (message.direct == MessageDirect.receive) {
            MessageUserInfo(info.userName, info.userChatId, info.userId, info.userAvatar)
        } else {
            info
        }
    }
}
