/*
 * Request body for the systemMessage call: the saved token, the stored system id, a page size of
 * 20 and a settable page.
 */
package com.fenbevia.tq.sll.ui.message.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class SystemMessageBody {
    private val token: String = SpGet.token
    private val sms_id: String? = SpGet.systemId
    private val size: Int = 20
    var page:Int = 1
}
