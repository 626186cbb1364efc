/*
 * Holds one photo path and checks it before a request. bodyOk either shows a tip asking for a
 * real-person photo or passes the path, wrapped in a one-element list, to the callback.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Toast

import java.util.ArrayList

class VocationBody{
    private val token = SpGet.token
    private var pic: String? = null
    fun setFaceImage(s: String) {
        pic = s
    }

    fun bodyOk(callBack: VocationBodyCallBack){
        // A null or empty pic stops here with a tip, and the callback is not called.
        if (pic.isNullOrEmpty()){
            Toast.Tips("请拍摄真人照片")
        }else{
            callBack.vocationBodyApi(arrayListOf(pic!!))
        }
    }

    interface VocationBodyCallBack{
        fun vocationBodyApi(imageList:ArrayList<String>)
    }
}
