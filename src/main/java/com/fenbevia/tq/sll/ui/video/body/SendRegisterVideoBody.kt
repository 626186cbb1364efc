/*
 * Request body for the register-video call: stored user id, URL given to setBody, and fixed time
 * 10.
 */
package com.fenbevia.tq.sll.ui.video.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class SendRegisterVideoBody {
    private val id:String = SpGet.userId
    private var register_video: String? = null
    private val register_video_time = 10

    fun setBody(url:String){
        this.register_video = url
    }

}
