/*
 * Request body for the user-video call: saved token, URL from setVideoUri, and time "10" as text.
 */
package com.fenbevia.tq.sll.ui.video.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class UserVideoBody {
    private var token = SpGet.token
    private var url: String? = null
    private var time = "10"

    fun setVideoUri(video:String){
        this.url = video
    }
}
