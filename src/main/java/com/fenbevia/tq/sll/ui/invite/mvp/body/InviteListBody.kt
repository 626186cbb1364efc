/*
 * Mutable page and filter fields for an invite list query; page starts at 1, and size is fixed at
 * "10".
 */
package com.fenbevia.tq.sll.ui.invite.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class InviteListBody {

    private val token=SpGet.getToken()
    private val size="10"
    var page   = 1
    var type:String?=null
    var city: String?=null
    var sort = 0
    /**
     * Chosen at construction: 2 when the stored gender is "1", otherwise 1.
     */
    var sex=if (SpGet.getGender()=="1"){
        2
    }else{
        1
    }
    var is_video:String?=null//视频

    fun setInviteType(inviteTypeId: String){
        this.type=inviteTypeId
    }

}
