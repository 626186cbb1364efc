/*
 * Request payload with the token read at construction and a type code set by calling one setter:
 * "1", "2" or "3".
 */
package com.fenbevia.tq.sll.logic.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class ExamineIssueInviteBody {
    private val token: String = SpGet.token
    private lateinit var type: String
    private lateinit var uid: String
    fun setInviteType() {
        type = "2"
    }

    fun setIssueInviteType() {
        type = "1"
    }

    /**
     * Only this setter fills uid, so uid stays uninitialized after the other two.
     */
    fun setChatType(uid: String) {
        type = "3"
        this.uid = uid
    }

}
