/*
 * Declares an empty class with no properties or methods, so instances carry no data.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

class DeleteInviteBean {
}
