/*
 * Gathers a contact, the feedback text and a picture list. bodyOK then checks them and uses the
 * callback to choose the text-only route or the image route. It returns true only when a callback
 * was made, and false after showing a tip.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Toast

class FeedbackBody {

    private val token = SpGet.getToken()
    private var contact: String? = null
    private var content: String? = null
    /**
     * Anyone can read this list, but it is replaced only through setPic or setContentAndPhone.
     * Both of those keep the caller's list itself rather than a copy.
     */
    var pic: ArrayList<String> = arrayListOf()
        private set

    fun setPic(pic: ArrayList<String>) {
        this.pic = pic
    }

    fun setContentAndPhone(content: String, phone: String, pic: ArrayList<String>) {
        contact = phone
        this.content = content
        this.pic = pic
    }

    fun bodyOK(callBack: FeedbackBodyCallBack): Boolean {
        if (contact.isNullOrEmpty()) {
            Toast.Tips("请填写您的联系方式，如反馈成功，我们将给予你奖励")
            return false
        } else if (content.isNullOrEmpty()) {
            Toast.Tips("请填写您的反馈内容，如反馈成功，我们将给予你奖励")
            return false
        } else if (pic.isEmpty()) {
            callBack.sendTextFeedback()
            return true
        } else {
            callBack.sendImageFeedback()
            return true
        }
    }

    interface FeedbackBodyCallBack {
        fun sendImageFeedback()
        fun sendTextFeedback()
    }

}
