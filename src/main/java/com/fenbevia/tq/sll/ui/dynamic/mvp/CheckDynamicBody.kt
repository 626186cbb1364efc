/*
 * Request body for the check call, carrying only the token read at construction.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import com.fenbevia.tq.sll.utils.sp.SpGet

class CheckDynamicBody {

    private val token = SpGet.getToken()

}
