/*
 * Declares an empty class that holds no fields, methods or state.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

class ConsentInviteBean {

}
