/*
 * Body for the second registration step. Avatar and nickname start empty, while age, height and
 * weight default to "23", "170" and "50" until their setters replace them.
 */
package com.fenbevia.tq.sll.ui.login.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Toast

class RegisterTwoBody {
    private var pic:String? = null
    private var id = SpGet.getUserId()
    private var nick:String? = null
    private var age = "23"
    private var height = "170"
    private var weight = "50"

    fun setUserPic(s: String){
        pic = s
    }

    fun getUserPic():String{
        // Throws if setUserPic has not been called.
        return pic!!
    }

    fun setUserName(userName: String){
        nick = userName
    }

    /**
     * Reports the result through the callback instead of returning a Boolean. registerTwoApi runs
     * only when pic and nick are both non-empty. Otherwise a prompt is shown for the first missing
     * one.
     */
    fun bodyOk(callBack: RegisterTwoBodyCllBack){
        if(pic.isNullOrEmpty()){
            Toast.Tips("请选择头像")
        }else{
            if(nick.isNullOrEmpty()){
                Toast.Tips("请选择昵称")
            }else{
                callBack.registerTwoApi()
            }
        }
    }

    fun setUserAge(age: String){
        this.age = age
    }

    fun setHeight(height: String){
        this.height = height
    }

    fun setWeight(weight: String){
        this.weight = weight
    }

    interface RegisterTwoBodyCllBack{
        fun registerTwoApi()
    }
}
