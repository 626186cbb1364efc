/*
 * Request body that carries only the token read from SpGet.
 */
package com.fenbevia.tq.sll.ui.home.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class WuManToastBody {

    private val token: String =  SpGet.getToken()

}
