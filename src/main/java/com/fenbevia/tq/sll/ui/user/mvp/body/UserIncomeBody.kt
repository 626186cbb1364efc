/*
 * Carries only the token that SpGet gives when the body is created.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class UserIncomeBody{
    private var token = SpGet.token
}
