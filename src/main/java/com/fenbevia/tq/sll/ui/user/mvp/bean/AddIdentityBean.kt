/*
 * Declares an empty class with no properties or methods, so every instance carries no data.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

class AddIdentityBean {
}
