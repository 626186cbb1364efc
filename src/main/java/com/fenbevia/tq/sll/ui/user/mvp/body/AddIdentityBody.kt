/*
 * Collects the front and back identity images, then bodyOk checks that both are set before passing
 * them on as a list. The token is read once when the object is constructed.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Toast

class AddIdentityBody {

    private val token = SpGet.getToken()
    private var face: String? = null
    private var man: String? = null
    private var opposite: String? = null

    /**
     * The same front image fills both face and man.
     */
    fun setFaceImage(s: String) {
        face = s
        man = s
    }

    fun setOppositeImage(s: String) {
        opposite = s
    }

    fun bodyOk(callBack: AddIdentityBodyCallBack) {
        if (face == null || face?.isEmpty() == true) {
            Toast.Tips("请选择身份证照片")
        } else if (opposite == null || opposite?.isEmpty() == true) {
            Toast.Tips("请选择身份证照片")
        } else {
            // The front image goes first and the back image second. The !! operators cannot fail
            // here, because the checks above already ruled out null.
            val arrayList: ArrayList<String> = arrayListOf()
            arrayList.add(face!!)
            arrayList.add(opposite!!)
            callBack.addIdentityApi(arrayList)
        }
    }

    interface AddIdentityBodyCallBack {
        fun addIdentityApi(imageList: ArrayList<String>)
    }

}
