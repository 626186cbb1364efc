/*
 * Collects a new invite's fields through setters, then bodyOk checks them in a fixed order and
 * calls the callback only when all of them pass. Each failed check shows one Toast.Tips message
 * and returns, so only the first missing item is reported. setPicList and getList let the picture
 * list be replaced and read after validation.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Toast

class AddInviteBody {

    /**
     * Read once when the object is built, so later changes to the stored token do not reach this
     * instance.
     */
    private val token = SpGet.getToken()
    private var type: String?=null
    private var address: String?=null//城市
    private var time: String?=null//时间
    private var sex: String?=null
    private var explain: String?=null
    private var is_buy: String?=null
    private var money: String="100"
    private var pic_list = ArrayList<String>()

    fun setInviteType(id: String){
        type=id
    }

    fun setInviteCity(city: String){
        address=city
    }

    fun setInviteTime(time:String){
        this.time=time
    }

    fun setInviteConsume(type: String){
        is_buy=type
    }

    fun setInviteSex(s:String){
        sex=s
    }

    fun bodyOk(content:String, pic:ArrayList<String>, callBack:AddInviteBodyCallBack){
        // content and pic are stored before any check, so they are kept even when validation stops
        // early; an empty pic list fails the last check.
        explain=content
        pic_list=pic
        if(type.isNullOrEmpty()){
            Toast.Tips("\u8bf7\u9009\u62e9\u9080\u7ea6\u7c7b\u578b")
            return
        }
        if(address.isNullOrEmpty()){

            Toast.Tips("\u8bf7\u9009\u62e9\u9080\u7ea6\u5730\u5740")
            return
        }
        if(time.isNullOrEmpty()){

           Toast.Tips("\u8bf7\u9009\u62e9\u9080\u7ea6\u65f6\u95f4")
            return
        }
        if(sex.isNullOrEmpty()){

           Toast.Tips("\u8bf7\u9009\u62e9\u6027\u522b")
            return
        }
        if(explain.isNullOrEmpty()){

           Toast.Tips("\u8bf7\u8f93\u5165\u9080\u7ea6\u7684\u8bf4\u660e\u548c\u5185\u5bb9")
            return
        }
        if(is_buy.isNullOrEmpty()){

           Toast.Tips("\u8bf7\u9009\u62e9\u5177\u4f53\u82b1\u8d39\u6a21\u5f0f")
            return
        }
        if (pic_list.isEmpty()){

            Toast.Tips("\u81f3\u5c11\u9009\u62e9\u4e00\u5f20\u9080\u7ea6\u56fe\u7247")
            return
        }


        callBack.addInviteBodyCallBack()
    }

    fun getList(): ArrayList<String>{
        return pic_list
    }

    fun setPicList(fileUrlList: ArrayList<String>) {
        pic_list=fileUrlList
    }


}
