/*
 * Request payload whose only field is the token read from SpGet when constructed.
 */
package com.fenbevia.tq.sll.logic.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class EnrollInviteExamineBody {
    private val token: String = SpGet.token
}
