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
        return pic!!
    }

    fun setUserName(userName: String){
        nick = userName
    }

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

    fun setUserAge(toString: String){
        age = toString
    }

    fun setHeight(toString: String){
        height = toString
    }

    fun setWeight(toString: String){
        weight = toString
    }

    interface RegisterTwoBodyCllBack{
        fun registerTwoApi()
    }
}
