/*
 * Builds the VIP create-pay body. The user id is read from SpGet at construction and type starts
 * at "0". The item and pay-type fields stay null until setPayVipId is called.
 */
package com.fenbevia.tq.sll.pay

import com.fenbevia.tq.sll.utils.sp.SpGet

class VIPCreatePayBody {
    private var id: String
    private var type: String
    private var pay_item_id: String? = null
    private var pay_type: String? = null

    init {
        id=SpGet.getUserId()
        type="0"//充值类型
    }
    fun setPayRechargeType(){
        type="1"//充值类型
    }
    fun setPayVipId(id: String, pay_type: String) {
        pay_item_id = id
        this.pay_type = pay_type
    }
}
