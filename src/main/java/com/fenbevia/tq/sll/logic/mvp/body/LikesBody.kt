/*
 * Request payload holding the token read at construction and an id supplied via setId.
 */
package com.fenbevia.tq.sll.logic.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class LikesBody {
    private val token:String = SpGet.token
    private lateinit var id:String
    fun setId(id:String){
        this.id = id
    }
}
