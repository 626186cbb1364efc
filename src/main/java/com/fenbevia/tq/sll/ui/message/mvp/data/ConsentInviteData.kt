/*
 * Sends a ConsentInviteBody through Api.api.consentInvite and reports back to the
 * ConsentInviteCallBack held in call. A caller sets the id on the body, then calls apiData. The
 * result comes back through consentInviteRequest or consentInviteError.
 */
package com.fenbevia.tq.sll.ui.message.mvp.data

import com.fenbevia.tq.sll.ui.message.mvp.bean.ConsentInviteBean
import com.fenbevia.tq.sll.ui.message.mvp.body.ConsentInviteBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class ConsentInviteData(val call: ConsentInviteCallBack) : BaseData<ConsentInviteBean>() {
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.consentInviteError(msg)
    }

    override fun onSucceedRequest(data: ConsentInviteBean, what: Int) {
        call.consentInviteRequest(data)
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    /**
     * The token inside the body was read from SpGet when the body was built, not when this runs.
     */
    fun apiData(consentInviteBody: ConsentInviteBody) {
        api(Api.api.consentInvite(consentInviteBody)).build()
    }

    interface ConsentInviteCallBack {
        fun consentInviteRequest(data: ConsentInviteBean)
        fun consentInviteError(msg: String)
    }
}
